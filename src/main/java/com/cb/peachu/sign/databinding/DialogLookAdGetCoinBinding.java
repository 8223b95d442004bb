/*
 * Wraps the dialog_look_ad_get_coin layout in an object that holds typed references to its
 * FrameLayout root and seven child views, so callers use fields instead of repeated id lookups.
 * Both inflate overloads end in bind, and the private constructor makes bind the only way to build
 * an instance. bind resolves each child id in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. A returned binding therefore never has a null
 * field.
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

/**
 * Every field is final and set once, to the views bind found, so an instance never points at a
 * different view later.
 */
public final class DialogLookAdGetCoinBinding implements ViewBinding {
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

  private DialogLookAdGetCoinBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImg,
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
  public static DialogLookAdGetCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes get no LayoutParams from a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookAdGetCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true the inflater
    // would return parent instead of the layout's own root, and bind would then search and cast
    // the wrong view; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.dialog_look_ad_get_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookAdGetCoinBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path. id is set before each
    // lookup, so after a break it holds the missing view's id; for example, if close_btn is
    // absent, bg_img has passed and id equals R.id.close_btn.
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

      // The layout's top view must be a FrameLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new DialogLookAdGetCoinBinding((FrameLayout) rootView, bgImg, closeBtn, lookAdBtn,
          progressBar, progressTv, titleTv, totalCountTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
