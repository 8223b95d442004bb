/*
 * Holds the root ConstraintLayout of activity_call and nothing else; inflate builds the view tree
 * and bind wraps an existing one.
 */
package com.cb.peachu.callkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cb.peachu.callkit.R;

/** View binding of activity_call.xml. */
public final class ActivityCallBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  private ActivityCallBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps attachment optional; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ActivityCallBinding((ConstraintLayout) rootView);
  }
}
