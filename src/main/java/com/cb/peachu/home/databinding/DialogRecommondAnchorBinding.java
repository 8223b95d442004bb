/*
 * Wraps the dialog_recommond_anchor layout, whose root must be a LinearLayout. inflate creates the
 * views, optionally adds the root to a parent, and passes it to bind. bind looks up four child
 * views by id in a fixed order and keeps them in final fields. If any is missing, it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.home.R;

/**
 * Holds the views of dialog_recommond_anchor that the code reads; bind either finds them all or throws.
 */
public final class DialogRecommondAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvAnchor;

  @NonNull
  public final TextView tvNewSubtitleNum;

  @NonNull
  public final TextView tvSayHi;

  private DialogRecommondAnchorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView rvAnchor, @NonNull TextView tvNewSubtitleNum, @NonNull TextView tvSayHi) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvAnchor = rvAnchor;
    this.tvNewSubtitleNum = tvNewSubtitleNum;
    this.tvSayHi = tvSayHi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommondAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommondAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params. Adding to it happens below, so the
    // returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_recommond_anchor, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommondAnchorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup's id. ivClose
    // is checked first, so a layout missing both ivClose and tvSayHi reports ivClose.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvAnchor;
      RecyclerView rvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (rvAnchor == null) {
        break missingId;
      }

      id = R.id.tvNewSubtitleNum;
      TextView tvNewSubtitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSubtitleNum == null) {
        break missingId;
      }

      id = R.id.tvSayHi;
      TextView tvSayHi = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new DialogRecommondAnchorBinding((LinearLayout) rootView, ivClose, rvAnchor, tvNewSubtitleNum, tvSayHi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
