/*
 * Wraps the anchor_info_layout layout. inflate builds the views, optionally adds the root to a
 * parent, and hands that root to bind. bind looks up five child views by id and keeps them in
 * final fields. Lookups run in a fixed order and stop at the first missing view, so a returned
 * binding always holds every view. A failed lookup throws an exception naming the missing id, and
 * the root must be a RelativeLayout because bind casts it.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.home.R;

/**
 * Holds the views of anchor_info_layout that the code reads; bind either finds them all or throws.
 */
public final class AnchorInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout labelFlowView;

  @NonNull
  public final RecyclerView rcAnchorImg;

  @NonNull
  public final TextView tvAnchorId;

  @NonNull
  public final TextView tvAnchorProfile;

  @NonNull
  public final TextView tvFansCount;

  private AnchorInfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout labelFlowView, @NonNull RecyclerView rcAnchorImg, @NonNull TextView tvAnchorId, @NonNull TextView tvAnchorProfile, @NonNull TextView tvFansCount) {
    this.rootView = rootView;
    this.labelFlowView = labelFlowView;
    this.rcAnchorImg = rcAnchorImg;
    this.tvAnchorId = tvAnchorId;
    this.tvAnchorProfile = tvAnchorProfile;
    this.tvFansCount = tvFansCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs for its cast. The parent, when given, still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.anchor_info_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves the first missing one for the
    // message below.
    missingId: {
      id = R.id.labelFlowView;
      LinearLayout labelFlowView = ViewBindings.findChildViewById(rootView, id);
      if (labelFlowView == null) {
        break missingId;
      }

      id = R.id.rcAnchorImg;
      RecyclerView rcAnchorImg = ViewBindings.findChildViewById(rootView, id);
      if (rcAnchorImg == null) {
        break missingId;
      }

      id = R.id.tvAnchorId;
      TextView tvAnchorId = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorId == null) {
        break missingId;
      }

      id = R.id.tvAnchorProfile;
      TextView tvAnchorProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorProfile == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout, even after
      // all five lookups have passed.
      return new AnchorInfoLayoutBinding((RelativeLayout) rootView, labelFlowView, rcAnchorImg, tvAnchorId, tvAnchorProfile, tvFansCount);
    }
    // getResourceName turns the numeric id into its full resource name, such as one ending in
    // id/tvFansCount, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
