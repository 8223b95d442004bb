/*
 * Wraps the text-header layout, whose root is itself the single TextView, so getRoot and
 * tvTipsContent return the same object. Callers either inflate through one of the inflate
 * overloads or bind an already inflated view.
 */
package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cb.peachu.imkit.R;

public final class LayoutChatTextHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTipsContent;

  private LayoutChatTextHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvTipsContent) {
    this.rootView = rootView;
    this.tvTipsContent = tvTipsContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatTextHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. If attachToParent is
    // true and parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.layout_chat_text_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatTextHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the content view, so no child lookup happens and a root that is not a
    // TextView fails here with ClassCastException.
    TextView tvTipsContent = (TextView) rootView;

    return new LayoutChatTextHeaderBinding((TextView) rootView, tvTipsContent);
  }
}
