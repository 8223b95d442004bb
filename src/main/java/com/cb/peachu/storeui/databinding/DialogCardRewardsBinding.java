/*
 * Binds the dialog_card_rewards layout. inflate builds the view tree and passes its root to bind.
 * bind finds the tv_i_know text, wraps it together with the root LinearLayout, and throws a
 * NullPointerException with the resource name if the text is absent.
 */
package com.cb.peachu.storeui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cb.peachu.storeui.R;

/** View binding of dialog_card_rewards.xml. */
public final class DialogCardRewardsBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvIKnow;

  private DialogCardRewardsBinding(LinearLayout rootView, TextView tvIKnow) {
    this.rootView = rootView;
    this.tvIKnow = tvIKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params; the root is added
    // to the parent afterwards, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_card_rewards, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogCardRewardsBinding bind(@NonNull View rootView) {
    TextView tvIKnow = rootView.findViewById(R.id.tv_i_know);
    if (tvIKnow == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_i_know));
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new DialogCardRewardsBinding((LinearLayout) rootView, tvIKnow);
  }
}
