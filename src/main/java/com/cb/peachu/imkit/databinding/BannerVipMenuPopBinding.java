/*
 * Gives typed access to a banner page's clickable body and its picture. bind throws if either one
 * cannot be found.
 */
package com.cb.peachu.imkit.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.imkit.R;

/**
 * Binds a banner page (banner_ad_item_layout and the like): its picture topPic and its clickable
 * body llBanner, which may be the root itself.
 */
public final class BannerVipMenuPopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View llBanner;

  @NonNull
  public final ImageView topPic;

  private BannerVipMenuPopBinding(@NonNull View rootView, @NonNull View llBanner,
      @NonNull ImageView topPic) {
    this.rootView = rootView;
    this.llBanner = llBanner;
    this.topPic = topPic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerVipMenuPopBinding bind(@NonNull View rootView) {
    // findChildViewById searches only below the root, so a root that carries the llBanner id
    // itself is taken directly.
    View llBanner = rootView.getId() == R.id.llBanner ? rootView : ViewBindings.findChildViewById(rootView, R.id.llBanner);
    ImageView topPic = ViewBindings.findChildViewById(rootView, R.id.topPic);
    if (llBanner == null || topPic == null) {
      // llBanner is checked first, so when both views are missing the message names llBanner.
      String missing = rootView.getResources().getResourceName(llBanner == null ? R.id.llBanner : R.id.topPic);
      throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
    return new BannerVipMenuPopBinding(rootView, llBanner, topPic);
  }
}
