/*
 * Wraps the views of fragment_discover but can only bind a view tree that already exists, since it
 * offers no inflate. bind checks cardstackview and then multipleView with nested ifs. It returns a
 * binding only when both are present under a FrameLayout root.
 */
package com.cb.peachu.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.baseres.MultipleView;

import com.cb.peachu.home.R;

/**
 * Holds the views of fragment_discover that the code reads; bind either finds them all or throws.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cardstackview;

  @NonNull
  public final MultipleView multipleView;

  private FragmentDiscoverBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView cardstackview, @NonNull MultipleView multipleView) {
    this.rootView = rootView;
    this.cardstackview = cardstackview;
    this.multipleView = multipleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id = R.id.cardstackview;
    RecyclerView cardstackview = ViewBindings.findChildViewById(rootView, id);
    // Reaching the code after these ifs means one lookup failed. id then names cardstackview if
    // the first failed, or multipleView if only the second did.
    if (cardstackview != null) {
      id = R.id.multipleView;
      MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleView != null) {
        // The root cast throws ClassCastException unless the view is a FrameLayout.
        return new FragmentDiscoverBinding((FrameLayout) rootView, cardstackview, multipleView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
