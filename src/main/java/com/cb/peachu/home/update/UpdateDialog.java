/*
 * Modal update prompt that shows tips from the argument bundle and routes its two buttons through
 * the UpdateContext held by an UpdateButtonListener. Cancel dismisses the dialog and then finishes
 * the activity. Update, unless the k_2.x check skips it, opens the app's store listing in the Play
 * Store app, or shows a toast when no app resolves the intent. Neither button does anything until
 * a listener is set.
 */
package com.cb.peachu.home.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.peachu.home.R;
import com.facebook.appevents.k_2;
import com.library.common.base.BaseCenterDialog;
import com.net.httpworker.entity.UPInfo;
import toast.ToastHelper;

public class UpdateDialog extends BaseCenterDialog implements View.OnClickListener {
    private View btn_cancel;
    private View btn_update;
    private TextView tv_update_tip;
    private OnBtnClickListener listener;
    private UPInfo data;

    @Override
    public void initData() {
        // Data stays null when the bundle had no "info" parcelable, and the tip text then keeps
        // its layout default.
        if (null != data) {
            tv_update_tip.setText(data.getTips());
        }
    }

    @Override
    public void initView(@NonNull View view) {
        // Back presses and outside touches cannot close the dialog, so the user has to choose one
        // of the two buttons.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_update = view.findViewById(R.id.btn_update);
        tv_update_tip = view.findViewById(R.id.tv_update_tip);
        btn_cancel.setOnClickListener(this);
        btn_update.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            if (null != listener) {
                // The cast requires the listener to be an UpdateButtonListener; any other
                // OnBtnClickListener throws ClassCastException here.
                UpdateButtonListener buttonListener = (UpdateButtonListener) listener;
                // Dismisses first and then finishes the activity, so the dialog is not left
                // attached to a finishing activity.
                buttonListener.host.dialog.dismissDialog();
                buttonListener.host.activity.finish();
            }
        } else if (id == R.id.btn_update) {
            if (null != listener) {
                UpdateButtonListener buttonListener = (UpdateButtonListener) listener;
                // Open the app's Google Play page unless k_2.x is 12
                if (k_2.x != 12) {
                    UpdateContext host = buttonListener.host;
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + host.activity.getPackageName()));
                        // Restricting the intent to the Play Store package means other store apps
                        // cannot handle it.
                        intent.setPackage("com.android.vending");
                        // Checking resolution first avoids ActivityNotFoundException when the Play
                        // Store is absent; the dialog stays open in both branches.
                        if (intent.resolveActivity(host.activity.getPackageManager()) != null) {
                            host.activity.startActivity(intent);
                        } else {
                            ToastHelper.getInstance().show("Please install Google Play");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_update_layout, container, false);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // The bundle must be non-null; the tips are read from the "info" key.
        data = bundle.getParcelable("info");
    }


    public interface OnBtnClickListener {
    }


    /**
     * 设置按钮监听
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        // Must be an UpdateButtonListener, because onClick casts to that type.
        this.listener = listener;
    }
}
