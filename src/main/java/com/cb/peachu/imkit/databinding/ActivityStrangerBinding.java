/*
 * View binding for the stranger list layout, with a LinearLayout root. bind looks up the
 * clear-unread button, the multiple view and the recycler view by ID in that order and throws on
 * the first one missing. The inflate overloads go through bind, so the same checks apply.
 */
package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.baseres.MultipleView;
import com.cb.peachu.imkit.R;

public final class ActivityStrangerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView clearUnreadMsgBtn;
    @NonNull
    public final MultipleView multipleView;
    @NonNull
    public final RecyclerView recyclerView;

    private ActivityStrangerBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView clearUnreadMsgBtn,
                                    @NonNull MultipleView multipleView,
                                    @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.clearUnreadMsgBtn = clearUnreadMsgBtn;
        this.multipleView = multipleView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStrangerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStrangerBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_stranger, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStrangerBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks here, leaving id on the view that was missing.
        missingId:
        {
            id = R.id.clear_unread_msg_btn;
            ImageView clearUnreadMsgBtn = ViewBindings.findChildViewById(rootView, id);
            if (clearUnreadMsgBtn == null) {
                break missingId;
            }

            // This layout uses the multiple_view ID, unlike the multipleView ID used by the
            // history and like layouts.
            id = R.id.multiple_view;
            MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
            if (multipleView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityStrangerBinding((LinearLayout) rootView, clearUnreadMsgBtn,
                    multipleView, recyclerView);
        }
        // Resolves the failed ID to its full name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
