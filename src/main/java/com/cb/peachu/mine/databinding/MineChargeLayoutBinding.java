/*
 * Binds the charge layout's eleven views so callers reach them through typed fields instead of
 * repeated id lookups. inflate adds the layout's views to the given parent, then hands that parent
 * to bind. bind looks up each required view under the root, in a fixed order. If every lookup
 * succeeds it builds the immutable binding; otherwise it throws, naming the first missing id.
 */
package com.cb.peachu.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.mine.R;
import com.ui.view.ShimmerLayout;

import java.util.Objects;

/**
 * Instances come only from bind, because the constructor is private, so every public field holds a
 * view that was actually found under the root.
 */
public final class MineChargeLayoutBinding implements ViewBinding {

  /**
   * The view that bind received; when created through inflate this is the caller's parent, not a
   * view inflated from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivImageCoin;

  @NonNull
  public final ImageView ivImageVip;

  @NonNull
  public final LinearLayout llDiamondLayout;

  @NonNull
  public final RelativeLayout rlCoin;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final ShimmerLayout shimmerVipLayout;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiamonds;

  @NonNull
  public final TextView tvDiamondsVip;

  @NonNull
  public final TextView tvVip;

  /**
   * Stores the references without checking them; bind has already rejected every null before
   * calling this.
   */
  private MineChargeLayoutBinding(@NonNull View rootView, @NonNull ImageView ivImageCoin,
      @NonNull ImageView ivImageVip, @NonNull LinearLayout llDiamondLayout,
      @NonNull RelativeLayout rlCoin, @NonNull RelativeLayout rlVip,
      @NonNull ShimmerLayout shimmerVipLayout, @NonNull TextView tvCoins,
      @NonNull TextView tvDate, @NonNull TextView tvDiamonds, @NonNull TextView tvDiamondsVip,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.ivImageCoin = ivImageCoin;
    this.ivImageVip = ivImageVip;
    this.llDiamondLayout = llDiamondLayout;
    this.rlCoin = rlCoin;
    this.rlVip = rlVip;
    this.shimmerVipLayout = shimmerVipLayout;
    this.tvCoins = tvCoins;
    this.tvDate = tvDate;
    this.tvDiamonds = tvDiamonds;
    this.tvDiamondsVip = tvDiamondsVip;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent, so attaching getRoot() to another container would
    // move that parent rather than a new subtree.
    return rootView;
  }

  /**
   * Inflates {@code mine_charge_layout} into {@code parent} and binds the parent.
   */
  @NonNull
  public static MineChargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated; the
    // two-argument inflate attaches the layout's views to parent, so parent must exist.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.mine_charge_layout, parent);
    // Binding parent means the lookups search everything under it, including any views it already
    // held before this inflation.
    return bind(parent);
  }

  /**
   * Looks up every required child view of {@code rootView}; throws if one is missing.
   */
  @NonNull
  public static MineChargeLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a null result breaks out of the labeled block,
    // it still holds the id of the view that was missing.
    int id;
    missingId: {
      // Lookups stop at the first miss; for example, if both rl_vip and tv_date were absent, only
      // rl_vip would be reported.
      id = R.id.iv_image_coin;
      ImageView ivImageCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCoin == null) {
        break missingId;
      }

      id = R.id.iv_image_vip;
      ImageView ivImageVip = ViewBindings.findChildViewById(rootView, id);
      if (ivImageVip == null) {
        break missingId;
      }

      id = R.id.ll_diamond_layout;
      LinearLayout llDiamondLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondLayout == null) {
        break missingId;
      }

      id = R.id.rl_coin;
      RelativeLayout rlCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.shimmer_vip_layout;
      ShimmerLayout shimmerVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVipLayout == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_diamonds;
      TextView tvDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_vip;
      TextView tvDiamondsVip = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsVip == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have returned a view.
      return new MineChargeLayoutBinding(rootView, ivImageCoin, ivImageVip, llDiamondLayout,
          rlCoin, rlVip, shimmerVipLayout, tvCoins, tvDate, tvDiamonds, tvDiamondsVip, tvVip);
    }
    // getResourceName turns the integer id into its full "package:type/entry" name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so nothing at compile time
    // prompts callers to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
