/*
 * View binding for the chatting screen layout, with a RelativeLayout root. inflate creates the
 * layout and then calls bind, which looks up each required child view by ID in a fixed order. If
 * any child is missing, bind stops at the first one and throws, naming its ID. If all are found,
 * the views go into final fields that callers use in place of findViewById.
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
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.baseres.PeachuWaveView;
import com.cb.peachu.imkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.BroadcastView;
import com.video.videoplayer.DiscoverCoverVideo;

public final class ActivityChattingBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same RelativeLayout object that the bind method was given.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final BroadcastView broadcastView;
    /**
     * Not a separate child view: bind sets this field to the root view itself, so chatRootView and
     * getRoot() are the same object.
     */
    @NonNull
    public final RelativeLayout chatRootView;
    @NonNull
    public final ImageView ivLittleFinger;
    @NonNull
    public final ImageView ivVideoCall;
    @NonNull
    public final ImageView ivVoiceCancel;
    @NonNull
    public final LinearLayout llLock;
    /**
     * Declared as a plain View, so the ll_mask element can be any view type.
     */
    @NonNull
    public final View llMask;
    @NonNull
    public final RelativeLayout llVoideWave;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlFreeMsg;
    @NonNull
    public final RelativeLayout rlVideoRoot;
    @NonNull
    public final TextView tvFreeMsg;
    @NonNull
    public final TextView tvUnlock;
    @NonNull
    public final TextView tvUnlockTips;
    @NonNull
    public final TextView tvVoiceFirstTips;
    @NonNull
    public final TextView tvVoiceTips;
    @NonNull
    public final CardView videoContainer;
    @NonNull
    public final DiscoverCoverVideo videoPlayer;
    @NonNull
    public final PeachuWaveView waveView;

    /**
     * Private, so instances exist only through bind, which passes the root twice, once as rootView
     * and once as chatRootView.
     */
    private ActivityChattingBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RelativeLayout bottomLayout, @NonNull BroadcastView broadcastView,
                                    @NonNull RelativeLayout chatRootView, @NonNull ImageView ivLittleFinger,
                                    @NonNull ImageView ivVideoCall, @NonNull ImageView ivVoiceCancel,
                                    @NonNull LinearLayout llLock, @NonNull View llMask,
                                    @NonNull RelativeLayout llVoideWave, @NonNull RecyclerView recyclerView,
                                    @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlFreeMsg,
                                    @NonNull RelativeLayout rlVideoRoot, @NonNull TextView tvFreeMsg,
                                    @NonNull TextView tvUnlock, @NonNull TextView tvUnlockTips,
                                    @NonNull TextView tvVoiceFirstTips, @NonNull TextView tvVoiceTips,
                                    @NonNull CardView videoContainer, @NonNull DiscoverCoverVideo videoPlayer,
                                    @NonNull PeachuWaveView waveView) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.broadcastView = broadcastView;
        this.chatRootView = chatRootView;
        this.ivLittleFinger = ivLittleFinger;
        this.ivVideoCall = ivVideoCall;
        this.ivVoiceCancel = ivVoiceCancel;
        this.llLock = llLock;
        this.llMask = llMask;
        this.llVoideWave = llVoideWave;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rlFreeMsg = rlFreeMsg;
        this.rlVideoRoot = rlVideoRoot;
        this.tvFreeMsg = tvFreeMsg;
        this.tvUnlock = tvUnlock;
        this.tvUnlockTips = tvUnlockTips;
        this.tvVoiceFirstTips = tvVoiceFirstTips;
        this.tvVoiceTips = tvVoiceTips;
        this.videoContainer = videoContainer;
        this.videoPlayer = videoPlayer;
        this.waveView = waveView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params, while the add
        // is done explicitly below.
        View root = inflater.inflate(R.layout.activity_chatting, parent, false);
        // The parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups and checks happen in bind, so both inflate paths fail the same way on a
        // missing view.
        return bind(root);
    }

    @NonNull
    public static ActivityChattingBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so that after a break it names exactly the view
        // that was not found.
        int id;
        // Any break leaves this labeled block and falls through to the throw below; only the
        // complete path returns.
        missingId:
        {
            id = R.id.bottom_layout;
            // findChildViewById searches the descendants of rootView; the generic result is cast
            // on assignment, so a view of another class under this ID throws ClassCastException.
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.broadcast_view;
            BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
            if (broadcastView == null) {
                break missingId;
            }

            // This cast runs before the later lookups, so a root that is not a RelativeLayout
            // fails with ClassCastException rather than a missing-ID error.
            RelativeLayout chatRootView = (RelativeLayout) rootView;

            // Lookup order decides which missing view gets reported: if both ivLittleFinger and
            // tv_free_msg are absent, only ivLittleFinger is named.
            id = R.id.ivLittleFinger;
            ImageView ivLittleFinger = ViewBindings.findChildViewById(rootView, id);
            if (ivLittleFinger == null) {
                break missingId;
            }

            id = R.id.iv_video_call;
            ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCall == null) {
                break missingId;
            }

            id = R.id.iv_voice_cancel;
            ImageView ivVoiceCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceCancel == null) {
                break missingId;
            }

            id = R.id.llLock;
            LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
            if (llLock == null) {
                break missingId;
            }

            id = R.id.ll_mask;
            View llMask = ViewBindings.findChildViewById(rootView, id);
            if (llMask == null) {
                break missingId;
            }

            id = R.id.ll_voide_wave;
            RelativeLayout llVoideWave = ViewBindings.findChildViewById(rootView, id);
            if (llVoideWave == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_free_msg;
            RelativeLayout rlFreeMsg = ViewBindings.findChildViewById(rootView, id);
            if (rlFreeMsg == null) {
                break missingId;
            }

            id = R.id.rl_video_root;
            RelativeLayout rlVideoRoot = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoRoot == null) {
                break missingId;
            }

            id = R.id.tv_free_msg;
            TextView tvFreeMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeMsg == null) {
                break missingId;
            }

            id = R.id.tvUnlock;
            TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlock == null) {
                break missingId;
            }

            id = R.id.tv_unlock_tips;
            TextView tvUnlockTips = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlockTips == null) {
                break missingId;
            }

            id = R.id.tv_voice_first_tips;
            TextView tvVoiceFirstTips = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceFirstTips == null) {
                break missingId;
            }

            id = R.id.tv_voice_tips;
            TextView tvVoiceTips = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceTips == null) {
                break missingId;
            }

            // The card container and the player below are looked up separately and are both
            // required.
            id = R.id.video_container;
            CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.video_player;
            DiscoverCoverVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            // This is the last required view, so a root that reaches this check has all the other
            // children.
            id = R.id.wave_view;
            PeachuWaveView waveView = ViewBindings.findChildViewById(rootView, id);
            if (waveView == null) {
                break missingId;
            }

            // The root is cast once more here and passed in as both rootView and chatRootView.
            return new ActivityChattingBinding((RelativeLayout) rootView, bottomLayout, broadcastView,
                    chatRootView, ivLittleFinger, ivVideoCall, ivVoiceCancel, llLock, llMask,
                    llVoideWave, recyclerView, refreshLayout, rlFreeMsg, rlVideoRoot, tvFreeMsg,
                    tvUnlock, tvUnlockTips, tvVoiceFirstTips, tvVoiceTips, videoContainer,
                    videoPlayer, waveView);
        }
        // getResourceName gives the full name, so a missing tv_free_msg is reported as the package
        // name followed by ":id/tv_free_msg".
        String missingId = rootView.getResources().getResourceName(id);
        // Fails fast with NullPointerException, so no binding ever holds a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
