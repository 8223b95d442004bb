/*
 * Gives typed access to the views of the activity_main layout: the root ConstraintLayout, two
 * AppCompatImageViews and a ViewPager2. inflate creates the tree and passes it to bind, which
 * resolves each child by id and throws, naming the first one missing.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cb.peachu.home.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainRoot;

  @NonNull
  public final AppCompatImageView memoryImg;

  @NonNull
  public final AppCompatImageView netImg;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainRoot,
      @NonNull AppCompatImageView memoryImg, @NonNull AppCompatImageView netImg,
      @NonNull ViewPager2 viewPager) {
    // rootView and mainRoot reference the same view object.
    this.rootView = rootView;
    this.mainRoot = mainRoot;
    this.memoryImg = memoryImg;
    this.netImg = netImg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so the binding wraps the inflated
    // view; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // mainRoot is the root view itself, so it is taken by cast instead of an id lookup and can
      // never be reported missing.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;

      // Checked in the order memory_img, net_img, view_pager; the first absent one is the id
      // reported.
      id = R.id.memory_img;
      AppCompatImageView memoryImg = ViewBindings.findChildViewById(rootView, id);
      if (memoryImg == null) {
        break missingId;
      }

      id = R.id.net_img;
      AppCompatImageView netImg = ViewBindings.findChildViewById(rootView, id);
      if (netImg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, mainRoot, memoryImg, netImg,
          viewPager);
    }
    // id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
