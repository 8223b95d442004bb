/*
 * Binds the chat title bar's thirteen child views to typed fields so callers can read them without
 * repeated lookups. The layout is attached directly to a caller-supplied parent, and that parent
 * becomes the binding's root. bind resolves every view in a fixed order and fails fast on the
 * first one that is absent, naming it by resource name.
 */
package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.imkit.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutChattingBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ConstraintLayout centerInfoLayout;

  @NonNull
  public final ConstraintLayout centerInfoLayout2;

  /**
   * Looked up as a child like the other fields, so it is a different object from the root returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout chattingTitleBar;

  @NonNull
  public final LottieAnimationView heartCurveView;

  @NonNull
  public final TextView intimateValueTv;

  @NonNull
  public final LottieAnimationView intimateValueView;

  @NonNull
  public final ImageView onlineStatusImg;

  @NonNull
  public final ImageView onlineStatusImg1;

  @NonNull
  public final RoundedImageView selfAvatarImg;

  @NonNull
  public final RoundedImageView userAvatarImg;

  @NonNull
  public final RoundedImageView userAvatarImg1;

  private LayoutChattingBarBinding(@NonNull View rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnMore, @NonNull ConstraintLayout centerInfoLayout,
      @NonNull ConstraintLayout centerInfoLayout2, @NonNull ConstraintLayout chattingTitleBar,
      @NonNull LottieAnimationView heartCurveView, @NonNull TextView intimateValueTv,
      @NonNull LottieAnimationView intimateValueView, @NonNull ImageView onlineStatusImg,
      @NonNull ImageView onlineStatusImg1, @NonNull RoundedImageView selfAvatarImg,
      @NonNull RoundedImageView userAvatarImg, @NonNull RoundedImageView userAvatarImg1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.centerInfoLayout = centerInfoLayout;
    this.centerInfoLayout2 = centerInfoLayout2;
    this.chattingTitleBar = chattingTitleBar;
    this.heartCurveView = heartCurveView;
    this.intimateValueTv = intimateValueTv;
    this.intimateValueView = intimateValueView;
    this.onlineStatusImg = onlineStatusImg;
    this.onlineStatusImg1 = onlineStatusImg1;
    this.selfAvatarImg = selfAvatarImg;
    this.userAvatarImg = userAvatarImg;
    this.userAvatarImg1 = userAvatarImg1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChattingBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated content is attached to it and the parent itself
    // becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is ignored, and bind runs on
    // parent to find the children.
    inflater.inflate(R.layout.layout_chatting_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChattingBarBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID of the
    // view that was not found.
    int id;
    // Each lookup sets id first and breaks out on null, so reaching the return means all thirteen
    // views exist. For example, if btn_more is absent, execution leaves with id set to
    // R.id.btn_more, and the eleven lookups after it never run.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches below rootView rather than rootView itself. The result is cast
      // to the declared type by generic inference, so a view of another class under this ID throws
      // ClassCastException.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.center_info_layout;
      ConstraintLayout centerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerInfoLayout == null) {
        break missingId;
      }

      id = R.id.center_info_layout_2;
      ConstraintLayout centerInfoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (centerInfoLayout2 == null) {
        break missingId;
      }

      id = R.id.chatting_title_bar;
      ConstraintLayout chattingTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chattingTitleBar == null) {
        break missingId;
      }

      id = R.id.heart_curve_view;
      LottieAnimationView heartCurveView = ViewBindings.findChildViewById(rootView, id);
      if (heartCurveView == null) {
        break missingId;
      }

      id = R.id.intimate_value_tv;
      TextView intimateValueTv = ViewBindings.findChildViewById(rootView, id);
      if (intimateValueTv == null) {
        break missingId;
      }

      id = R.id.intimate_value_view;
      LottieAnimationView intimateValueView = ViewBindings.findChildViewById(rootView, id);
      if (intimateValueView == null) {
        break missingId;
      }

      id = R.id.online_status_img;
      ImageView onlineStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusImg == null) {
        break missingId;
      }

      id = R.id.online_status_img_1;
      ImageView onlineStatusImg1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusImg1 == null) {
        break missingId;
      }

      id = R.id.self_avatar_img;
      RoundedImageView selfAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarImg == null) {
        break missingId;
      }

      id = R.id.user_avatar_img;
      RoundedImageView userAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg == null) {
        break missingId;
      }

      id = R.id.user_avatar_img_1;
      RoundedImageView userAvatarImg1 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg1 == null) {
        break missingId;
      }

      return new LayoutChattingBarBinding(rootView, btnBack, btnMore, centerInfoLayout,
          centerInfoLayout2, chattingTitleBar, heartCurveView, intimateValueTv, intimateValueView,
          onlineStatusImg, onlineStatusImg1, selfAvatarImg, userAvatarImg, userAvatarImg1);
    }
    // Turns the numeric ID into its package:type/name string, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returned as null, because
    // every field is marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
