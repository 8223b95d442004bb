/*
 * Holds typed references to the views of the activity_anchor_info layout so callers reach them
 * without repeated lookups. inflate builds the view tree from the layout and hands it to bind.
 * bind looks up each required child by id and either builds the binding or throws, naming the
 * first missing id. getRoot returns the RelativeLayout at the top of the tree, which is the view
 * an activity or parent should display.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.home.R;

public final class ActivityAnchorInfoBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to RelativeLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout anchorBottomLayout;

  @NonNull
  public final ImageView btnStartMessage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final LottieAnimationView lottieViewHome;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvFreeView;

  /**
   * Private, so every instance comes from bind after each view has been found non-null.
   */
  private ActivityAnchorInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout anchorBottomLayout, @NonNull ImageView btnStartMessage,
      @NonNull ImageView ivBack, @NonNull ImageView ivLike, @NonNull ImageView ivOnlineStatus,
      @NonNull ImageView ivReport, @NonNull LottieAnimationView lottieViewHome,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvFreeView) {
    this.rootView = rootView;
    this.anchorBottomLayout = anchorBottomLayout;
    this.btnStartMessage = btnStartMessage;
    this.ivBack = ivBack;
    this.ivLike = ivLike;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivReport = ivReport;
    this.lottieViewHome = lottieViewHome;
    this.nestedScrollView = nestedScrollView;
    this.tvFreeView = tvFreeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout_ attributes on the root element are not turned into layout
   * params.
   */
  @NonNull
  public static ActivityAnchorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so the returned binding wraps the inflated
    // root rather than the parent. The parent, when given, only supplies layout params, and it
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_anchor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several views are absent the error names the
      // earliest one, here anchor_bottom_layout before btnStartMessage.
      id = R.id.anchor_bottom_layout;
      LinearLayout anchorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorBottomLayout == null) {
        break missingId;
      }

      id = R.id.btnStartMessage;
      ImageView btnStartMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMessage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_online_status;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.lottieView_home;
      LottieAnimationView lottieViewHome = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewHome == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_free_view;
      TextView tvFreeView = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeView == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views.
      return new ActivityAnchorInfoBinding((RelativeLayout) rootView, anchorBottomLayout,
          btnStartMessage, ivBack, ivLike, ivOnlineStatus, ivReport, lottieViewHome,
          nestedScrollView, tvFreeView);
    }
    // id still holds the failed lookup's id; getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
