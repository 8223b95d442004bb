/*
 * Holds typed references to the report list item's root CardView and its ivChecked, ivEmoji and
 * reportText views. inflate inflates R.layout.item_report_list unattached, optionally adds it to
 * the parent, and hands it to bind. bind looks up the three children in order and builds the
 * instance only if all of them are present.
 */
package com.cb.peachu.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.ugc.R;

/**
 * 举报名单项；视图绑定类
 */
public final class ItemReportListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final TextView reportText;

  private ItemReportListBinding(@NonNull CardView rootView, @NonNull ImageView ivChecked,
      @NonNull ImageView ivEmoji, @NonNull TextView reportText) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivEmoji = ivEmoji;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false only borrows the parent's layout params. The flag then
    // decides whether addView runs, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view. For
    // example, a layout lacking report_text passes the first two checks and reports report_text.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      return new ItemReportListBinding((CardView) rootView, ivChecked, ivEmoji, reportText);
    }
    // The int id becomes its package:type/name string, so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
