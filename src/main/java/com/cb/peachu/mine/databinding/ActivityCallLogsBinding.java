/*
 * Binds the call log screen: a linear root holding a SmartRefreshLayout, a RecyclerView and a
 * MultipleView. bind looks them up in that order, and inflate calls bind on a freshly inflated
 * activity_call_logs.
 */
package com.cb.peachu.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.baseres.MultipleView;
import com.cb.peachu.mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles to the views of activity_call_logs.
 */
public final class ActivityCallLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultipleView multipleView;

  private ActivityCallLogsBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull MultipleView multipleView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.multipleView = multipleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallLogsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view is added to parent at most
    // once, by the branch below.
    View root = inflater.inflate(R.layout.activity_call_logs, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child view of {@code rootView}; throws if one is missing.
   */
  @NonNull
  public static ActivityCallLogsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If refresh_layout is missing, the checks stop here and the message names it, even when
      // later ids are missing too.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.multiple_view;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityCallLogsBinding((LinearLayout) rootView, refreshLayout, recyclerView, multipleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
