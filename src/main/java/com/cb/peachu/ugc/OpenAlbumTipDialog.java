/*
 * Centered consent dialog gated by a terms checkbox. The user has to tick a check image, shown
 * next to links to the terms of service and privacy policy, before confirm works. Confirming then
 * records "open_album_tip" as true in the user's preference store, notifies the ConfirmListener
 * and closes. Cancel closes without recording anything, and a confirm without the tick only shows
 * a reminder toast.
 */
package com.cb.peachu.ugc;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import config.UrlConfig;

import com.library.common.base.BaseCenterDialog;

import display.ColorUtils;

import navigator.WebNavigator;

import app.prefs.UserSession;

import storage.PreferenceStore;
import q9.SpannableTextBuilder;

import toast.ToastHelper;

public class OpenAlbumTipDialog extends BaseCenterDialog implements View.OnClickListener {

    private ImageView ivCheck;
    private TextView tvContent;
    private TextView tvService;

    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_open_album_tip, container, false);
    }

    @Override
    public void initView(@Nullable View root) {
        // Touches outside do not close it, so the user has to pick cancel or confirm.
        setDialogCanceledOnTouchOutside(false);

        ivCheck = root.findViewById(R.id.iv_check);
        tvContent = root.findViewById(R.id.tvContent);
        tvService = root.findViewById(R.id.tvService);
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);
        root.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // Each time the view is built the tick starts cleared, so consent must be given again.
        ivCheck.setSelected(false);
        ivCheck.setOnClickListener(this);
        // Fills the app name into the format placeholder of the specification text.
        tvContent.setText(String.format(getString(R.string.ugc_specification_1), getString(R.string.app_name)));

        // Builds the agreement line piece by piece. The two titled pieces get click spans that
        // open the terms and privacy URLs through WebNavigator.
        SpannableTextBuilder sb = new SpannableTextBuilder(tvService);
        sb.append("I have read ");
        sb.foregroundColor = ColorUtils.getColor(getContext(), R.color.color_6);

        sb.append("《Terms of service》");
        sb.setClickSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ColorUtils.getColor(getContext(), R.color.colorAccent));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                WebNavigator.INSTANCE.openUrl(UrlConfig.getTermsOfServiceUrl());
            }
        });


        sb.append("&");
        sb.foregroundColor = ColorUtils.getColor(getContext(), R.color.colorAccent);

        sb.append("《Privacy Policy》");
        sb.setClickSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ColorUtils.getColor(getContext(), R.color.colorAccent));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                WebNavigator.INSTANCE.openUrl(UrlConfig.getPrivacyPolicyUrl());
            }
        });

        sb.create();
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    /**
     * Handles the check image and both buttons, which were all registered with this dialog as
     * their listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_check) {
            // Toggles the tick; confirm reads this state from ivCheck.
            v.setSelected(!v.isSelected());
        } else if (id == R.id.tv_cancel) {
            dismissDialog();
        } else if (id == R.id.tv_confirm) {
            if (ivCheck.isSelected()) {
                ((PreferenceStore) UserSession.getInstance().data).put("open_album_tip", Boolean.TRUE);
                if (confirmListener != null) {
                    confirmListener.onClickListener(v);
                }
                dismissDialog();
            } else {
                // Without the tick nothing is stored and the dialog stays open.
                ToastHelper.getInstance().show(getString(R.string.str_please_check_rule));
            }
        }
    }

    public interface ConfirmListener {
        void onClickListener(View view);
    }
}
