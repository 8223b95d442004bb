/*
 * Wraps fragment_mine's inflated root without looking up any child, so bind accepts any View and
 * never throws. inflate adds the root to parent only when attachToParent is true, which then needs
 * a non-null parent.
 */
package com.cb.peachu.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cb.peachu.mine.R;

/**
 * The root of fragment_mine; its three parts have bindings of their own, bound against this root.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentMineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // No id checks or casts here; the root keeps its declared View type.
    return new FragmentMineBinding(rootView);
  }
}
