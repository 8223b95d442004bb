/*
 * Binds the dialog_charge_coin layout: the coin list, the close image and the coin count text.
 * inflate builds the view tree and hands its root to bind. bind looks up coin_recycler, iv_close
 * and tv_coins in that order, and throws a NullPointerException naming the resource of the first
 * one absent. The root must be a LinearLayout, and getRoot returns it.
 */
package com.cb.peachu.storeui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cb.peachu.storeui.R;

/** View binding of dialog_charge_coin.xml. */
public final class DialogChargeCoinBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView coinRecycler;
  public final ImageView ivClose;
  public final TextView tvCoins;

  private DialogChargeCoinBinding(LinearLayout rootView, RecyclerView coinRecycler, ImageView ivClose, TextView tvCoins) {
    this.rootView = rootView;
    this.coinRecycler = coinRecycler;
    this.ivClose = ivClose;
    this.tvCoins = tvCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching happens on the
    // next line, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_charge_coin, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogChargeCoinBinding bind(@NonNull View rootView) {
    // Checks run in field order and stop at the first failure, so if both iv_close and tv_coins
    // are absent, the message names iv_close.
    RecyclerView coinRecycler = rootView.findViewById(R.id.coin_recycler);
    if (coinRecycler == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.coin_recycler));
    ImageView ivClose = rootView.findViewById(R.id.iv_close);
    if (ivClose == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_close));
    TextView tvCoins = rootView.findViewById(R.id.tv_coins);
    if (tvCoins == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_coins));
    // Casting the root throws ClassCastException unless it is a LinearLayout.
    return new DialogChargeCoinBinding((LinearLayout) rootView, coinRecycler, ivClose, tvCoins);
  }
}
