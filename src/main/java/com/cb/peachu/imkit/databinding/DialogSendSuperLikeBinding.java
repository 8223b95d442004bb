/*
 * Gives typed access to the seven views of dialog_send_super_like: the animation view, the send
 * button, the close icon, the gift icon, the avatar, and the title and description texts. bind
 * looks them up in declaration order and throws a NullPointerException naming the first id it
 * cannot find, so a layout missing any one of them cannot be bound.
 */
package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.imkit.R;

/**
 * View binding for dialog_send_super_like (root LinearLayout).
 */
public final class DialogSendSuperLikeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed only as View, so any widget with this id binds without a cast.
     */
    @NonNull
    public final View animView;
    @NonNull
    public final TextView btnSend;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivSuperLikeIcon;
    @NonNull
    public final ImageView rivAvatar;
    @NonNull
    public final TextView tvSuperLikeDesc;
    @NonNull
    public final TextView tvSuperLikeTitle;

    private DialogSendSuperLikeBinding(@NonNull LinearLayout rootView, @NonNull View animView, @NonNull TextView btnSend,
            @NonNull ImageView ivClose, @NonNull ImageView ivSuperLikeIcon, @NonNull ImageView rivAvatar,
            @NonNull TextView tvSuperLikeDesc, @NonNull TextView tvSuperLikeTitle) {
        this.rootView = rootView;
        this.animView = animView;
        this.btnSend = btnSend;
        this.ivClose = ivClose;
        this.ivSuperLikeIcon = ivSuperLikeIcon;
        this.rivAvatar = rivAvatar;
        this.tvSuperLikeDesc = tvSuperLikeDesc;
        this.tvSuperLikeTitle = tvSuperLikeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSendSuperLikeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout attributes are not applied until the
        // caller attaches the view.
        return bind(inflater.inflate(R.layout.dialog_send_super_like, null, false));
    }

    @NonNull
    public static DialogSendSuperLikeBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up. After a break it names the missing view; for
        // example, if animView through rivAvatar are found but tvSuperLikeDesc is not, the message
        // names tvSuperLikeDesc. When several are missing, the earliest in this order is named.
        int id;
        missingId:
        {
            id = R.id.animView;
            View animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) break missingId;
            id = R.id.btnSend;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) break missingId;
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.ivSuperLikeIcon;
            ImageView ivSuperLikeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSuperLikeIcon == null) break missingId;
            id = R.id.rivAvatar;
            ImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rivAvatar == null) break missingId;
            id = R.id.tvSuperLikeDesc;
            TextView tvSuperLikeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperLikeDesc == null) break missingId;
            id = R.id.tvSuperLikeTitle;
            TextView tvSuperLikeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperLikeTitle == null) break missingId;
            // Reached only when all seven views were found. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new DialogSendSuperLikeBinding((LinearLayout) rootView, animView, btnSend, ivClose, ivSuperLikeIcon,
                    rivAvatar, tvSuperLikeDesc, tvSuperLikeTitle);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
