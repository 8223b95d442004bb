/*
 * Shows a centered dialog from dialog_leave_pay with two buttons: cancel tells the optional
 * CloseDialogListener and then dismisses, and confirm just dismisses. showLeaveDia is the entry
 * point that shows it and records the listener.
 */
package com.cb.peachu.storeui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.base.BaseCenterDialog;

import app.callbacks.CloseDialogListener;

public class LeavePayDialog extends BaseCenterDialog {
    private CloseDialogListener dialogListener;
    @Override
    public void initView(@NonNull View v) {
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        // The handler reads dialogListener when clicked, not when registered, so a listener stored
        // after showDialog still gets the call; with no listener the dialog simply closes.
        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogListener != null) {
                    dialogListener.onCloseDialog();
                }
                dismissDialog();
            }
        });

        // Confirm closes without notifying the listener, so the caller hears only about the cancel
        // path.
        v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    public void showLeaveDia(Context context, CloseDialogListener listener) {
        super.showDialog(context, null);
        this.dialogListener = listener;
    }

    @Override
    public float setDialogHeightRate() {
        return -2.0f;
    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_leave_pay, viewGroup, false);
    }
}
