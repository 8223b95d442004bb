/*
 * Binds the layout_day_box layout with typed final references to its ConstraintLayout root and
 * eleven child views. The children include a nested ConstraintLayout, a RecyclerView, a Lottie
 * animation view and several image and text views. Instances come only from bind, which is reached
 * directly or through either inflate overload; inflate builds the tree without attaching, adds the
 * root to parent if asked, then binds it. bind resolves the eleven ids in field order and throws a
 * NullPointerException naming the first id it cannot find. As a result, no field of a returned
 * binding is null.
 */
package com.cb.peachu.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.sign.R;

/**
 * contentLayout is a ConstraintLayout of its own, separate from rootView, though both share a
 * type.
 */
public final class LayoutDayBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView backLightImg;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView coinNumTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView dayBoxImg;

  @NonNull
  public final LinearLayout freeCallBtn;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBigCoin;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private LayoutDayBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView backLightImg, @NonNull ImageView closeBtn,
      @NonNull TextView coinNumTv, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView dayBoxImg, @NonNull LinearLayout freeCallBtn, @NonNull ImageView ivBg,
      @NonNull ImageView ivBigCoin, @NonNull RecyclerView recyclerView, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.backLightImg = backLightImg;
    this.closeBtn = closeBtn;
    this.coinNumTv = coinNumTv;
    this.contentLayout = contentLayout;
    this.dayBoxImg = dayBoxImg;
    this.freeCallBtn = freeCallBtn;
    this.ivBg = ivBg;
    this.ivBigCoin = ivBigCoin;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are inflated without a container's
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because the inflater would otherwise
    // return parent, and bind would search and cast parent instead of this layout's root.
    View root = inflater.inflate(R.layout.layout_day_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayBoxBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes every failed lookup to one error path. id is updated before each
    // search, so if contentLayout is missing, the first three lookups succeed and id is
    // R.id.content_layout when the block exits.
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

      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.day_box_img;
      ImageView dayBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxImg == null) {
        break missingId;
      }

      id = R.id.free_call_btn;
      LinearLayout freeCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeCallBtn == null) {
        break missingId;
      }

      // These two resource ids are named ivBg and ivBigCoin as written, unlike the underscored ids
      // around them, so renaming them in the layout means changing these lookups too.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBigCoin;
      ImageView ivBigCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivBigCoin == null) {
        break missingId;
      }

      // The RecyclerView is only located here; it has no adapter or layout manager until a caller
      // sets one on the field.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top view is a ConstraintLayout, after all
      // eleven children were found.
      return new LayoutDayBoxBinding((ConstraintLayout) rootView, backLightImg, closeBtn, coinNumTv,
          contentLayout, dayBoxImg, freeCallBtn, ivBg, ivBigCoin, recyclerView, tv1, tv2);
    }
    // Reached only by a break; the resource name makes the exception identify the missing view
    // instead of reporting a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
