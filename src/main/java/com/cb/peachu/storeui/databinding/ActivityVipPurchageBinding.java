/*
 * Binds activity_vip_purchage, rooted at a ConstraintLayout, to a holder of thirteen views:
 * animView, the continueBtn TextView, three numbered sets of an ImageView with two TextViews,
 * vipPrivilegeTv and a RecyclerView. inflate produces the view tree unattached and hands its root
 * to bind, which looks the views up by ID in declaration order and throws on the first one it
 * cannot find. The fields are final and set only in the private constructor, so the holder stays
 * fixed to one tree.
 */
package com.cb.peachu.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.storeui.R;

public final class ActivityVipPurchageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final TextView continueBtn;

  /**
   * The ImageView, title and subtitle fields are numbered 1 to 3, and each is bound from its own
   * ID, such as privilege_2 for privilege2.
   */
  @NonNull
  public final ImageView privilege1;

  @NonNull
  public final ImageView privilege2;

  @NonNull
  public final ImageView privilege3;

  @NonNull
  public final TextView privilegeSubTv1;

  @NonNull
  public final TextView privilegeSubTv2;

  @NonNull
  public final TextView privilegeSubTv3;

  @NonNull
  public final TextView privilegeTv1;

  @NonNull
  public final TextView privilegeTv2;

  @NonNull
  public final TextView privilegeTv3;

  @NonNull
  public final TextView vipPrivilegeTv;

  @NonNull
  public final RecyclerView vipRecycler;

  /**
   * Private so that instances come only from bind after all thirteen views are found.
   */
  private ActivityVipPurchageBinding(@NonNull ConstraintLayout rootView, @NonNull View animView,
      @NonNull TextView continueBtn, @NonNull ImageView privilege1, @NonNull ImageView privilege2,
      @NonNull ImageView privilege3, @NonNull TextView privilegeSubTv1,
      @NonNull TextView privilegeSubTv2, @NonNull TextView privilegeSubTv3,
      @NonNull TextView privilegeTv1, @NonNull TextView privilegeTv2, @NonNull TextView privilegeTv3,
      @NonNull TextView vipPrivilegeTv, @NonNull RecyclerView vipRecycler) {
    this.rootView = rootView;
    this.animView = animView;
    this.continueBtn = continueBtn;
    this.privilege1 = privilege1;
    this.privilege2 = privilege2;
    this.privilege3 = privilege3;
    this.privilegeSubTv1 = privilegeSubTv1;
    this.privilegeSubTv2 = privilegeSubTv2;
    this.privilegeSubTv3 = privilegeSubTv3;
    this.privilegeTv1 = privilegeTv1;
    this.privilegeTv2 = privilegeTv2;
    this.privilegeTv3 = privilegeTv3;
    this.vipPrivilegeTv = vipPrivilegeTv;
    this.vipRecycler = vipRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPurchageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied until some container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPurchageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attachment happens
    // separately and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_purchage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPurchageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null lookup the break leaves the block with id set to the ID just tried. Example: if
    // privilege_sub_tv_2 is missing, the six lookups before it succeed, and the exception names
    // privilege_sub_tv_2's resource.
    missingId: {
      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.privilege_1;
      ImageView privilege1 = ViewBindings.findChildViewById(rootView, id);
      if (privilege1 == null) {
        break missingId;
      }

      id = R.id.privilege_2;
      ImageView privilege2 = ViewBindings.findChildViewById(rootView, id);
      if (privilege2 == null) {
        break missingId;
      }

      id = R.id.privilege_3;
      ImageView privilege3 = ViewBindings.findChildViewById(rootView, id);
      if (privilege3 == null) {
        break missingId;
      }

      id = R.id.privilege_sub_tv_1;
      TextView privilegeSubTv1 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeSubTv1 == null) {
        break missingId;
      }

      id = R.id.privilege_sub_tv_2;
      TextView privilegeSubTv2 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeSubTv2 == null) {
        break missingId;
      }

      id = R.id.privilege_sub_tv_3;
      TextView privilegeSubTv3 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeSubTv3 == null) {
        break missingId;
      }

      id = R.id.privilege_tv_1;
      TextView privilegeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTv1 == null) {
        break missingId;
      }

      id = R.id.privilege_tv_2;
      TextView privilegeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTv2 == null) {
        break missingId;
      }

      id = R.id.privilege_tv_3;
      TextView privilegeTv3 = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTv3 == null) {
        break missingId;
      }

      id = R.id.vip_privilege_tv;
      TextView vipPrivilegeTv = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeTv == null) {
        break missingId;
      }

      id = R.id.vip_recycler;
      // Last of the thirteen lookups; getting past it means every field can be filled.
      RecyclerView vipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (vipRecycler == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout's root
      // element is of another type.
      return new ActivityVipPurchageBinding((ConstraintLayout) rootView, animView, continueBtn,
          privilege1, privilege2, privilege3, privilegeSubTv1, privilegeSubTv2, privilegeSubTv3,
          privilegeTv1, privilegeTv2, privilegeTv3, vipPrivilegeTv, vipRecycler);
    }
    // The resource name, not the raw integer, goes into the message so the missing view is easy to
    // find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
