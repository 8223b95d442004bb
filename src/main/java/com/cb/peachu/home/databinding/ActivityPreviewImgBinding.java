/*
 * Gives typed access to the fifteen required views of the activity_preview_img layout beneath a
 * RelativeLayout root, including a Banner, a MagicIndicator, a Lottie animation view and a
 * RoundedImageView. inflate builds the tree from the layout and passes it to bind. bind resolves
 * each child by id in a fixed order and either returns the finished binding or throws a
 * NullPointerException naming the first id it could not find. Fields are final and set once in the
 * private constructor, so the references stay the same for the binding's life.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.home.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityPreviewImgBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view an activity sets as its content or a parent hosts.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatImageView btnCall;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final AppCompatTextView tvContent1;

  @NonNull
  public final AppCompatTextView tvContent2;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final AppCompatTextView tvLike;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * The view with id tv_unlock must be a Button; bind casts it to that type.
   */
  @NonNull
  public final Button tvUnlock;

  /**
   * Private: only bind calls it, after checking all fifteen lookups, so no field is null.
   */
  private ActivityPreviewImgBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout bottomCl, @NonNull ImageView btnBack,
      @NonNull AppCompatImageView btnCall, @NonNull ImageView btnMore,
      @NonNull RoundedImageView ivAvatar, @NonNull AppCompatImageView ivMessage,
      @NonNull LottieAnimationView lottieLike, @NonNull MagicIndicator magicIndicator,
      @NonNull AppCompatTextView tvContent1, @NonNull AppCompatTextView tvContent2,
      @NonNull TextView tvIndicator, @NonNull AppCompatTextView tvLike,
      @NonNull AppCompatTextView tvMessage, @NonNull Button tvUnlock) {
    this.rootView = rootView;
    // Each public field is assigned once here from a lookup that bind has already checked.
    this.banner = banner;
    this.bottomCl = bottomCl;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.btnMore = btnMore;
    this.ivAvatar = ivAvatar;
    this.ivMessage = ivMessage;
    this.lottieLike = lottieLike;
    this.magicIndicator = magicIndicator;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvIndicator = tvIndicator;
    this.tvLike = tvLike;
    this.tvMessage = tvMessage;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so layout_ attributes on the root element have no effect on the returned
   * view.
   */
  @NonNull
  public static ActivityPreviewImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand afterwards, so the binding holds the inflated
    // root; passing attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_preview_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup records its id before searching, so a break leaves id pointing at the view
      // that was not found. For example, if banner exists but bottom_cl does not, the message
      // names bottom_cl.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_call;
      AppCompatImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.lottie_like;
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieLike == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      AppCompatTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      AppCompatTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_like;
      AppCompatTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      Button tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new ActivityPreviewImgBinding((RelativeLayout) rootView, banner, bottomCl, btnBack,
          btnCall, btnMore, ivAvatar, ivMessage, lottieLike, magicIndicator, tvContent1, tvContent2,
          tvIndicator, tvLike, tvMessage, tvUnlock);
    }
    // getResourceName expands the numeric id into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
