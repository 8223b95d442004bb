/*
 * Binds the chat input bar's fifteen views to typed fields: an EmojiEditText, an AudioRecordView,
 * a LottieAnimationView, and several images, text views and layout containers. inflate attaches
 * the layout to a required parent and then treats that parent as the root, so getRoot returns the
 * caller's container. bind looks up each view in a fixed order and throws on the first one not
 * found, so a binding that is returned has every field set.
 */
package com.cb.peachu.imkit.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.cb.peachu.imkit.R;
import com.cb.widget.audio.AudioRecordView;
import com.vanniktech.emoji.EmojiEditText;

public final class LayoutChattingBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EmojiEditText etMessageInput;

  @NonNull
  public final ImageView ivAudioImg;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout llMessageInput;

  /**
   * Typed as AudioRecordView even though the name reads like a LinearLayout. The lookup casts to
   * this type, so the layout must declare that class under this ID.
   */
  @NonNull
  public final AudioRecordView llMessageRecorder;

  @NonNull
  public final LinearLayout llMessageType;

  @NonNull
  public final RelativeLayout rlMessageAudio;

  @NonNull
  public final RelativeLayout rlMessageEmoji;

  @NonNull
  public final RelativeLayout rlMessageGift;

  @NonNull
  public final RelativeLayout rlMessageImg;

  /**
   * This field is a LottieAnimationView, not a RelativeLayout like the other rl fields, and
   * rlProgram is a separate view.
   */
  @NonNull
  public final LottieAnimationView rlMessageProgram;

  @NonNull
  public final RelativeLayout rlMessageVideo;

  @NonNull
  public final RelativeLayout rlProgram;

  @NonNull
  public final LinearLayout rootBottom;

  @NonNull
  public final TextView tvFreeView;

  private LayoutChattingBottomBinding(@NonNull View rootView, @NonNull EmojiEditText etMessageInput,
      @NonNull ImageView ivAudioImg, @NonNull ImageView ivSend,
      @NonNull LinearLayout llMessageInput, @NonNull AudioRecordView llMessageRecorder,
      @NonNull LinearLayout llMessageType, @NonNull RelativeLayout rlMessageAudio,
      @NonNull RelativeLayout rlMessageEmoji, @NonNull RelativeLayout rlMessageGift,
      @NonNull RelativeLayout rlMessageImg, @NonNull LottieAnimationView rlMessageProgram,
      @NonNull RelativeLayout rlMessageVideo, @NonNull RelativeLayout rlProgram,
      @NonNull LinearLayout rootBottom, @NonNull TextView tvFreeView) {
    this.rootView = rootView;
    this.etMessageInput = etMessageInput;
    this.ivAudioImg = ivAudioImg;
    this.ivSend = ivSend;
    this.llMessageInput = llMessageInput;
    this.llMessageRecorder = llMessageRecorder;
    this.llMessageType = llMessageType;
    this.rlMessageAudio = rlMessageAudio;
    this.rlMessageEmoji = rlMessageEmoji;
    this.rlMessageGift = rlMessageGift;
    this.rlMessageImg = rlMessageImg;
    this.rlMessageProgram = rlMessageProgram;
    this.rlMessageVideo = rlMessageVideo;
    this.rlProgram = rlProgram;
    this.rootBottom = rootBottom;
    this.tvFreeView = tvFreeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChattingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the content is attached to it and it
    // becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the layout's views there. The return value is dropped, and
    // bind searches parent instead.
    inflater.inflate(R.layout.layout_chatting_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChattingBottomBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break and can be named in the
    // exception.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view and skips
    // the rest. For example, if only tv_free_view is absent, fourteen lookups succeed and the
    // fifteenth sets id to R.id.tv_free_view before breaking.
    missingId: {
      id = R.id.et_message_input;
      EmojiEditText etMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (etMessageInput == null) {
        break missingId;
      }

      id = R.id.iv_audio_img;
      ImageView ivAudioImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioImg == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ll_message_input;
      LinearLayout llMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (llMessageInput == null) {
        break missingId;
      }

      id = R.id.ll_message_recorder;
      // A view of another class under this ID makes the inferred cast fail with ClassCastException
      // instead of the missing-view error.
      AudioRecordView llMessageRecorder = ViewBindings.findChildViewById(rootView, id);
      if (llMessageRecorder == null) {
        break missingId;
      }

      id = R.id.ll_message_type;
      LinearLayout llMessageType = ViewBindings.findChildViewById(rootView, id);
      if (llMessageType == null) {
        break missingId;
      }

      id = R.id.rl_message_audio;
      RelativeLayout rlMessageAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageAudio == null) {
        break missingId;
      }

      id = R.id.rl_message_emoji;
      RelativeLayout rlMessageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageEmoji == null) {
        break missingId;
      }

      id = R.id.rl_message_gift;
      RelativeLayout rlMessageGift = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageGift == null) {
        break missingId;
      }

      id = R.id.rl_message_img;
      RelativeLayout rlMessageImg = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageImg == null) {
        break missingId;
      }

      id = R.id.rl_message_program;
      LottieAnimationView rlMessageProgram = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageProgram == null) {
        break missingId;
      }

      id = R.id.rl_message_video;
      RelativeLayout rlMessageVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageVideo == null) {
        break missingId;
      }

      id = R.id.rl_program;
      RelativeLayout rlProgram = ViewBindings.findChildViewById(rootView, id);
      if (rlProgram == null) {
        break missingId;
      }

      id = R.id.root_bottom;
      LinearLayout rootBottom = ViewBindings.findChildViewById(rootView, id);
      if (rootBottom == null) {
        break missingId;
      }

      id = R.id.tv_free_view;
      TextView tvFreeView = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new LayoutChattingBottomBinding(rootView, etMessageInput, ivAudioImg, ivSend, llMessageInput, llMessageRecorder, llMessageType, rlMessageAudio, rlMessageEmoji, rlMessageGift, rlMessageImg, rlMessageProgram, rlMessageVideo, rlProgram, rootBottom, tvFreeView);
    }
    // getResourceName turns the ID into its full resource name so the message identifies the view.
    // It throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
