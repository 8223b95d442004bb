/*
 * Looks up the ten required views of the call's settlement screen once and keeps them as typed
 * final fields, so callers read them without further lookups. inflate creates the tree and passes
 * it to bind; bind finds each view in turn, throws on the first one absent, and only then builds
 * the object, so a binding never holds a null view.
 */
package com.cb.peachu.callkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.callkit.R;

/**
 * Typed references to the views of activity_video_finish (the call's settlement screen).
 */
public final class ActivityVideoFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields from here down are set once in the constructor, which only bind calls.
   */
  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final RoundedImageView ivAvatarFinish;

  @NonNull
  public final TextView tvVideoConsumed;

  @NonNull
  public final TextView tvVideoBalance;

  @NonNull
  public final TextView tvFinishConfirm;

  @NonNull
  public final TextView scoreLikeBtn;

  @NonNull
  public final TextView scoreDislikeBtn;

  @NonNull
  public final RecyclerView scoreTextRecycler;

  /**
   * Parameter order matches the field list and the call at the end of bind; swapping two of the
   * same type, such as the TextViews, would compile but bind the wrong views.
   */
  private ActivityVideoFinishBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvVideoDuration, @NonNull ImageView ivLevel, @NonNull TextView userNameTv, @NonNull RoundedImageView ivAvatarFinish, @NonNull TextView tvVideoConsumed, @NonNull TextView tvVideoBalance, @NonNull TextView tvFinishConfirm, @NonNull TextView scoreLikeBtn, @NonNull TextView scoreDislikeBtn, @NonNull RecyclerView scoreTextRecycler) {
    this.rootView = rootView;
    this.tvVideoDuration = tvVideoDuration;
    this.ivLevel = ivLevel;
    this.userNameTv = userNameTv;
    this.ivAvatarFinish = ivAvatarFinish;
    this.tvVideoConsumed = tvVideoConsumed;
    this.tvVideoBalance = tvVideoBalance;
    this.tvFinishConfirm = tvFinishConfirm;
    this.scoreLikeBtn = scoreLikeBtn;
    this.scoreDislikeBtn = scoreDislikeBtn;
    this.scoreTextRecycler = scoreTextRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_video_finish, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFinishBinding bind(@NonNull View rootView) {
    // One id variable is reused so that each failed check passes to missing the id just tried.
    int id;
    id = R.id.tvVideoDuration;
    // ViewBindings.findChildViewById searches the root's descendants, not the root itself; a found
    // view of another type fails the assignment with ClassCastException.
    TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
    if (tvVideoDuration == null) throw missing(rootView, id);
    id = R.id.ivLevel;
    ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
    if (ivLevel == null) throw missing(rootView, id);
    id = R.id.userNameTv;
    TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
    if (userNameTv == null) throw missing(rootView, id);
    id = R.id.ivAvatarFinish;
    RoundedImageView ivAvatarFinish = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatarFinish == null) throw missing(rootView, id);
    id = R.id.tvVideoConsumed;
    TextView tvVideoConsumed = ViewBindings.findChildViewById(rootView, id);
    if (tvVideoConsumed == null) throw missing(rootView, id);
    id = R.id.tvVideoBalance;
    TextView tvVideoBalance = ViewBindings.findChildViewById(rootView, id);
    if (tvVideoBalance == null) throw missing(rootView, id);
    id = R.id.tvFinishConfirm;
    TextView tvFinishConfirm = ViewBindings.findChildViewById(rootView, id);
    if (tvFinishConfirm == null) throw missing(rootView, id);
    id = R.id.scoreLikeBtn;
    TextView scoreLikeBtn = ViewBindings.findChildViewById(rootView, id);
    if (scoreLikeBtn == null) throw missing(rootView, id);
    id = R.id.scoreDislikeBtn;
    TextView scoreDislikeBtn = ViewBindings.findChildViewById(rootView, id);
    if (scoreDislikeBtn == null) throw missing(rootView, id);
    id = R.id.scoreTextRecycler;
    RecyclerView scoreTextRecycler = ViewBindings.findChildViewById(rootView, id);
    if (scoreTextRecycler == null) throw missing(rootView, id);
    // The root cast requires the layout's top element to be a ConstraintLayout.
    return new ActivityVideoFinishBinding((ConstraintLayout) rootView, tvVideoDuration, ivLevel, userNameTv, ivAvatarFinish, tvVideoConsumed, tvVideoBalance, tvFinishConfirm, scoreLikeBtn, scoreDislikeBtn, scoreTextRecycler);
  }

  private static NullPointerException missing(View rootView, int id) {
    // The message carries the id's resource name in place of its bare integer, so the absent view
    // can be found in the layout.
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
