/*
 * Binds activity_payment, whose root is a ConstraintLayout, to a holder of ten typed child views,
 * among them a Button, a RecyclerView and a BorderTextView. The inflate overloads create the tree
 * unattached and pass its root to bind, which resolves the views by ID one after another and fails
 * fast on the first absent one. Callers keep the returned instance and use its fields and getRoot
 * instead of calling findViewById.
 */
package com.cb.peachu.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.storeui.R;
import com.ui.view.BorderTextView;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final FrameLayout flMyBg;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCoinTitle;

  /**
   * A custom view type from com.ui.view; bind's lookup for tv_diamonds_price is typed to it, so
   * the layout must declare that class under this ID or the cast fails.
   */
  @NonNull
  public final BorderTextView tvDiamondsPrice;

  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnPay, @NonNull FrameLayout flMyBg, @NonNull ImageView ivCoins,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvCoinTitle,
      @NonNull BorderTextView tvDiamondsPrice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.flMyBg = flMyBg;
    this.ivCoins = ivCoins;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCoinTitle = tvCoinTitle;
    this.tvDiamondsPrice = tvDiamondsPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout attributes get no container params, leaving sizing
    // to whichever container adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; addView then attaches it, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id before searching, so when a null result breaks out of the block, id
    // holds the missing view's ID: if flMyBg is missing, btn_back and btn_pay were found, id is
    // R.id.flMyBg, and the exception names it.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.flMyBg;
      FrameLayout flMyBg = ViewBindings.findChildViewById(rootView, id);
      if (flMyBg == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      ImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_coin_title;
      TextView tvCoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTitle == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_price;
      BorderTextView tvDiamondsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsPrice == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes a ConstraintLayout root.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, btnBack, btnPay, flMyBg,
          ivCoins, llContent, recyclerView, tv1, tv2, tvCoinTitle, tvDiamondsPrice);
    }
    // Converts the numeric ID to its resource name, which requires the ID to exist in rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
