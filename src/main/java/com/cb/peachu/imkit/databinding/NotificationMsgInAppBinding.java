/*
 * Binds the in-app message notification layout, a FrameLayout root holding an avatar image and
 * three text views, to typed fields. inflate builds the view detached, optionally adds it to a
 * parent, and hands it to bind. bind resolves the four children in order and throws an exception
 * naming the first one that is absent.
 */
package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.imkit.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NotificationMsgInAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView avatarImg;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView replyBtn;

  private NotificationMsgInAppBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView avatarImg, @NonNull TextView contentTv, @NonNull TextView nameTv,
      @NonNull TextView replyBtn) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.contentTv = contentTv;
    this.nameTv = nameTv;
    this.replyBtn = replyBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMsgInAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMsgInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent's layout params apply. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.notification_msg_in_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMsgInAppBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.avatar_img;
      RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.reply_btn;
      TextView replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after the child lookups. A root of another type
      // therefore fails with ClassCastException only once all four children have been found.
      return new NotificationMsgInAppBinding((FrameLayout) rootView, avatarImg, contentTv, nameTv,
          replyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
