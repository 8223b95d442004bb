/*
 * Gives typed access to the two buttons of dialog_do_not_disturb. bind looks them up in a fixed
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.imkit.R;

/**
 * View binding for dialog_do_not_disturb (root LinearLayout).
 */
public final class DialogDoNotDisturbBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView closeBtn;
    @NonNull
    public final TextView confirmBtn;

    private DialogDoNotDisturbBinding(@NonNull LinearLayout rootView, @NonNull TextView closeBtn, @NonNull TextView confirmBtn) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout attributes are not applied until the
        // caller attaches the view.
        return bind(inflater.inflate(R.layout.dialog_do_not_disturb, null, false));
    }

    @NonNull
    public static DialogDoNotDisturbBinding bind(@NonNull View rootView) {
        // id always holds the last id tried. Breaking out of the labelled block leaves it on the
        // missing one: if closeBtn is found but confirmBtn is not, the message names confirmBtn.
        int id;
        missingId:
        {
            id = R.id.closeBtn;
            TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) break missingId;
            id = R.id.confirmBtn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) break missingId;
            // Reached only when both buttons were found. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new DialogDoNotDisturbBinding((LinearLayout) rootView, closeBtn, confirmBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
