/*
 * Binds the nine views of layout_make_call (a FrameLayout root with the remote picture, animation,
 * avatar, name, country flag, country name and the decline and pick-up rows) to typed fields.
 * inflate builds the view tree and hands it to bind. bind looks up each id in turn and throws a
 * NullPointerException naming the first id it cannot find. When every lookup succeeds, it wraps
 * all the views in one instance. The binding only holds references and never changes the views
 * itself.
 */
package com.cb.peachu.callkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import com.cb.peachu.callkit.R;

/** View binding of layout_make_call.xml. */
public final class LayoutMakeCallBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;
  public final ImageView remoteImg;
  public final LottieAnimationView lottieView;
  public final RoundedImageView ivRemoteAvatar;
  public final TextView tvRemoteName;
  public final ImageView ivCountry;
  public final TextView tvCountryName;
  public final LinearLayout llDecline;
  public final LinearLayout llPickUp;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private LayoutMakeCallBinding(FrameLayout rootView, ImageView remoteImg, LottieAnimationView lottieView, RoundedImageView ivRemoteAvatar, TextView tvRemoteName, ImageView ivCountry, TextView tvCountryName, LinearLayout llDecline, LinearLayout llPickUp) {
    this.rootView = rootView;
    this.remoteImg = remoteImg;
    this.lottieView = lottieView;
    this.ivRemoteAvatar = ivRemoteAvatar;
    this.tvRemoteName = tvRemoteName;
    this.ivCountry = ivCountry;
    this.tvCountryName = tvCountryName;
    this.llDecline = llDecline;
    this.llPickUp = llPickUp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // params and the adding follows the caller's flag; with attachToParent true, parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.layout_make_call, parent, false);
    if (attachToParent) parent.addView(root);
    // A freshly inflated root goes through the same lookups as a root the caller passes to bind.
    return bind(root);
  }

  @NonNull
  public static LayoutMakeCallBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all its descendants; each lookup is checked before the
    // next, so with both remote_img and lottie_view absent the message names remote_img.
    ImageView remoteImg = rootView.findViewById(R.id.remote_img);
    if (remoteImg == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.remote_img));
    LottieAnimationView lottieView = rootView.findViewById(R.id.lottie_view);
    if (lottieView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lottie_view));
    RoundedImageView ivRemoteAvatar = rootView.findViewById(R.id.iv_remote_avatar);
    if (ivRemoteAvatar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_remote_avatar));
    TextView tvRemoteName = rootView.findViewById(R.id.tv_remote_name);
    if (tvRemoteName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_remote_name));
    ImageView ivCountry = rootView.findViewById(R.id.iv_country);
    if (ivCountry == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_country));
    TextView tvCountryName = rootView.findViewById(R.id.tv_country_name);
    if (tvCountryName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_country_name));
    LinearLayout llDecline = rootView.findViewById(R.id.ll_decline);
    if (llDecline == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_decline));
    LinearLayout llPickUp = rootView.findViewById(R.id.ll_pick_up);
    if (llPickUp == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_pick_up));
    // Reached only when all eight lookups succeeded; the cast needs the root to be a FrameLayout,
    // otherwise it throws ClassCastException.
    return new LayoutMakeCallBinding((FrameLayout) rootView, remoteImg, lottieView, ivRemoteAvatar, tvRemoteName, ivCountry, tvCountryName, llDecline, llPickUp);
  }
}
