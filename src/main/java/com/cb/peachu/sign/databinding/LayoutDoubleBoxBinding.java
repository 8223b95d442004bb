/*
 * Binds the layout_double_box layout: inflate builds the view tree and passes its root to bind,
 * which looks up the coin text view and the diamond reward image by ID and wraps them, together
 * with the ConstraintLayout root, in an immutable holder. Callers then reach the views through the
 * public final fields instead of repeated lookups.
 */
package com.cb.peachu.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.sign.R;

public final class LayoutDoubleBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coinNumTv;

  @NonNull
  public final ImageView imgDiamondReward;

  private LayoutDoubleBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coinNumTv,
      @NonNull ImageView imgDiamondReward) {
    this.rootView = rootView;
    this.coinNumTv = coinNumTv;
    this.imgDiamondReward = imgDiamondReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoubleBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoubleBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind needs, while parent only supplies layout params here. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_double_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoubleBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its ID so that, after a break, id names the view that was absent.
      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.img_diamond_reward;
      ImageView imgDiamondReward = ViewBindings.findChildViewById(rootView, id);
      if (imgDiamondReward == null) {
        break missingId;
      }

      return new LayoutDoubleBoxBinding((ConstraintLayout) rootView, coinNumTv, imgDiamondReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
