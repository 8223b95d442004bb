/*
 * Gives typed access to the five required child views of the activity_rank layout under a
 * ConstraintLayout root, among them a MagicIndicator and a ViewPager2. inflate builds the view
 * tree and hands it to bind, which resolves each child by id and returns the binding or throws,
 * naming the first missing id.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cb.peachu.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final ImageView bgTopImg;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout titleBarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance goes through bind's null checks.
   */
  private ActivityRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull ImageView bgTopImg,
      @NonNull MagicIndicator magicIndicator, @NonNull FrameLayout titleBarLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bgTopImg = bgTopImg;
    this.magicIndicator = magicIndicator;
    this.titleBarLayout = titleBarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added manually when attachToParent is true, so bind always
    // receives the layout's own root; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in the order back_btn, bg_top_img, magic_indicator, title_bar_layout,
      // view_pager. The first lookup returning null stops the search, and its id is reported.
      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bg_top_img;
      ImageView bgTopImg = ViewBindings.findChildViewById(rootView, id);
      if (bgTopImg == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      FrameLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is a different
      // type.
      return new ActivityRankBinding((ConstraintLayout) rootView, backBtn, bgTopImg, magicIndicator,
          titleBarLayout, viewPager);
    }
    // id is the id that failed; its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
