/*
 * Binds the dialog_charge_willingness_coin layout: the price, product, gift and discount texts,
 * the close and buy texts, and an animation view. inflate builds the view tree and hands its root
 * to bind. bind looks up the seven views in field order and stops at the first one missing with a
 * NullPointerException naming its resource. The constructor is private, so instances come only
 * from bind.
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

/** View binding of dialog_charge_willingness_coin.xml. */
public final class DialogChargeWillingnessCoinBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView priceTv;
  public final TextView productTv;
  public final TextView giveProductTv;
  public final TextView discountTv;
  /**
   * closeBtn and buyBtn are typed as TextView, so bind throws ClassCastException if the layout
   * puts another kind of view under those ids.
   */
  public final TextView closeBtn;
  public final TextView buyBtn;
  /**
   * animView is kept as a plain View, so any view type under anim_view binds.
   */
  public final View animView;

  private DialogChargeWillingnessCoinBinding(LinearLayout rootView, TextView priceTv, TextView productTv, TextView giveProductTv, TextView discountTv, TextView closeBtn, TextView buyBtn, View animView) {
    this.rootView = rootView;
    this.priceTv = priceTv;
    this.productTv = productTv;
    this.giveProductTv = giveProductTv;
    this.discountTv = discountTv;
    this.closeBtn = closeBtn;
    this.buyBtn = buyBtn;
    this.animView = animView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeWillingnessCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeWillingnessCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given; the parent only supplies layout
    // params, and the next line attaches only on request.
    View root = inflater.inflate(R.layout.dialog_charge_willingness_coin, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogChargeWillingnessCoinBinding bind(@NonNull View rootView) {
    // Lookups run top to bottom and stop at the first absent id. With discount_tv and buy_btn both
    // absent, the message names discount_tv, and buy_btn is never looked up.
    TextView priceTv = rootView.findViewById(R.id.price_tv);
    if (priceTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.price_tv));
    TextView productTv = rootView.findViewById(R.id.product_tv);
    if (productTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_tv));
    TextView giveProductTv = rootView.findViewById(R.id.give_product_tv);
    if (giveProductTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.give_product_tv));
    TextView discountTv = rootView.findViewById(R.id.discount_tv);
    if (discountTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.discount_tv));
    TextView closeBtn = rootView.findViewById(R.id.close_btn);
    if (closeBtn == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.close_btn));
    TextView buyBtn = rootView.findViewById(R.id.buy_btn);
    if (buyBtn == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buy_btn));
    View animView = rootView.findViewById(R.id.anim_view);
    if (animView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.anim_view));
    // Every view has been found by this point; the root still has to be a LinearLayout for the
    // cast.
    return new DialogChargeWillingnessCoinBinding((LinearLayout) rootView, priceTv, productTv, giveProductTv, discountTv, closeBtn, buyBtn, animView);
  }
}
