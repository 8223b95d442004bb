/*
 * Wraps the fragment_home layout under a RelativeLayout root, exposing six child views including a
 * CountDownView and a FragmentContainerView. inflate creates the tree, optionally adds it to a
 * parent, and hands the root to bind. bind looks each view up by id in declaration order. Either
 * every view is found and a binding is returned with all fields non-null, or a
 * NullPointerException names the first id that is missing.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ui.view.CountDownView;

import com.cb.peachu.home.R;

/**
 * Holds the views of fragment_home that the code reads; bind either finds them all or throws.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountDownView countDownView;

  /**
   * Holds the container only. The fragment it shows is found through the container, as the
   * getFragment extension does from its first child.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivAdSet;

  @NonNull
  public final LinearLayout llAdSet;

  @NonNull
  public final LinearLayout llNewPack;

  @NonNull
  public final TextView tvNewPackOff;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull CountDownView countDownView, @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView ivAdSet, @NonNull LinearLayout llAdSet, @NonNull LinearLayout llNewPack, @NonNull TextView tvNewPackOff) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.fragmentContainerView = fragmentContainerView;
    this.ivAdSet = ivAdSet;
    this.llAdSet = llAdSet;
    this.llNewPack = llNewPack;
    this.tvNewPackOff = tvNewPackOff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to produce layout params from,
    // and attaching is not possible.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the RelativeLayout root, not the parent. A true
    // value here would make bind search and cast the parent instead.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id keeps
    // the failing id. For example, a layout lacking llNewPack throws with that name even if
    // tvNewPackOff is also gone.
    missingId: {
      id = R.id.countDownView;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.ivAdSet;
      ImageView ivAdSet = ViewBindings.findChildViewById(rootView, id);
      if (ivAdSet == null) {
        break missingId;
      }

      id = R.id.llAdSet;
      LinearLayout llAdSet = ViewBindings.findChildViewById(rootView, id);
      if (llAdSet == null) {
        break missingId;
      }

      id = R.id.llNewPack;
      LinearLayout llNewPack = ViewBindings.findChildViewById(rootView, id);
      if (llNewPack == null) {
        break missingId;
      }

      id = R.id.tvNewPackOff;
      TextView tvNewPackOff = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPackOff == null) {
        break missingId;
      }

      return new FragmentHomeBinding((RelativeLayout) rootView, countDownView, fragmentContainerView, ivAdSet, llAdSet, llNewPack, tvNewPackOff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
