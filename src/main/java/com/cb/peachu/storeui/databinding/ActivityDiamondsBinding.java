/*
 * Holds typed references to eighteen views of the activity_diamonds layout, whose root is a
 * LinearLayout. inflate builds the tree without attaching it, optionally adds it to a parent, and
 * hands the root to bind. bind fetches the views by ID in a fixed order and either returns a
 * holder whose public final fields point at them or throws, naming the first ID it could not find.
 * Since the fields are set once in the private constructor, a holder never refers to a different
 * view tree after creation.
 */
package com.cb.peachu.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.storeui.R;
import com.ui.view.BroadcastView;
import com.ui.view.CountDownView;

public final class ActivityDiamondsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnOrderRecord;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final LinearLayout llCoins;

  @NonNull
  public final RelativeLayout llNewPack;

  @NonNull
  public final LinearLayout llNewpackDiamonds;

  @NonNull
  public final LinearLayout llTitleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so callers can use only View methods on the title bar without casting.
   */
  @NonNull
  public final View titleBarView;

  @NonNull
  public final TextView tvCoinPack;

  @NonNull
  public final TextView tvCoinTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiamondsDiscount;

  @NonNull
  public final TextView tvDiamondsNum;

  @NonNull
  public final TextView tvNewPackPrice;

  @NonNull
  public final TextView tvNewpackDiamonds;

  @NonNull
  public final TextView tvNewpackTitle;

  /**
   * Reached only through bind, which guarantees every argument was found before construction.
   */
  private ActivityDiamondsBinding(@NonNull LinearLayout rootView,
      @NonNull BroadcastView broadcastView, @NonNull ImageView btnBack,
      @NonNull ImageView btnOrderRecord, @NonNull CountDownView countDownView,
      @NonNull LinearLayout llCoins, @NonNull RelativeLayout llNewPack,
      @NonNull LinearLayout llNewpackDiamonds, @NonNull LinearLayout llTitleView,
      @NonNull RecyclerView recyclerView, @NonNull View titleBarView, @NonNull TextView tvCoinPack,
      @NonNull TextView tvCoinTitle, @NonNull TextView tvDesc, @NonNull TextView tvDiamondsDiscount,
      @NonNull TextView tvDiamondsNum, @NonNull TextView tvNewPackPrice,
      @NonNull TextView tvNewpackDiamonds, @NonNull TextView tvNewpackTitle) {
    this.rootView = rootView;
    this.broadcastView = broadcastView;
    this.btnBack = btnBack;
    this.btnOrderRecord = btnOrderRecord;
    this.countDownView = countDownView;
    this.llCoins = llCoins;
    this.llNewPack = llNewPack;
    this.llNewpackDiamonds = llNewpackDiamonds;
    this.llTitleView = llTitleView;
    this.recyclerView = recyclerView;
    this.titleBarView = titleBarView;
    this.tvCoinPack = tvCoinPack;
    this.tvCoinTitle = tvCoinTitle;
    this.tvDesc = tvDesc;
    this.tvDiamondsDiscount = tvDiamondsDiscount;
    this.tvDiamondsNum = tvDiamondsNum;
    this.tvNewPackPrice = tvNewPackPrice;
    this.tvNewpackDiamonds = tvNewpackDiamonds;
    this.tvNewpackTitle = tvNewpackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returning the LinearLayout rather than View lets callers use LinearLayout methods without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityDiamondsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the tree is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiamondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root that bind expects;
    // attaching, if requested, happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_diamonds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiamondsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit for any missing view: each step stores the ID it is
    // about to look up, and a null result breaks out with id still naming that view. For example,
    // if tv_desc is absent, the twelve lookups before it succeed, id equals R.id.tv_desc, and the
    // error message carries that resource's name.
    missingId: {
      id = R.id.broadcastView;
      // findChildViewById searches rootView's children, and the typed local relies on the view
      // under this ID being a BroadcastView; a view of another type under this ID would fail the
      // cast.
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_order_record;
      ImageView btnOrderRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderRecord == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.ll_coins;
      LinearLayout llCoins = ViewBindings.findChildViewById(rootView, id);
      if (llCoins == null) {
        break missingId;
      }

      id = R.id.ll_new_pack;
      RelativeLayout llNewPack = ViewBindings.findChildViewById(rootView, id);
      if (llNewPack == null) {
        break missingId;
      }

      id = R.id.ll_newpack_diamonds;
      LinearLayout llNewpackDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (llNewpackDiamonds == null) {
        break missingId;
      }

      id = R.id.ll_title_view;
      LinearLayout llTitleView = ViewBindings.findChildViewById(rootView, id);
      if (llTitleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_coin_pack;
      TextView tvCoinPack = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPack == null) {
        break missingId;
      }

      id = R.id.tv_coin_title;
      TextView tvCoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_discount;
      TextView tvDiamondsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsDiscount == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_num;
      TextView tvDiamondsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsNum == null) {
        break missingId;
      }

      id = R.id.tv_new_pack_price;
      TextView tvNewPackPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPackPrice == null) {
        break missingId;
      }

      id = R.id.tv_newpack_diamonds;
      TextView tvNewpackDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvNewpackDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_newpack_title;
      TextView tvNewpackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewpackTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than a missing-ID error.
      return new ActivityDiamondsBinding((LinearLayout) rootView, broadcastView, btnBack,
          btnOrderRecord, countDownView, llCoins, llNewPack, llNewpackDiamonds, llTitleView,
          recyclerView, titleBarView, tvCoinPack, tvCoinTitle, tvDesc, tvDiamondsDiscount,
          tvDiamondsNum, tvNewPackPrice, tvNewpackDiamonds, tvNewpackTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception reports a
    // readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
