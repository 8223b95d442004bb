/*
 * Wraps the fragment_hot_a layout, the twelve-view screen that BHotFragment binds in
 * initViewBinding. inflate creates the tree, optionally adds it to a parent, and passes the root
 * to bind. Code that already inflated the layout calls bind directly, as BHotFragment does. bind
 * looks up every child in a fixed order, from broadcastView to refreshLayout. It either returns a
 * binding whose fields are all non-null or throws a NullPointerException naming the first missing
 * id, so callers need no per-field null checks.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.baseres.MultipleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.BroadcastView;
import com.ui.view.RecyclerViewAtViewPager2;

import com.cb.peachu.home.R;

/**
 * Holds the views of fragment_hot_a that the code reads; bind either finds them all or throws.
 */
public final class FragmentHotABinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView countryRecyclerview;

  /**
   * Held as a LottieAnimationView, so callers can drive its animation directly; BHotFragment does
   * not touch it.
   */
  @NonNull
  public final LottieAnimationView dayBoxBtn;

  @NonNull
  public final TextView dayBoxStatusTv;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivToTop;

  /**
   * BHotFragment shows this view when the list is empty or the first load fails, and hides it once
   * rows exist.
   */
  @NonNull
  public final MultipleView multipleView;

  @NonNull
  public final TextView noUserTv;

  @NonNull
  public final ImageView rankBtn;

  /**
   * Typed RecyclerViewAtViewPager2, so a layout that declares a plain RecyclerView under this id
   * fails the cast when bind assigns it.
   */
  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  /**
   * BHotFragment drives paging through this view's refresh and load-more listeners.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentHotABinding(@NonNull RelativeLayout rootView, @NonNull BroadcastView broadcastView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView countryRecyclerview, @NonNull LottieAnimationView dayBoxBtn, @NonNull TextView dayBoxStatusTv, @NonNull ImageView ivFilter, @NonNull ImageView ivToTop, @NonNull MultipleView multipleView, @NonNull TextView noUserTv, @NonNull ImageView rankBtn, @NonNull RecyclerViewAtViewPager2 recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.broadcastView = broadcastView;
    this.coordinatorLayout = coordinatorLayout;
    this.countryRecyclerview = countryRecyclerview;
    this.dayBoxBtn = dayBoxBtn;
    this.dayBoxStatusTv = dayBoxStatusTv;
    this.ivFilter = ivFilter;
    this.ivToTop = ivToTop;
    this.multipleView = multipleView;
    this.noUserTv = noUserTv;
    this.rankBtn = rankBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so it returns the layout root itself. parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_hot_a, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotABinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.broadcastView;
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.countryRecyclerview;
      RecyclerView countryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (countryRecyclerview == null) {
        break missingId;
      }

      id = R.id.dayBoxBtn;
      LottieAnimationView dayBoxBtn = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxBtn == null) {
        break missingId;
      }

      id = R.id.dayBoxStatusTv;
      TextView dayBoxStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxStatusTv == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivToTop;
      ImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      id = R.id.noUserTv;
      TextView noUserTv = ViewBindings.findChildViewById(rootView, id);
      if (noUserTv == null) {
        break missingId;
      }

      id = R.id.rankBtn;
      ImageView rankBtn = ViewBindings.findChildViewById(rootView, id);
      if (rankBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The lookup result is cast to the declared type on assignment. A view of another class
      // under this id throws ClassCastException rather than breaking out.
      RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // All twelve lookups succeeded, so the RelativeLayout cast is the last way this can fail.
      return new FragmentHotABinding((RelativeLayout) rootView, broadcastView, coordinatorLayout, countryRecyclerview, dayBoxBtn, dayBoxStatusTv, ivFilter, ivToTop, multipleView, noUserTv, rankBtn, recyclerView, refreshLayout);
    }
    // Reached only through a break. The resource name turns the numeric id into a readable entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
