/*
 * Binds the user info layout's eleven views to typed fields. inflate adds the layout's views to
 * the caller's parent, then calls bind on that parent. bind looks up each required view by id in a
 * fixed order and constructs the binding once all are present. A missing view stops the lookups
 * and raises an exception carrying that view's resource name.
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

/**
 * bind is the only caller of the private constructor, so each public field holds a view that was
 * located under the root.
 */
public final class MineUserInfoLayoutBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnSocialLogin;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RelativeLayout mineUserInfoLayout;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Assigns the references unchecked; nulls were already ruled out by bind.
   */
  private MineUserInfoLayoutBinding(@NonNull View rootView, @NonNull TextView btnSocialLogin,
      @NonNull ImageView ivLevel, @NonNull ImageView ivSettings, @NonNull ImageView ivShare,
      @NonNull RoundedImageView ivUserAvatar, @NonNull LinearLayout llLevel,
      @NonNull LinearLayout llMask, @NonNull LinearLayout llName,
      @NonNull RelativeLayout mineUserInfoLayout, @NonNull TextView tvUserId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSocialLogin = btnSocialLogin;
    this.ivLevel = ivLevel;
    this.ivSettings = ivSettings;
    this.ivShare = ivShare;
    this.ivUserAvatar = ivUserAvatar;
    this.llLevel = llLevel;
    this.llMask = llMask;
    this.llName = llName;
    this.mineUserInfoLayout = mineUserInfoLayout;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the binding came from inflate, this is the caller's parent rather than a newly inflated
    // view.
    return rootView;
  }

  /**
   * Inflates {@code mine_user_info_layout} into {@code parent} and binds the parent.
   */
  @NonNull
  public static MineUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before inflation, because the
    // two-argument inflate attaches the views to parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.mine_user_info_layout, parent);
    // Binding the parent means its earlier children are searched along with the newly added views.
    return bind(parent);
  }

  /**
   * Looks up every required child view of {@code rootView}; throws if one is missing.
   */
  @NonNull
  public static MineUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, once a null result breaks out of the labeled block, it still
    // holds the missing view's id.
    int id;
    missingId: {
      id = R.id.btn_social_login;
      TextView btnSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialLogin == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RoundedImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.llMask;
      LinearLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      // This RelativeLayout is looked up under rootView like the other views, so it is stored in
      // its own field separate from rootView, even though its id matches the layout's name.
      id = R.id.mine_user_info_layout;
      RelativeLayout mineUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have found their views.
      return new MineUserInfoLayoutBinding(rootView, btnSocialLogin, ivLevel, ivSettings,
          ivShare, ivUserAvatar, llLevel, llMask, llName, mineUserInfoLayout, tvUserId,
          tvUserName);
    }
    // Converts the first missing id into its "package:type/entry" name for the message; later ids
    // are never checked once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
