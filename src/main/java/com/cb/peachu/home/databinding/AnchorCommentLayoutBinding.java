/*
 * Binds anchor_comment_layout to typed fields: a RelativeLayout root and ten views covering the
 * comment card, fold and top-unfold icons, the all-comments row, the rating bar, two lists, the
 * fold text, and the rating count and score. Both inflate forms end in bind. bind looks up the ids
 * in the order of the fields, and the first lookup that returns null ends the search and throws a
 * NullPointerException naming that id. So a binding is either complete or never created, and each
 * field is non-null for its whole life.
 */
package com.cb.peachu.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.home.R;

/**
 * Holds the views of anchor_comment_layout that the code reads; bind either finds them all or throws.
 */
public final class AnchorCommentLayoutBinding implements ViewBinding {
  /**
   * The root is the view passed to bind, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commentCardView;

  @NonNull
  public final ImageView ivFoldIcon;

  @NonNull
  public final ImageView ivTopUnfold;

  @NonNull
  public final LinearLayout llAllComments;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvFoldDesc;

  @NonNull
  public final TextView tvRatingCount;

  @NonNull
  public final TextView tvRatingScore;

  private AnchorCommentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout commentCardView, @NonNull ImageView ivFoldIcon, @NonNull ImageView ivTopUnfold, @NonNull LinearLayout llAllComments, @NonNull RatingBar ratingBar, @NonNull RecyclerView rvCommentList, @NonNull RecyclerView rvContent, @NonNull TextView tvFoldDesc, @NonNull TextView tvRatingCount, @NonNull TextView tvRatingScore) {
    this.rootView = rootView;
    this.commentCardView = commentCardView;
    this.ivFoldIcon = ivFoldIcon;
    this.ivTopUnfold = ivTopUnfold;
    this.llAllComments = llAllComments;
    this.ratingBar = ratingBar;
    this.rvCommentList = rvCommentList;
    this.rvContent = rvContent;
    this.tvFoldDesc = tvFoldDesc;
    this.tvRatingCount = tvRatingCount;
    this.tvRatingScore = tvRatingScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root without parent layout params
    // and never calls addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorCommentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params while attaching stays under the
    // caller's flag.
    View root = inflater.inflate(R.layout.anchor_comment_layout, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorCommentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, with
    // commentCardView and ivFoldIcon present but ivTopUnfold absent, the message names ivTopUnfold
    // and the later seven ids are never looked up.
    missingId: {
      id = R.id.commentCardView;
      // ViewBindings.findChildViewById looks among the root's children and their descendants, not
      // at the root itself.
      LinearLayout commentCardView = ViewBindings.findChildViewById(rootView, id);
      if (commentCardView == null) {
        break missingId;
      }

      id = R.id.ivFoldIcon;
      ImageView ivFoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldIcon == null) {
        break missingId;
      }

      id = R.id.ivTopUnfold;
      ImageView ivTopUnfold = ViewBindings.findChildViewById(rootView, id);
      if (ivTopUnfold == null) {
        break missingId;
      }

      id = R.id.llAllComments;
      LinearLayout llAllComments = ViewBindings.findChildViewById(rootView, id);
      if (llAllComments == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rvCommentList;
      RecyclerView rvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvFoldDesc;
      TextView tvFoldDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFoldDesc == null) {
        break missingId;
      }

      id = R.id.tvRatingCount;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      id = R.id.tvRatingScore;
      TextView tvRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingScore == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the cast needs the root to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new AnchorCommentLayoutBinding((RelativeLayout) rootView, commentCardView, ivFoldIcon, ivTopUnfold, llAllComments, ratingBar, rvCommentList, rvContent, tvFoldDesc, tvRatingCount, tvRatingScore);
    }
    // getResourceName gives the full name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
