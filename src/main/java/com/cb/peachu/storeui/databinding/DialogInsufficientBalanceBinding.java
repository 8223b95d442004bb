/*
 * Binds the dialog_insufficient_balance layout: the get-more-cards row, the close image and the
 * top-up row. inflate builds the view tree and hands its root to bind. bind looks up
 * ll_get_more_cards, iv_close and ll_top_up in that order, and throws a NullPointerException with
 * the resource name of the first one absent. getRoot returns the root LinearLayout.
 */
package com.cb.peachu.storeui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cb.peachu.storeui.R;

/** View binding of dialog_insufficient_balance.xml. */
public final class DialogInsufficientBalanceBinding implements ViewBinding {
  private final LinearLayout rootView;
  /**
   * Both action rows are bound as LinearLayouts, so a layout that puts any other view type under
   * their ids fails at bind with ClassCastException.
   */
  public final LinearLayout llGetMoreCards;
  public final ImageView ivClose;
  public final LinearLayout llTopUp;

  private DialogInsufficientBalanceBinding(LinearLayout rootView, LinearLayout llGetMoreCards, ImageView ivClose, LinearLayout llTopUp) {
    this.rootView = rootView;
    this.llGetMoreCards = llGetMoreCards;
    this.ivClose = ivClose;
    this.llTopUp = llTopUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsufficientBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsufficientBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if any, only provides layout params, and the root is
    // added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_insufficient_balance, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogInsufficientBalanceBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view. If ll_get_more_cards and ll_top_up are both absent,
    // only ll_get_more_cards appears in the message.
    LinearLayout llGetMoreCards = rootView.findViewById(R.id.ll_get_more_cards);
    if (llGetMoreCards == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_get_more_cards));
    ImageView ivClose = rootView.findViewById(R.id.iv_close);
    if (ivClose == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_close));
    LinearLayout llTopUp = rootView.findViewById(R.id.ll_top_up);
    if (llTopUp == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_top_up));
    // The cast requires the root to be a LinearLayout.
    return new DialogInsufficientBalanceBinding((LinearLayout) rootView, llGetMoreCards, ivClose, llTopUp);
  }
}
