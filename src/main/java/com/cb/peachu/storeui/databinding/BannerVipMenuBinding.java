/*
 * Holds typed references to the views of the banner_vip_menu layout. bind looks up the
 * introduction text and then the title text under the given root, and throws a
 * NullPointerException naming the first one it cannot find. The root itself is both getRoot and
 * llBanner, so it must be a LinearLayout.
 */
package com.cb.peachu.storeui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.storeui.R;

/**
 * Binds a VIP banner page (banner_vip_menu): its body llBanner (the root) and its two texts.
 */
public final class BannerVipMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvTitle;

  private BannerVipMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIntroduction,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // llBanner is not looked up: the root is the banner body, so both fields point at the same
    // LinearLayout.
    this.llBanner = rootView;
    this.tvIntroduction = tvIntroduction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerVipMenuBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the exception below names the first one not
    // found; if only tvTitle is absent, id is R.id.tvTitle when the lookups stop.
    int id = R.id.tvIntroduction;
    TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
    if (tvIntroduction != null) {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle != null) {
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new BannerVipMenuBinding((LinearLayout) rootView, tvIntroduction, tvTitle);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
