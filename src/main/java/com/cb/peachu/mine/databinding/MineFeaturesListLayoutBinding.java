/*
 * Binds the features list layout's seven views to typed fields. inflate attaches the layout's
 * views to the caller's parent and then binds that parent. bind searches the root for each
 * required id in turn and builds the binding only when all are found. Otherwise it throws, naming
 * the first id it could not find.
 */
package com.cb.peachu.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.mine.R;

import java.util.Objects;

/**
 * The private constructor leaves bind as the only way to get an instance, so each field refers to
 * a view found under the root.
 */
public final class MineFeaturesListLayoutBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cvAboutUs;

  @NonNull
  public final CardView cvAccountInfo;

  @NonNull
  public final CardView cvService;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final LinearLayout rlCards;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvSecurityCenter;

  /**
   * Copies the references as given; bind has already checked every one for null.
   */
  private MineFeaturesListLayoutBinding(@NonNull View rootView, @NonNull CardView cvAboutUs,
      @NonNull CardView cvAccountInfo, @NonNull CardView cvService, @NonNull ImageView ivCustomer,
      @NonNull LinearLayout rlCards, @NonNull TextView tvCardNum,
      @NonNull TextView tvSecurityCenter) {
    this.rootView = rootView;
    this.cvAboutUs = cvAboutUs;
    this.cvAccountInfo = cvAccountInfo;
    this.cvService = cvService;
    this.ivCustomer = ivCustomer;
    this.rlCards = rlCards;
    this.tvCardNum = tvCardNum;
    this.tvSecurityCenter = tvSecurityCenter;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent passed in, not a view created from the layout.
    return rootView;
  }

  /**
   * Inflates {@code mine_features_list_layout} into {@code parent} and binds the parent.
   */
  @NonNull
  public static MineFeaturesListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating, since the two-argument
    // inflate adds the views straight into parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.mine_features_list_layout, parent);
    // The lookups then run over the parent, so views it held before this inflation are searched
    // too.
    return bind(parent);
  }

  /**
   * Looks up every required child view of {@code rootView}; throws if one is missing.
   */
  @NonNull
  public static MineFeaturesListLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break out of the labeled block it still names
    // the first missing view.
    int id;
    missingId: {
      id = R.id.cv_about_us;
      CardView cvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (cvAboutUs == null) {
        break missingId;
      }

      id = R.id.cv_account_info;
      CardView cvAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvAccountInfo == null) {
        break missingId;
      }

      id = R.id.cv_service;
      CardView cvService = ViewBindings.findChildViewById(rootView, id);
      if (cvService == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.rl_cards;
      LinearLayout rlCards = ViewBindings.findChildViewById(rootView, id);
      if (rlCards == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      // This id is camel case, unlike the others here, so an error message would show the entry as
      // tvSecurityCenter.
      id = R.id.tvSecurityCenter;
      TextView tvSecurityCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCenter == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new MineFeaturesListLayoutBinding(rootView, cvAboutUs, cvAccountInfo, cvService,
          ivCustomer, rlCards, tvCardNum, tvSecurityCenter);
    }
    // The full resource name, in "package:type/entry" form, makes the failing id readable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
