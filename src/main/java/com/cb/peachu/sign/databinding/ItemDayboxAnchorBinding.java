/*
 * Binds the item_daybox_anchor layout: a ConstraintLayout root that holds a RoundedImageView and
 * an ImageView, exposed as final fields. Both inflate overloads inflate without attaching and pass
 * the layout's own root to bind. bind looks up the two children in order and throws a
 * NullPointerException naming the first missing resource. The private constructor makes bind the
 * only way to get an instance.
 */
package com.cb.peachu.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.sign.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDayboxAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImg;

  @NonNull
  public final ImageView backgroundImg;

  private ItemDayboxAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImg, @NonNull ImageView backgroundImg) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.backgroundImg = backgroundImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayboxAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayboxAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes use parent's
    // LayoutParams type while still returning the root itself, which bind needs; attaching is done
    // separately so it can be skipped.
    View root = inflater.inflate(R.layout.item_daybox_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayboxAnchorBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the error path names the view that failed; for example,
    // it reports R.id.background_img when the avatar was found but the background was not.
    missingId: {
      id = R.id.avatar_img;
      RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.background_img;
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // children were found.
      return new ItemDayboxAnchorBinding((ConstraintLayout) rootView, avatarImg, backgroundImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
