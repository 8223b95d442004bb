/*
 * Wraps main_bottom_layout under a ConstraintLayout root with eight child views: three
 * RelativeLayouts, three ImageViews, one TextView and one plain View. inflate builds the tree,
 * optionally attaches it, and passes the root to bind. bind looks up the children in field order
 * and returns a binding only if all are present. Otherwise it throws a NullPointerException
 * carrying the first missing id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.home.R;

/**
 * Holds the views of main_bottom_layout that the code reads; bind either finds them all or throws.
 */
public final class MainBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id and callers get only
   * View methods.
   */
  @NonNull
  public final View bottomCardView;

  /**
   * Typed ImageView, so any ImageView subclass under this id passes the lookup, but only ImageView
   * methods are reachable here. The same holds for lottieViewMessage and lottieViewMine.
   */
  @NonNull
  public final ImageView lottieViewHome;

  @NonNull
  public final ImageView lottieViewMessage;

  @NonNull
  public final ImageView lottieViewMine;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final RelativeLayout rlMine;

  @NonNull
  public final TextView tvNewMessageCount;

  private MainBottomLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomCardView, @NonNull ImageView lottieViewHome, @NonNull ImageView lottieViewMessage, @NonNull ImageView lottieViewMine, @NonNull RelativeLayout rlHome, @NonNull RelativeLayout rlMessage, @NonNull RelativeLayout rlMine, @NonNull TextView tvNewMessageCount) {
    this.rootView = rootView;
    this.bottomCardView = bottomCardView;
    this.lottieViewHome = lottieViewHome;
    this.lottieViewMessage = lottieViewMessage;
    this.lottieViewMine = lottieViewMine;
    this.rlHome = rlHome;
    this.rlMessage = rlMessage;
    this.rlMine = rlMine;
    this.tvNewMessageCount = tvNewMessageCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the ConstraintLayout root that bind casts. A given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.main_bottom_layout, parent, false);
    if (attachToParent) {
      // parent may be null only while attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block runs each lookup once, in field order. The first null breaks out with id still
    // holding that view's id.
    missingId: {
      id = R.id.bottomCardView;
      // This lookup has no narrower cast to fail, so any view found under the id is accepted.
      View bottomCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardView == null) {
        break missingId;
      }

      id = R.id.lottieViewHome;
      ImageView lottieViewHome = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewHome == null) {
        break missingId;
      }

      id = R.id.lottieViewMessage;
      ImageView lottieViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewMessage == null) {
        break missingId;
      }

      id = R.id.lottieViewMine;
      ImageView lottieViewMine = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewMine == null) {
        break missingId;
      }

      id = R.id.rlHome;
      RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rlMessage;
      RelativeLayout rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rlMine;
      RelativeLayout rlMine = ViewBindings.findChildViewById(rootView, id);
      if (rlMine == null) {
        break missingId;
      }

      id = R.id.tvNewMessageCount;
      TextView tvNewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessageCount == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for other root types, after
      // all child lookups have passed.
      return new MainBottomLayoutBinding((ConstraintLayout) rootView, bottomCardView, lottieViewHome, lottieViewMessage, lottieViewMine, rlHome, rlMessage, rlMine, tvNewMessageCount);
    }
    // The message carries the full resource name, such as one ending in id/rlMine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
