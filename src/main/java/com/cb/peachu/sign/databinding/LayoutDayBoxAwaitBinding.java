/*
 * Binds the layout_day_box_await layout and keeps typed references to its ConstraintLayout root
 * and eight children. Those children include a Lottie animation view, a progress bar with its text
 * view, a LinearLayout and an AppCompatTextView. inflate builds the view tree and defers to bind,
 * which also works on a root that was already inflated. bind checks the children in a fixed order
 * and gives up at the first missing one, so a returned binding never holds a null field. The root
 * must be a ConstraintLayout, or the final cast fails.
 */
package com.cb.peachu.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.sign.R;

public final class LayoutDayBoxAwaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView backLightImg;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView dayBoxImg;

  @NonNull
  public final TextView leftTimeTv;

  @NonNull
  public final LinearLayout llPlayAd;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarTv;

  @NonNull
  public final AppCompatTextView tvNoThanks;

  private LayoutDayBoxAwaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView backLightImg, @NonNull ImageView closeBtn,
      @NonNull ImageView dayBoxImg, @NonNull TextView leftTimeTv, @NonNull LinearLayout llPlayAd,
      @NonNull ProgressBar progressBar, @NonNull TextView progressBarTv,
      @NonNull AppCompatTextView tvNoThanks) {
    this.rootView = rootView;
    this.backLightImg = backLightImg;
    this.closeBtn = closeBtn;
    this.dayBoxImg = dayBoxImg;
    this.leftTimeTv = leftTimeTv;
    this.llPlayAd = llPlayAd;
    this.progressBar = progressBar;
    this.progressBarTv = progressBarTv;
    this.tvNoThanks = tvNoThanks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayBoxAwaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no LayoutParams are derived from a container and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayBoxAwaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent; with
    // true, bind would search below parent and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_day_box_await, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayBoxAwaitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves the block with id set to the first absent
    // view. For example, id is R.id.ll_play_ad when back_light_img through left_time_tv were all
    // found.
    missingId: {
      id = R.id.back_light_img;
      LottieAnimationView backLightImg = ViewBindings.findChildViewById(rootView, id);
      if (backLightImg == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.day_box_img;
      ImageView dayBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxImg == null) {
        break missingId;
      }

      id = R.id.left_time_tv;
      TextView leftTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeTv == null) {
        break missingId;
      }

      id = R.id.ll_play_ad;
      LinearLayout llPlayAd = ViewBindings.findChildViewById(rootView, id);
      if (llPlayAd == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_tv;
      TextView progressBarTv = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTv == null) {
        break missingId;
      }

      id = R.id.tv_no_thanks;
      // The view under tv_no_thanks must be an AppCompatTextView or a subclass; because
      // findChildViewById's result is cast to the declared type here, a mismatch throws
      // ClassCastException at this assignment.
      AppCompatTextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      return new LayoutDayBoxAwaitBinding((ConstraintLayout) rootView, backLightImg, closeBtn,
          dayBoxImg, leftTimeTv, llPlayAd, progressBar, progressBarTv, tvNoThanks);
    }
    // Runs only after a break; getResourceName converts the stored id into a readable name and
    // itself throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
