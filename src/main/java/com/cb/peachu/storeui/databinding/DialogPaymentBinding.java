/*
 * Binds the dialog_payment layout: a banner image, a time text, a payment list, a product list, a
 * pay button text and a text for the count of the user's cards. inflate builds the view tree and
 * hands its root to bind. bind looks up the six views in field order and throws a
 * NullPointerException naming the first one missing. The root must be a LinearLayout.
 */
package com.cb.peachu.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cb.peachu.storeui.R;

/** View binding of dialog_payment.xml. */
public final class DialogPaymentBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView ivBanner;
  public final TextView tvTime;
  /**
   * Both lists are RecyclerViews; each shows rows only once the caller gives it a layout manager
   * and an adapter.
   */
  public final RecyclerView rvPaymentList;
  public final RecyclerView rvProductList;
  public final TextView btnPay;
  public final TextView tvMyCardsNum;

  private DialogPaymentBinding(LinearLayout rootView, ImageView ivBanner, TextView tvTime, RecyclerView rvPaymentList, RecyclerView rvProductList, TextView btnPay, TextView tvMyCardsNum) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvTime = tvTime;
    this.rvPaymentList = rvPaymentList;
    this.rvProductList = rvProductList;
    this.btnPay = btnPay;
    this.tvMyCardsNum = tvMyCardsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a given parent only provides layout params, and the root is
    // added to it afterwards only on request.
    View root = inflater.inflate(R.layout.dialog_payment, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogPaymentBinding bind(@NonNull View rootView) {
    // Lookups stop at the first absent view. If rv_payment_list and btn_pay are both absent, the
    // message names rv_payment_list.
    ImageView ivBanner = rootView.findViewById(R.id.iv_banner);
    if (ivBanner == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_banner));
    TextView tvTime = rootView.findViewById(R.id.tv_time);
    if (tvTime == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_time));
    RecyclerView rvPaymentList = rootView.findViewById(R.id.rv_payment_list);
    if (rvPaymentList == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_payment_list));
    RecyclerView rvProductList = rootView.findViewById(R.id.rv_product_list);
    if (rvProductList == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_product_list));
    TextView btnPay = rootView.findViewById(R.id.btn_pay);
    if (btnPay == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_pay));
    TextView tvMyCardsNum = rootView.findViewById(R.id.tv_my_cards_num);
    if (tvMyCardsNum == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_my_cards_num));
    // The cast requires the root to be a LinearLayout.
    return new DialogPaymentBinding((LinearLayout) rootView, ivBanner, tvTime, rvPaymentList, rvProductList, btnPay, tvMyCardsNum);
  }
}
