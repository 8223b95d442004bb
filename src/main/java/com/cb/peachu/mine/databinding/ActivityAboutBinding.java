/*
 * Holds the about screen's linear root with its version text and logo image. inflate builds the
 * view tree and hands it to bind, which finds both children by id and constructs the binding only
 * when each is found.
 */
package com.cb.peachu.mine.databinding;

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
import com.cb.peachu.mine.R;

/**
 * Typed handles to the views of activity_about.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Private, so bind is the only way in, and every field is non-null once built.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVersion, @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. Attaching is left to addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child view of {@code rootView}; throws if one is missing.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the last id tried, so the exception below names the first missing view in this
      // order: tv_version before iv_logo.
      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, tvVersion, ivLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
