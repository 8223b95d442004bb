/*
 * Holds typed references to the views of the banner_vip_menu_pop layout: the top picture and the
 * introduction and title texts. bind looks them up in that order under the given root and throws a
 * NullPointerException naming the first one missing. The root serves as both getRoot and llBanner.
 */
package com.cb.peachu.storeui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.storeui.R;

/**
 * Binds a VIP popup banner page (banner_vip_menu_pop): its body llBanner (the root), the picture
 * topPic and its two texts.
 */
public final class BannerVipMenuPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final ImageView topPic;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvTitle;

  private BannerVipMenuPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView topPic,
      @NonNull TextView tvIntroduction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // llBanner is the root itself, not a child, so it needs no lookup.
    this.llBanner = rootView;
    this.topPic = topPic;
    this.tvIntroduction = tvIntroduction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerVipMenuPopBinding bind(@NonNull View rootView) {
    // id follows each lookup in turn. If topPic and tvTitle are both absent, the nested checks
    // stop at topPic, and the message names topPic.
    int id = R.id.topPic;
    ImageView topPic = ViewBindings.findChildViewById(rootView, id);
    if (topPic != null) {
      id = R.id.tvIntroduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction != null) {
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
          // All three views were found; the cast still requires the root to be a LinearLayout.
          return new BannerVipMenuPopBinding((LinearLayout) rootView, topPic, tvIntroduction, tvTitle);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
