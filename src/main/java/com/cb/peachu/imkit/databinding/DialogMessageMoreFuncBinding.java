/*
 * Gives typed access to dialog_message_more_func: a switch image, the delete-history and cancel
 * buttons, and ivTopSwitch, held as a plain View. bind looks the four up in declaration order and
 * throws a NullPointerException naming the first id it cannot find.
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
 * View binding for dialog_message_more_func (root LinearLayout).
 */
public final class DialogMessageMoreFuncBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imageSwitch;
    @NonNull
    public final TextView deleteHistoryBtn;
    @NonNull
    public final TextView cancelBtn;
    /**
     * Typed only as View, so any widget with this id binds without a cast.
     */
    @NonNull
    public final View ivTopSwitch;

    private DialogMessageMoreFuncBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageSwitch, @NonNull TextView deleteHistoryBtn, @NonNull TextView cancelBtn, @NonNull View ivTopSwitch) {
        this.rootView = rootView;
        this.imageSwitch = imageSwitch;
        this.deleteHistoryBtn = deleteHistoryBtn;
        this.cancelBtn = cancelBtn;
        this.ivTopSwitch = ivTopSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMessageMoreFuncBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout attributes are not applied until the
        // caller attaches the view.
        return bind(inflater.inflate(R.layout.dialog_message_more_func, null, false));
    }

    @NonNull
    public static DialogMessageMoreFuncBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up. After a break it names the missing view; for
        // example, if the first three are found but ivTopSwitch is not, the message names
        // ivTopSwitch.
        int id;
        missingId:
        {
            id = R.id.imageSwitch;
            ImageView imageSwitch = ViewBindings.findChildViewById(rootView, id);
            if (imageSwitch == null) break missingId;
            id = R.id.deleteHistoryBtn;
            TextView deleteHistoryBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteHistoryBtn == null) break missingId;
            id = R.id.cancelBtn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) break missingId;
            id = R.id.ivTopSwitch;
            View ivTopSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivTopSwitch == null) break missingId;
            // Reached only when all four views were found. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new DialogMessageMoreFuncBinding((LinearLayout) rootView, imageSwitch, deleteHistoryBtn, cancelBtn, ivTopSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
