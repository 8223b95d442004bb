/*
 * Binds the thirty-four required child views of the calling layout to typed public fields so the
 * call screen can reach them directly. inflate inflates the layout unattached, optionally adds it
 * to parent, and hands the tree to bind. bind looks up each id in a fixed order, throws
 * NullPointerException naming the first id it cannot find, and only after every lookup succeeds
 * calls the private constructor. A binding object therefore never holds a null view, even though
 * the fields carry no nullness annotations.
 */
package com.cb.peachu.callkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ui.view.BroadcastView;
import com.vanniktech.emoji.EmojiEditText;
import giftview.GiftShowLayout;

import com.cb.peachu.callkit.R;

/** View binding of layout_calling.xml. */
public final class LayoutCallingBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root is the top FrameLayout itself, returned by getRoot; it is not looked up by id.
   */
  private final FrameLayout rootView;
  /**
   * Every public field is final and assigned once by the constructor; the declared type is the
   * type the layout must supply for that id, since bind casts at each assignment.
   */
  public final FrameLayout flRemoteView;
  public final FrameLayout surfaceContainer;
  /**
   * StandardGSYVideoPlayer, BroadcastView, GiftShowLayout, EmojiEditText, LottieAnimationView and
   * RoundedImageView come from libraries or other packages, so the layout must declare those
   * classes, or subclasses of them, for these ids.
   */
  public final StandardGSYVideoPlayer videoPlayer;
  public final FrameLayout localViewLayout;
  public final TextView callTimeTv;
  public final LinearLayout freeTimeLayout;
  public final TextView tvLeftTime;
  public final TextView tvLeftTimePay;
  public final BroadcastView broadcastView;
  public final ImageView ivCallReport;
  public final GiftShowLayout giftLayout;
  public final LinearLayout sendLikeLayout;
  public final TextView sendLikeLottieTv;
  public final LinearLayout receiveLikeLayout;
  public final LinearLayout cslUnlockProLayout;
  public final TextView tvProgramUnlockName;
  public final TextView tvProgramUnlockTxt;
  public final LinearLayout cslProgramLayout;
  public final RoundedImageView rivProgramUserAvatar;
  public final TextView tvProgramUserName;
  public final TextView tvProgramName;
  public final TextView tvProdramDiamonds;
  /**
   * chatRecyclerView is exposed as a plain RecyclerView; this class sets no adapter or layout
   * manager on it, so the caller must attach them before any line shows.
   */
  public final RecyclerView chatRecyclerView;
  public final LinearLayout llMessageBox;
  public final ImageView ivMessageEmoji;
  /**
   * etMessageInput is typed as the emoji library's EmojiEditText, so callers get that class's
   * methods without a cast.
   */
  public final EmojiEditText etMessageInput;
  public final ImageView ivMessageSend;
  public final FrameLayout flMike;
  public final FrameLayout flCloseCarmer;
  public final FrameLayout flSwitchCamera;
  public final ImageView ivVideoGift;
  /**
   * Both this field and likeImg hold LottieAnimationView instances, so the animation calls of that
   * class are available on them directly.
   */
  public final LottieAnimationView ivVideoProgram;
  public final LottieAnimationView likeImg;
  public final ImageView ivCallClose;

  /**
   * Parameters arrive in field order, and bind's final call must list them the same way, because
   * several neighbouring parameters share a type (FrameLayout, TextView, LinearLayout) and a swap
   * would still compile while wiring the wrong views.
   */
  private LayoutCallingBinding(FrameLayout rootView, FrameLayout flRemoteView, FrameLayout surfaceContainer, StandardGSYVideoPlayer videoPlayer, FrameLayout localViewLayout, TextView callTimeTv, LinearLayout freeTimeLayout, TextView tvLeftTime, TextView tvLeftTimePay, BroadcastView broadcastView, ImageView ivCallReport, GiftShowLayout giftLayout, LinearLayout sendLikeLayout, TextView sendLikeLottieTv, LinearLayout receiveLikeLayout, LinearLayout cslUnlockProLayout, TextView tvProgramUnlockName, TextView tvProgramUnlockTxt, LinearLayout cslProgramLayout, RoundedImageView rivProgramUserAvatar, TextView tvProgramUserName, TextView tvProgramName, TextView tvProdramDiamonds, RecyclerView chatRecyclerView, LinearLayout llMessageBox, ImageView ivMessageEmoji, EmojiEditText etMessageInput, ImageView ivMessageSend, FrameLayout flMike, FrameLayout flCloseCarmer, FrameLayout flSwitchCamera, ImageView ivVideoGift, LottieAnimationView ivVideoProgram, LottieAnimationView likeImg, ImageView ivCallClose) {
    this.rootView = rootView;
    this.flRemoteView = flRemoteView;
    this.surfaceContainer = surfaceContainer;
    this.videoPlayer = videoPlayer;
    this.localViewLayout = localViewLayout;
    this.callTimeTv = callTimeTv;
    this.freeTimeLayout = freeTimeLayout;
    this.tvLeftTime = tvLeftTime;
    this.tvLeftTimePay = tvLeftTimePay;
    this.broadcastView = broadcastView;
    this.ivCallReport = ivCallReport;
    this.giftLayout = giftLayout;
    this.sendLikeLayout = sendLikeLayout;
    this.sendLikeLottieTv = sendLikeLottieTv;
    this.receiveLikeLayout = receiveLikeLayout;
    this.cslUnlockProLayout = cslUnlockProLayout;
    this.tvProgramUnlockName = tvProgramUnlockName;
    this.tvProgramUnlockTxt = tvProgramUnlockTxt;
    this.cslProgramLayout = cslProgramLayout;
    this.rivProgramUserAvatar = rivProgramUserAvatar;
    this.tvProgramUserName = tvProgramUserName;
    this.tvProgramName = tvProgramName;
    this.tvProdramDiamonds = tvProdramDiamonds;
    this.chatRecyclerView = chatRecyclerView;
    this.llMessageBox = llMessageBox;
    this.ivMessageEmoji = ivMessageEmoji;
    this.etMessageInput = etMessageInput;
    this.ivMessageSend = ivMessageSend;
    this.flMike = flMike;
    this.flCloseCarmer = flCloseCarmer;
    this.flSwitchCamera = flSwitchCamera;
    this.ivVideoGift = ivVideoGift;
    this.ivVideoProgram = ivVideoProgram;
    this.likeImg = likeImg;
    this.ivCallClose = ivCallClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // getRoot returns the same FrameLayout that was passed to bind, so callers can hand it to
    // setContentView or add it to a parent.
    return rootView;
  }

  @NonNull
  public static LayoutCallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, then added by hand when attachToParent is true;
    // that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_calling, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * bind works on any already inflated tree whose root type and ids match, not only on one built
   * by inflate.
   */
  @NonNull
  public static LayoutCallingBinding bind(@NonNull View rootView) {
    // rootView.findViewById checks the root first and then its descendants depth-first, returning
    // the first match; if an id appeared twice in the layout, the earlier view in that order would
    // be bound. Ids map to fields by name, as fl_remote_view to flRemoteView, so renaming an id
    // means changing its lookup and field together.
    FrameLayout flRemoteView = rootView.findViewById(R.id.fl_remote_view);
    // getResourceName turns the numeric id into its full resource name, so the message names
    // fl_remote_view rather than an integer.
    if (flRemoteView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fl_remote_view));
    FrameLayout surfaceContainer = rootView.findViewById(R.id.surface_container);
    if (surfaceContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.surface_container));
    // The assignment casts to the field's type; a view with this id but of another class fails
    // with ClassCastException rather than the NullPointerException used for absence.
    StandardGSYVideoPlayer videoPlayer = rootView.findViewById(R.id.video_player);
    if (videoPlayer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.video_player));
    FrameLayout localViewLayout = rootView.findViewById(R.id.local_view_layout);
    if (localViewLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.local_view_layout));
    TextView callTimeTv = rootView.findViewById(R.id.call_time_tv);
    if (callTimeTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.call_time_tv));
    // Each check runs right after its lookup, in field order, so a layout lacking several views
    // reports only the one whose lookup comes first, and later ids are not reached.
    LinearLayout freeTimeLayout = rootView.findViewById(R.id.free_time_layout);
    if (freeTimeLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.free_time_layout));
    TextView tvLeftTime = rootView.findViewById(R.id.tv_left_time);
    if (tvLeftTime == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_left_time));
    TextView tvLeftTimePay = rootView.findViewById(R.id.tv_left_time_pay);
    if (tvLeftTimePay == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_left_time_pay));
    BroadcastView broadcastView = rootView.findViewById(R.id.broadcast_view);
    if (broadcastView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.broadcast_view));
    ImageView ivCallReport = rootView.findViewById(R.id.iv_call_report);
    if (ivCallReport == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_call_report));
    GiftShowLayout giftLayout = rootView.findViewById(R.id.gift_layout);
    if (giftLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gift_layout));
    LinearLayout sendLikeLayout = rootView.findViewById(R.id.send_like_layout);
    if (sendLikeLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.send_like_layout));
    TextView sendLikeLottieTv = rootView.findViewById(R.id.send_like_lottie_tv);
    if (sendLikeLottieTv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.send_like_lottie_tv));
    LinearLayout receiveLikeLayout = rootView.findViewById(R.id.receive_like_layout);
    if (receiveLikeLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.receive_like_layout));
    LinearLayout cslUnlockProLayout = rootView.findViewById(R.id.csl_unlock_pro_layout);
    if (cslUnlockProLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.csl_unlock_pro_layout));
    TextView tvProgramUnlockName = rootView.findViewById(R.id.tv_program_unlock_name);
    if (tvProgramUnlockName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_program_unlock_name));
    TextView tvProgramUnlockTxt = rootView.findViewById(R.id.tv_program_unlock_txt);
    if (tvProgramUnlockTxt == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_program_unlock_txt));
    LinearLayout cslProgramLayout = rootView.findViewById(R.id.csl_program_layout);
    if (cslProgramLayout == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.csl_program_layout));
    RoundedImageView rivProgramUserAvatar = rootView.findViewById(R.id.riv_program_user_avatar);
    if (rivProgramUserAvatar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.riv_program_user_avatar));
    TextView tvProgramUserName = rootView.findViewById(R.id.tv_program_user_name);
    if (tvProgramUserName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_program_user_name));
    TextView tvProgramName = rootView.findViewById(R.id.tv_program_name);
    if (tvProgramName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_program_name));
    TextView tvProdramDiamonds = rootView.findViewById(R.id.tv_prodram_diamonds);
    if (tvProdramDiamonds == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_prodram_diamonds));
    RecyclerView chatRecyclerView = rootView.findViewById(R.id.chat_recycler_view);
    if (chatRecyclerView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chat_recycler_view));
    LinearLayout llMessageBox = rootView.findViewById(R.id.ll_message_box);
    if (llMessageBox == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_message_box));
    ImageView ivMessageEmoji = rootView.findViewById(R.id.iv_message_emoji);
    if (ivMessageEmoji == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_message_emoji));
    EmojiEditText etMessageInput = rootView.findViewById(R.id.et_message_input);
    if (etMessageInput == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.et_message_input));
    ImageView ivMessageSend = rootView.findViewById(R.id.iv_message_send);
    if (ivMessageSend == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_message_send));
    FrameLayout flMike = rootView.findViewById(R.id.fl_mike);
    if (flMike == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fl_mike));
    FrameLayout flCloseCarmer = rootView.findViewById(R.id.fl_close_carmer);
    if (flCloseCarmer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fl_close_carmer));
    FrameLayout flSwitchCamera = rootView.findViewById(R.id.fl_switch_camera);
    if (flSwitchCamera == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fl_switch_camera));
    ImageView ivVideoGift = rootView.findViewById(R.id.iv_video_gift);
    if (ivVideoGift == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_video_gift));
    LottieAnimationView ivVideoProgram = rootView.findViewById(R.id.iv_video_program);
    if (ivVideoProgram == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_video_program));
    LottieAnimationView likeImg = rootView.findViewById(R.id.like_img);
    if (likeImg == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.like_img));
    ImageView ivCallClose = rootView.findViewById(R.id.iv_call_close);
    // This is the last check; reaching the return means all thirty-four ids were found with the
    // expected types.
    if (ivCallClose == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_call_close));
    // Casting the root to FrameLayout ties this binding to a layout whose top element is a
    // FrameLayout; any other root fails here with ClassCastException, even after every lookup has
    // passed.
    return new LayoutCallingBinding((FrameLayout) rootView, flRemoteView, surfaceContainer, videoPlayer, localViewLayout, callTimeTv, freeTimeLayout, tvLeftTime, tvLeftTimePay, broadcastView, ivCallReport, giftLayout, sendLikeLayout, sendLikeLottieTv, receiveLikeLayout, cslUnlockProLayout, tvProgramUnlockName, tvProgramUnlockTxt, cslProgramLayout, rivProgramUserAvatar, tvProgramUserName, tvProgramName, tvProdramDiamonds, chatRecyclerView, llMessageBox, ivMessageEmoji, etMessageInput, ivMessageSend, flMike, flCloseCarmer, flSwitchCamera, ivVideoGift, ivVideoProgram, likeImg, ivCallClose);
  }
}
