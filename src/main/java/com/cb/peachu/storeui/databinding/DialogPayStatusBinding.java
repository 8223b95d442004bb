/*
 * Binds the dialog_pay_status layout: a result image, a title, a result text, back and confirm
 * texts, a button row and a dismiss image. inflate builds the view tree and hands its root to
 * bind. bind looks up seven views in field order and throws a NullPointerException naming the
 * first resource it cannot find. getRoot returns the root LinearLayout.
 */
package com.cb.peachu.storeui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cb.peachu.storeui.R;

/** View binding of dialog_pay_status.xml. */
public final class DialogPayStatusBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView payResultImg;
  public final TextView titleTv;
  public final TextView payResultTv;
  public final TextView btnBack;
  public final TextView btnConfirm;
  /**
   * btnLayout is bound as its own LinearLayout field, besides btnBack and btnConfirm.
   */
  public final LinearLayout btnLayout;
  public final ImageView dismissBtn;

  private DialogPayStatusBinding(LinearLayout rootView, ImageView payResultImg, TextView titleTv, TextView payResultTv, TextView btnBack, TextView btnConfirm, LinearLayout btnLayout, ImageView dismissBtn) {
    this.rootView = rootView;
    this.payResultImg = payResultImg;
    this.titleTv = titleTv;
    this.payResultTv = payResultTv;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnLayout = btnLayout;
    this.dismissBtn = dismissBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so a given parent only provides layout params; attaching
    // waits for the next line and happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pay_status, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogPayStatusBinding bind(@NonNull View rootView) {
    // Each lookup runs only after the ones before it succeed. If title_tv and dismiss_btn are both
    // absent, the message names title_tv, and dismiss_btn is never checked.
    ImageView payResultImg = rootView.findViewById(R.id.pay_result_img);
    if (payResultImg == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_result_img));
    TextView titleTv = rootView.findViewById(R.id.title_tv);
    if (titleTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_tv));
    TextView payResultTv = rootView.findViewById(R.id.pay_result_tv);
    if (payResultTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pay_result_tv));
    TextView btnBack = rootView.findViewById(R.id.btn_back);
    if (btnBack == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_back));
    TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
    if (btnConfirm == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_confirm));
    LinearLayout btnLayout = rootView.findViewById(R.id.btn_layout);
    if (btnLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_layout));
    ImageView dismissBtn = rootView.findViewById(R.id.dismiss_btn);
    if (dismissBtn == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dismiss_btn));
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new DialogPayStatusBinding((LinearLayout) rootView, payResultImg, titleTv, payResultTv, btnBack, btnConfirm, btnLayout, dismissBtn);
  }
}
