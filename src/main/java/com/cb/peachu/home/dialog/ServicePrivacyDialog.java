/*
 * Asks the user to accept the terms of service and privacy policy, with both titles linking to
 * their web pages. An image acting as a checkbox must be selected before confirm works. Confirm
 * saves a "show_service_privacy" flag, starts the main presenter and closes the dialog. Cancel
 * finishes the activity reached through the listener. onClick casts the listener to
 * MainActivity.PrivacyConfirmListener, so only that type may be set.
 */
package com.cb.peachu.home.dialog;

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

import com.cb.home.MainPresenter;
import com.cb.peachu.home.R;
import com.cb.peachu.home.activity.MainActivity;
import com.library.common.base.BaseCenterDialog;

import display.ColorUtils;

import navigator.WebNavigator;

import storage.PreferenceStore;
import q9.SpannableTextBuilder;

import toast.ToastHelper;

import app.prefs.UserSession;

public class ServicePrivacyDialog extends BaseCenterDialog implements View.OnClickListener {

    private ImageView ivCheck;
    private TextView tvContent1, tvContent2, tvService;
    private ConfirmListener confirmListener;

    @Override
    public float setDialogWidthRate() {
        return 0.95f;
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_service_privacy, container, false);
    }

    @Override
    public void initView(@Nullable View view) {
        // Touching outside does nothing, so the user must choose cancel or confirm.
        setDialogCanceledOnTouchOutside(false);
        ivCheck = view.findViewById(R.id.iv_check);
        tvContent1 = view.findViewById(R.id.tvContent1);
        tvContent2 = view.findViewById(R.id.tvContent2);
        tvService = view.findViewById(R.id.tvService);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // Starts unchecked, so consent is never carried over when the view is rebuilt.
        ivCheck.setSelected(false);
        ivCheck.setOnClickListener(this);
        String appName = getString(R.string.app_name);
        // The first template takes the app name twice and the second takes it once.
        tvContent1.setText(String.format(getString(R.string.service_agreement_and_privacy_policy_1), appName, appName));
        tvContent2.setText(String.format(getString(R.string.service_agreement_and_privacy_policy_2), appName));

        SpannableTextBuilder spanBuilder = new SpannableTextBuilder(tvService);
        spanBuilder.append("I have read ");
        spanBuilder.foregroundColor = ColorUtils.getColor(getContext(), R.color.color_6);
        spanBuilder.append("《Terms of service》");
        // Overriding updateDrawState replaces ClickableSpan's default underlined link look with
        // accent-colored text that has no underline.
        spanBuilder.setClickSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ColorUtils.getColor(getContext(), R.color.colorAccent));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                WebNavigator.openUrl(UrlConfig.getTermsOfServiceUrl());
            }
        });
        spanBuilder.append("&");
        spanBuilder.append("《Privacy Policy》");
        spanBuilder.setClickSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ColorUtils.getColor(getContext(), R.color.colorAccent));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                WebNavigator.openUrl(UrlConfig.getPrivacyPolicyUrl());
            }
        });
        // Called last, once every segment and click span has been added.
        spanBuilder.create();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_check) {
            // The selected state is the checkbox value that the confirm branch reads from ivCheck.
            view.setSelected(!view.isSelected());
        } else if (id == R.id.tv_cancel) {
            if (confirmListener != null) {
                // Closes the activity that owns the listener
                ((MainActivity.PrivacyConfirmListener) confirmListener).activity.finish();
            }
            dismissDialog();
        } else if (id == R.id.tv_confirm) {
            // Without the check, only a toast appears and the dialog stays open.
            if (ivCheck.isSelected()) {
                ((PreferenceStore) UserSession.getInstance().data).putBoolean("show_service_privacy", true);
                if (confirmListener != null) {
                    MainActivity.PrivacyConfirmListener activityListener = (MainActivity.PrivacyConfirmListener) confirmListener;
                    // If the presenter is null, start is skipped, but the flag is still saved and
                    // the dialog still closes.
                    if (activityListener.activity.getPresenter() != null) {
                        ((MainPresenter) activityListener.activity.getPresenter()).start();
                    }
                }
                dismissDialog();
            } else {
                ToastHelper.getInstance().show(getString(R.string.str_please_check_rule));
            }
        }
    }

    /**
     * Declares no methods; callers are told apart by their concrete type, as the casts in onClick
     * show.
     */
    public interface ConfirmListener {
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

}
