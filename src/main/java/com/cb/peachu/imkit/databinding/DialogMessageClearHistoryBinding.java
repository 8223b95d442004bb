/*
 * Gives typed access to dialog_message_clear_history: its check image and its two buttons. bind
 * looks the views up in a fixed order, ivCheck then closeBtn then confirmBtn, and throws a
 * NullPointerException naming the first id it cannot find.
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
 * View binding for dialog_message_clear_history (root LinearLayout).
 */
public final class DialogMessageClearHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView closeBtn;
    @NonNull
    public final TextView confirmBtn;

    private DialogMessageClearHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull TextView closeBtn, @NonNull TextView confirmBtn) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMessageClearHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout attributes are not applied until the
        // caller attaches the view.
        return bind(inflater.inflate(R.layout.dialog_message_clear_history, null, false));
    }

    @NonNull
    public static DialogMessageClearHistoryBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up. After a break it names the missing view; for
        // example, if ivCheck and closeBtn are found but confirmBtn is not, the message names
        // confirmBtn.
        int id;
        missingId:
        {
            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) break missingId;
            id = R.id.closeBtn;
            TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) break missingId;
            id = R.id.confirmBtn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) break missingId;
            // Reached only when all three views were found. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new DialogMessageClearHistoryBinding((LinearLayout) rootView, ivCheck, closeBtn, confirmBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
