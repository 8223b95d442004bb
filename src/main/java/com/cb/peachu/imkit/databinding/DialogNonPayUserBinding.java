/*
 * Gives typed access to the two buttons of dialog_non_pay_user. The root is kept as a plain View,
 * so the layout's root may be of any type.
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

/** View binding for dialog_non_pay_user. */
public final class DialogNonPayUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView cancelBtn;
  @NonNull
  public final TextView confirmBtn;

  private DialogNonPayUserBinding(@NonNull View rootView, @NonNull TextView cancelBtn, @NonNull TextView confirmBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNonPayUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNonPayUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand afterwards. The parent still supplies
    // layout params, while bind receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_non_pay_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNonPayUserBinding bind(@NonNull View rootView) {
    // The layout ids cancel_btn and confirm_btn map to the fields cancelBtn and confirmBtn. Both
    // are found with findViewById anywhere under the root.
    return new DialogNonPayUserBinding(rootView, rootView.findViewById(R.id.cancel_btn), rootView.findViewById(R.id.confirm_btn));
  }
}
