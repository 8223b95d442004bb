/*
 * Holds typed references to the FrameLayout root of the dialog_look_ad_get_vip layout and its
 * seven child views, exposed as final fields. Either inflate overload inflates the layout without
 * attaching it, adds it to parent only on request, and hands the root to bind. bind is the only
 * source of instances and may also be called on a root inflated elsewhere. It looks up the
 * children in declaration order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.cb.peachu.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.sign.R;

public final class DialogLookAdGetVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout lookAdBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView totalCountTv;

  private DialogLookAdGetVipBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImg,
      @NonNull ImageView closeBtn, @NonNull LinearLayout lookAdBtn,
      @NonNull ProgressBar progressBar, @NonNull TextView progressTv, @NonNull TextView titleTv,
      @NonNull TextView totalCountTv) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.closeBtn = closeBtn;
    this.lookAdBtn = lookAdBtn;
    this.progressBar = progressBar;
    this.progressTv = progressTv;
    this.titleTv = titleTv;
    this.totalCountTv = totalCountTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookAdGetVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container's
    // LayoutParams, and the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookAdGetVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to supply layout parameters; keeping attachToRoot false makes the
    // inflater return the layout's root, which bind needs, whereas true would return parent
    // itself.
    View root = inflater.inflate(R.layout.dialog_look_ad_get_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookAdGetVipBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves the block with the first absent
    // view's id. For instance, when bg_img through progress_bar are found but progress_tv is not,
    // id is R.id.progress_tv.
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.look_ad_btn;
      LinearLayout lookAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (lookAdBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_count_tv;
      TextView totalCountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCountTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is anything other than a FrameLayout.
      return new DialogLookAdGetVipBinding((FrameLayout) rootView, bgImg, closeBtn, lookAdBtn,
          progressBar, progressTv, titleTv, totalCountTv);
    }
    // Only runs after a break. Converting id to its resource name makes the exception say which
    // view is missing rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
