/*
 * Wraps the inflated login screen, whose root is a LinearLayout, and exposes its seven children as
 * public final fields. The inflate overloads end in bind, which looks up each child by id. bind
 * builds the binding only when every lookup succeeds. Otherwise it throws and names the first
 * missing view, so a returned binding never holds a null field.
 */
package com.cb.peachu.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.login.R;

/**
 * Holds the sign-in buttons, the logo images and the policy text of activity_login; all are required.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivFbLogin;

  @NonNull
  public final TextView ivGoogleLogin;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final TextView ivVisitorLogin;

  @NonNull
  public final TextView tvPasswordLogin;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView ivFbLogin, @NonNull TextView ivGoogleLogin, @NonNull ImageView ivLogin, @NonNull ImageView ivLoginLogo, @NonNull TextView ivVisitorLogin, @NonNull TextView tvPasswordLogin, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.ivFbLogin = ivFbLogin;
    this.ivGoogleLogin = ivGoogleLogin;
    this.ivLogin = ivLogin;
    this.ivLoginLogo = ivLoginLogo;
    this.ivVisitorLogin = ivVisitorLogin;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so inflate returns the layout's own root; with true it
    // would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // The root is attached only after inflation, so it still becomes the parent's child while
      // bind receives the root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in field order; when several views are missing, only the first in this order is
      // reported.
      id = R.id.ivFbLogin;
      TextView ivFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivFbLogin == null) {
        break missingId;
      }

      id = R.id.ivGoogleLogin;
      TextView ivGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleLogin == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.ivLoginLogo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.ivVisitorLogin;
      TextView ivVisitorLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorLogin == null) {
        break missingId;
      }

      id = R.id.tvPasswordLogin;
      TextView tvPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a LinearLayout fails with a
      // ClassCastException, not the missing-view message.
      return new ActivityLoginBinding((LinearLayout) rootView, ivFbLogin, ivGoogleLogin, ivLogin, ivLoginLogo, ivVisitorLogin, tvPasswordLogin, tvPolicy);
    }
    // Converts the leftover id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
