/*
 * Wraps popup_language_filter_a, whose ConstraintLayout root is exposed twice: once through
 * getRoot() and once as the public rootView field. bind looks up only recyclerView. If it is
 * missing, bind throws a NullPointerException with its resource name.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.home.R;

/**
 * Holds the views of popup_language_filter_a that the code reads; bind either finds them all or throws.
 */
public final class PopupLanguageFilterABinding implements ViewBinding {
  /**
   * The private root is named rootView_ because the public rootView field takes that name; both
   * point at the same view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private PopupLanguageFilterABinding(@NonNull ConstraintLayout rootView_, @NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PopupLanguageFilterABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLanguageFilterABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind casts. parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.popup_language_filter_a, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLanguageFilterABinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The same cast root fills both rootView_ and rootView, so binding.rootView and
      // binding.getRoot() are always the same object.
      return new PopupLanguageFilterABinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
