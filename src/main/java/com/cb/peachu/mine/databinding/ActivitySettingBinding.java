/*
 * Binds the settings screen: a linear root whose rows are mostly RelativeLayouts, plus a logout
 * text and a SwitchCompat with its icon and two texts. bind finds the thirteen children in
 * declaration order and stops at the first missing one. inflate only inflates activity_setting and
 * delegates to bind.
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.mine.R;

/**
 * Typed handles to the views of activity_setting.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlTermsService;

  @NonNull
  public final RelativeLayout rlOptions;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlRateApp;

  /**
   * Unlike the neighbouring rows this one is a TextView, so a layout that gives the logout id to a
   * RelativeLayout row fails the cast in bind.
   */
  @NonNull
  public final TextView logout;

  @NonNull
  public final RelativeLayout rlAccountCancel;

  @NonNull
  public final RelativeLayout rlBlacklist;

  @NonNull
  public final RelativeLayout rlFavLanguage;

  /**
   * Typed SwitchCompat from AppCompat; a platform Switch carrying top_switch is not a SwitchCompat
   * and would fail the assignment in bind.
   */
  @NonNull
  public final SwitchCompat topSwitch;

  @NonNull
  public final ImageView ivTopSwitch;

  @NonNull
  public final TextView switchStatusTv;

  @NonNull
  public final TextView favLanguageTv;

  /**
   * Arguments are positional and most share the type RelativeLayout. Swapping two of them in the
   * call at the end of bind would still compile and silently swap the fields.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlPrivacyPolicy, @NonNull RelativeLayout rlTermsService, @NonNull RelativeLayout rlOptions, @NonNull RelativeLayout rlLanguage, @NonNull RelativeLayout rlRateApp, @NonNull TextView logout, @NonNull RelativeLayout rlAccountCancel, @NonNull RelativeLayout rlBlacklist, @NonNull RelativeLayout rlFavLanguage, @NonNull SwitchCompat topSwitch, @NonNull ImageView ivTopSwitch, @NonNull TextView switchStatusTv, @NonNull TextView favLanguageTv) {
    this.rootView = rootView;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlTermsService = rlTermsService;
    this.rlOptions = rlOptions;
    this.rlLanguage = rlLanguage;
    this.rlRateApp = rlRateApp;
    this.logout = logout;
    this.rlAccountCancel = rlAccountCancel;
    this.rlBlacklist = rlBlacklist;
    this.rlFavLanguage = rlFavLanguage;
    this.topSwitch = topSwitch;
    this.ivTopSwitch = ivTopSwitch;
    this.switchStatusTv = switchStatusTv;
    this.favLanguageTv = favLanguageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the view reaches parent at most once, through addView below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child view of {@code rootView}; throws if one is missing.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Every check below either advances or breaks out with id left on the view that was not found;
    // no partial binding is ever returned.
    missingId: {
      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_terms_service;
      RelativeLayout rlTermsService = ViewBindings.findChildViewById(rootView, id);
      if (rlTermsService == null) {
        break missingId;
      }

      id = R.id.rl_options;
      RelativeLayout rlOptions = ViewBindings.findChildViewById(rootView, id);
      if (rlOptions == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_rate_app;
      RelativeLayout rlRateApp = ViewBindings.findChildViewById(rootView, id);
      if (rlRateApp == null) {
        break missingId;
      }

      // findChildViewById searches the subtree under the root, so logout may sit inside any nested
      // container.
      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.rl_account_cancel;
      RelativeLayout rlAccountCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountCancel == null) {
        break missingId;
      }

      id = R.id.rl_blacklist;
      RelativeLayout rlBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (rlBlacklist == null) {
        break missingId;
      }

      id = R.id.rl_fav_language;
      RelativeLayout rlFavLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlFavLanguage == null) {
        break missingId;
      }

      // If top_switch is missing but every earlier row exists, the exception reads "Missing
      // required view with ID:" followed by top_switch's resource name.
      id = R.id.top_switch;
      SwitchCompat topSwitch = ViewBindings.findChildViewById(rootView, id);
      if (topSwitch == null) {
        break missingId;
      }

      id = R.id.iv_top_switch;
      ImageView ivTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSwitch == null) {
        break missingId;
      }

      id = R.id.switch_status_tv;
      TextView switchStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (switchStatusTv == null) {
        break missingId;
      }

      id = R.id.fav_language_tv;
      TextView favLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (favLanguageTv == null) {
        break missingId;
      }

      // All thirteen children were found. Only the root cast remains, and it throws
      // ClassCastException if activity_setting's root is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, rlPrivacyPolicy, rlTermsService, rlOptions, rlLanguage, rlRateApp, logout, rlAccountCancel, rlBlacklist, rlFavLanguage, topSwitch, ivTopSwitch, switchStatusTv, favLanguageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A miss is reported as a NullPointerException carrying the resource name, not as a null
    // return, so callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
