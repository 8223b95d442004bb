/*
 * Shows a full-width sheet at the bottom of the screen, with one centred text row for each string
 * in the "options" argument. parseBundle stores the array, and initView builds a row for each
 * entry, tagged with its index. onOptionClick reads that tag back and passes the view and the
 * index to the listener set with setClick.
 */
package com.library.common.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callkit.handlers.ActionClickListener;
import androidx.annotation.Nullable;

/**
 * A sheet at the bottom listing the bundle's "options"; a tap hands the option's index to the
 * click listener.
 */
public class BottomOptionDialog extends BaseNewDialog {
    public interface OnOptionClickListener {
        void onClick(View view, int index);
    }

    /**
     * Empty by default, so missing arguments or a missing "options" array give a sheet with no
     * rows.
     */
    private String[] options = new String[0];
    private OnOptionClickListener click;

    public void setClick(OnOptionClickListener click) {
        this.click = click;
    }

    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        return root;
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        String[] given = bundle == null ? null : bundle.getStringArray("options");
        if (given != null) options = given;
    }

    @Override
    public void initView(View view) {
        LinearLayout root = (LinearLayout) view;
        // 16 dp in pixels: at density 2.0, each side gets 32 pixels of padding.
        int pad = (int) (16 * view.getResources().getDisplayMetrics().density);
        for (int i = 0; i < options.length; i++) {
            TextView option = new TextView(view.getContext());
            option.setText(options[i]);
            option.setGravity(Gravity.CENTER);
            option.setPadding(pad, pad, pad, pad);
            // The index stored here is what onOptionClick casts back to Integer.
            option.setTag(i);
            option.setOnClickListener(new ActionClickListener(this, 11));
            root.addView(option);
        }
    }

    /** An option is tapped: its index (the view's tag) goes to the click listener. */
    public static void onOptionClick(BottomOptionDialog dialog, View v) {
        // Nothing happens when no listener was set.
        if (dialog.click != null) dialog.click.onClick(v, (Integer) v.getTag());
    }

    @Override
    public void initData() {
    }

    @Override
    public float setDialogWidthRate() {
        return -1f;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
