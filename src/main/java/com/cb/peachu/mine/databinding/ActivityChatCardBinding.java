/*
 * Binds the chat card screen under a RelativeLayout root: a count text, an animation view, a send
 * text and a back image. bind looks them up in that order and builds the binding only once all
 * four are found; inflate feeds it a fresh activity_chat_card.
 */
package com.cb.peachu.mine.databinding;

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
import com.cb.peachu.mine.R;

/**
 * Typed handles to the views of activity_chat_card.
 */
public final class ActivityChatCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvChatCardNum;

  /**
   * Typed as plain View, so whatever widget carries anim_view in the layout is accepted without a
   * cast failure.
   */
  @NonNull
  public final View animView;

  /**
   * The layout's btn_send must be a TextView or a subclass such as Button, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView ivBack;

  private ActivityChatCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvChatCardNum, @NonNull View animView, @NonNull TextView btnSend, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.tvChatCardNum = tvChatCardNum;
    this.animView = animView;
    this.btnSend = btnSend;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. Attaching, when asked, happens once
    // through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child view of {@code rootView}; throws if one is missing.
   */
  @NonNull
  public static ActivityChatCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view being sought; for example, a
    // missing btn_send leaves id at R.id.btn_send for the message.
    missingId: {
      id = R.id.tv_chat_card_num;
      TextView tvChatCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatCardNum == null) {
        break missingId;
      }

      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new ActivityChatCardBinding((RelativeLayout) rootView, tvChatCardNum, animView, btnSend, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
