/*
 * Binds the photo-preview layout's four required views (the Banner pager, the back button, the
 * unlock label and the indicator label) to final fields. inflate creates the tree and passes it to
 * bind. bind stops at the first absent id, so a caller never receives a binding with a null view.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.youth.banner.Banner;

/**
 * View binding of layout/activity_preview_photo (ViewBinding's generated form).
 */
public final class ActivityPreviewPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvIndicator;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private ActivityPreviewPhotoBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner, @NonNull ImageView btnBack, @NonNull TextView tvUnlock, @NonNull TextView tvIndicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBack = btnBack;
    this.tvUnlock = tvUnlock;
    this.tvIndicator = tvIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and attachToParent is applied by hand afterwards. Passing
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first missing view ends the block and later ids are not
    // checked, so the message names only that one.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; otherwise the cast throws.
      return new ActivityPreviewPhotoBinding((RelativeLayout) rootView, banner, btnBack, tvUnlock, tvIndicator);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
