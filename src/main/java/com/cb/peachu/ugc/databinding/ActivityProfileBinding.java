/*
 * Gives the profile screen typed, final handles on twelve views of layout/activity_profile. These
 * are the RecyclerView, the row containers for age, portrait, nick name, gender and introduction,
 * their text views plus one for location, and the RoundedImageView avatar. inflate builds the tree
 * and calls bind. bind looks up every id and builds the binding only if all of them are present;
 * otherwise it throws with the name of the missing id.
 */
package com.cb.peachu.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.ugc.R;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding of layout/activity_profile (ViewBinding's generated form).
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlPortrait;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlIntroduction;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  /**
   * Private, so instances exist only after bind has found all twelve views.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAge, @NonNull RelativeLayout rlPortrait, @NonNull RelativeLayout rlNickName, @NonNull RelativeLayout rlGender, @NonNull RelativeLayout rlIntroduction, @NonNull TextView tvGender, @NonNull TextView tvNickName, @NonNull TextView tvAge, @NonNull TextView tvIntroduction, @NonNull TextView tvLocation, @NonNull RoundedImageView ivUserAvatar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlAge = rlAge;
    this.rlPortrait = rlPortrait;
    this.rlNickName = rlNickName;
    this.rlGender = rlGender;
    this.rlIntroduction = rlIntroduction;
    this.tvGender = tvGender;
    this.tvNickName = tvNickName;
    this.tvAge = tvAge;
    this.tvIntroduction = tvIntroduction;
    this.tvLocation = tvLocation;
    this.ivUserAvatar = ivUserAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and nothing attached. The returned root stays detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent; the root is then added by hand. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code. id is assigned
    // before each search, so it always names the view being looked for.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_age;
      RelativeLayout rlAge = ViewBindings.findChildViewById(rootView, id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rl_portrait;
      RelativeLayout rlPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlPortrait == null) {
        break missingId;
      }

      id = R.id.rl_nick_name;
      RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
      if (rlNickName == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_introduction;
      RelativeLayout rlIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (rlIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      // The avatar is looked up as a RoundedImageView. If the view with this id is of another
      // class, the generic result fails this assignment with ClassCastException instead of
      // returning null.
      RoundedImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element has to be one for this to
      // succeed.
      return new ActivityProfileBinding((LinearLayout) rootView, recyclerView, rlAge, rlPortrait, rlNickName, rlGender, rlIntroduction, tvGender, tvNickName, tvAge, tvIntroduction, tvLocation, ivUserAvatar);
    }
    // Reached only after a break. The exception text carries the resource name of the first
    // missing view, for example one ending in id/tv_location if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
