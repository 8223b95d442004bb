/*
 * Binds activity_level's linear root and its ten required children: texts, two nested linear
 * layouts, a progress bar and images. inflate inflates the layout and passes the root to bind.
 * bind looks the children up in declaration order and returns a binding only if each is present,
 * so callers can use every field without null checks.
 */
package com.cb.peachu.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.mine.R;

/**
 * Typed handles to the views of activity_level.
 */
public final class ActivityLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTopUp;

  /**
   * Typed LinearLayout like the root; a nested container of another type given this id fails the
   * cast in bind.
   */
  @NonNull
  public final LinearLayout levelImgLayout;

  @NonNull
  public final LinearLayout levelEmpiricalLayout;

  @NonNull
  public final TextView tvLevelSub;

  @NonNull
  public final TextView tvCurLevel;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvExp;

  /**
   * The layout's pb_level must be a ProgressBar or a subclass. Any other widget makes the
   * assignment in bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final ImageView ivImgLevel;

  @NonNull
  public final ImageView ivLevelTopBg;

  /**
   * Takes the root and all ten children in lookup order. It is private, so only bind creates
   * instances, after every check.
   */
  private ActivityLevelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTopUp, @NonNull LinearLayout levelImgLayout, @NonNull LinearLayout levelEmpiricalLayout, @NonNull TextView tvLevelSub, @NonNull TextView tvCurLevel, @NonNull TextView tvNextLevel, @NonNull TextView tvExp, @NonNull ProgressBar pbLevel, @NonNull ImageView ivImgLevel, @NonNull ImageView ivLevelTopBg) {
    this.rootView = rootView;
    this.tvTopUp = tvTopUp;
    this.levelImgLayout = levelImgLayout;
    this.levelEmpiricalLayout = levelEmpiricalLayout;
    this.tvLevelSub = tvLevelSub;
    this.tvCurLevel = tvCurLevel;
    this.tvNextLevel = tvNextLevel;
    this.tvExp = tvExp;
    this.pbLevel = pbLevel;
    this.ivImgLevel = ivImgLevel;
    this.ivLevelTopBg = ivLevelTopBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches. The branch below does it once, and
    // throws NullPointerException if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.activity_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child view of {@code rootView}; throws if one is missing.
   */
  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into one jump to the throw below, with id naming
    // the view that was missing.
    missingId: {
      id = R.id.tv_top_up;
      TextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUp == null) {
        break missingId;
      }

      id = R.id.level_img_layout;
      LinearLayout levelImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelImgLayout == null) {
        break missingId;
      }

      id = R.id.level_empirical_layout;
      LinearLayout levelEmpiricalLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelEmpiricalLayout == null) {
        break missingId;
      }

      id = R.id.tv_level_sub;
      TextView tvLevelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelSub == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if tv_cur_level and pb_level are both absent, only
      // tv_cur_level is reported.
      id = R.id.tv_cur_level;
      TextView tvCurLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurLevel == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      TextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.pb_level;
      ProgressBar pbLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R.id.iv_img_level;
      ImageView ivImgLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivImgLevel == null) {
        break missingId;
      }

      id = R.id.iv_level_top_bg;
      ImageView ivLevelTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelTopBg == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The root cast throws ClassCastException if
      // activity_level's root is not a LinearLayout.
      return new ActivityLevelBinding((LinearLayout) rootView, tvTopUp, levelImgLayout, levelEmpiricalLayout, tvLevelSub, tvCurLevel, tvNextLevel, tvExp, pbLevel, ivImgLevel, ivLevelTopBg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
