/*
 * Binds the block-tip dialog layout's confirm button, cancel button and content text to final
 * fields. inflate inflates the layout detached and passes the root to bind, which finds each view
 * in turn and builds the binding only when all three exist.
 */
package com.cb.peachu.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.ugc.R;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of layout/dialog_block_tip (ViewBinding's generated form).
 */
public final class DialogBlockTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView contentTv;

  /**
   * Reached only from bind, so all three TextViews are non-null by the time it runs.
   */
  private DialogBlockTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm, @NonNull TextView tvCancel, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvCancel = tvCancel;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself. When attachToParent is true, the tree is added
    // to parent below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_block_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockTipBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the missing view's id out of the block.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new DialogBlockTipBinding((LinearLayout) rootView, tvConfirm, tvCancel, contentTv);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
