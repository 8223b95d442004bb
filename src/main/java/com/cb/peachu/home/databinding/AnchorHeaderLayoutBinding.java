/*
 * Binds anchor_header_layout to typed fields: a RelativeLayout root and twelve views. They are the
 * host's avatar, flag and level icons, the video-call button, an animation, the age, name,
 * connection-rate, height-weight and like-count texts, and two video players. Both inflate forms
 * end in bind. bind looks up the ids in the order of the fields and throws a NullPointerException
 * naming the first missing one. So a binding only exists when every view was found, and no field
 * is ever null.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.cb.peachu.home.R;

/**
 * Holds the views of anchor_header_layout that the code reads; bind either finds them all or throws.
 */
public final class AnchorHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnchorAvatar;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvConnectionRate;

  @NonNull
  public final TextView tvHeightWeight;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  @NonNull
  public final StandardGSYVideoPlayer videoPlayerMain;

  /**
   * Private, so the only way to an instance is bind, which passes all views only after every
   * lookup succeeded.
   */
  private AnchorHeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnchorAvatar, @NonNull ImageView ivCountry, @NonNull ImageView ivLevel, @NonNull ImageView ivVideoCall, @NonNull LottieAnimationView lottieView, @NonNull TextView tvAge, @NonNull TextView tvAnchorName, @NonNull TextView tvConnectionRate, @NonNull TextView tvHeightWeight, @NonNull TextView tvLikeCount, @NonNull StandardGSYVideoPlayer videoPlayer, @NonNull StandardGSYVideoPlayer videoPlayerMain) {
    this.rootView = rootView;
    this.ivAnchorAvatar = ivAnchorAvatar;
    this.ivCountry = ivCountry;
    this.ivLevel = ivLevel;
    this.ivVideoCall = ivVideoCall;
    this.lottieView = lottieView;
    this.tvAge = tvAge;
    this.tvAnchorName = tvAnchorName;
    this.tvConnectionRate = tvConnectionRate;
    this.tvHeightWeight = tvHeightWeight;
    this.tvLikeCount = tvLikeCount;
    this.videoPlayer = videoPlayer;
    this.videoPlayerMain = videoPlayerMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates a detached root without parent layout
    // params and never calls addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params while attaching stays under the
    // caller's flag; with the flag true, parent must be non-null.
    View root = inflater.inflate(R.layout.anchor_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that view's id. For example, if only
    // tvAge is absent, the first five lookups succeed, the sixth breaks out, and the message names
    // tvAge.
    missingId: {
      id = R.id.ivAnchorAvatar;
      // ViewBindings.findChildViewById looks among the root's children and their descendants, not
      // at the root itself.
      ImageView ivAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.ivCountry;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivVideoCall;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tvConnectionRate;
      TextView tvConnectionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionRate == null) {
        break missingId;
      }

      id = R.id.tvHeightWeight;
      TextView tvHeightWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightWeight == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // Both players are looked up as StandardGSYVideoPlayer under two distinct ids; either one
      // missing ends bind with its own id in the message.
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoPlayerMain;
      StandardGSYVideoPlayer videoPlayerMain = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerMain == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the cast needs the root to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new AnchorHeaderLayoutBinding((RelativeLayout) rootView, ivAnchorAvatar, ivCountry, ivLevel, ivVideoCall, lottieView, tvAge, tvAnchorName, tvConnectionRate, tvHeightWeight, tvLikeCount, videoPlayer, videoPlayerMain);
    }
    // getResourceName gives the full name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
