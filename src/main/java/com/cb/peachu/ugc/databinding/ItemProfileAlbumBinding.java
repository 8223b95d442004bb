/*
 * Holds typed references to the album item's root ConstraintLayout and its three required child
 * views. Both inflate overloads inflate R.layout.item_profile_album without letting the inflater
 * attach it, add the root to the parent only when asked, and then pass it to bind. bind finds each
 * child by id and calls the private constructor, and it can also wrap a view that was inflated
 * elsewhere.
 */
package com.cb.peachu.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.ugc.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 相册项；视图绑定类
 */
public final class ItemProfileAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteBtn;

  @NonNull
  public final RoundedImageView roundedImg;

  // 视频播放按钮
  @NonNull
  public final AppCompatImageView videoPlayBtn;

  private ItemProfileAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteBtn, @NonNull RoundedImageView roundedImg,
      @NonNull AppCompatImageView videoPlayBtn) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.roundedImg = roundedImg;
    this.videoPlayBtn = videoPlayBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here with false only supplies layout params. attachToParent true needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_profile_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAlbumBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // id, so the code after the block knows which view to report.
    missingId: {
      id = R.id.delete_btn;
      AppCompatImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.rounded_img;
      RoundedImageView roundedImg = ViewBindings.findChildViewById(rootView, id);
      if (roundedImg == null) {
        break missingId;
      }

      id = R.id.video_play_btn;
      AppCompatImageView videoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects a ConstraintLayout root.
      return new ItemProfileAlbumBinding((ConstraintLayout) rootView, deleteBtn, roundedImg,
          videoPlayBtn);
    }
    // getResourceName turns the int id into its package:type/name form, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
