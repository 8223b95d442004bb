/*
 * Centered dialog that asks the user to confirm blacklisting another user. showBlockDialog packs
 * the target id into the arguments bundle under "userId", and parseBundle reads it back into the
 * field. initView obtains a BlackListPresenter scoped to this dialog, and initData wires the
 * buttons and picks the tip text. Confirm sends the add-to-blacklist request, shows a success
 * toast and closes; cancel only closes.
 */
package com.cb.peachu.ugc;

import app.listeners.ClickRouterC;
import app.click.ClickDispatcher;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import base.AppContext;

import com.cb.peachu.ugc.databinding.DialogBlockTipBinding;
import com.cb.router.provider.CallingServiceProvider;
import com.cb.ugc.BlackListPresenter;
import com.library.common.base.BaseCenterDialog;

import toast.ToastHelper;

public class BlockTipDialog extends BaseCenterDialog {


    private String userId = "";
    private BlackListPresenter presenter;

    private DialogBlockTipBinding viewBinding;

    public void showBlockDialog(Context context, String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        super.showDialog(context, args);
    }

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        viewBinding = DialogBlockTipBinding.inflate(inflater);
        return viewBinding.getRoot();
    }

    @Override
    public void initView(@Nullable View view) {
        // Must be set before a confirm click, since onConfirmClicked calls it without a null
        // check.
        presenter = new ViewModelProvider(this).get(BlackListPresenter.class);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        userId = bundle.getString("userId");
    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }

    @Override
    public void initData() {
        viewBinding.tvConfirm.setOnClickListener(new ClickDispatcher(this, 14));
        viewBinding.tvCancel.setOnClickListener(new ClickRouterC(this, 14));
        Spanned spanned;
        // While a call is in progress the second tip is shown as is. Otherwise the first tip gets
        // a "SETTING" fragment wrapped in a font tag, so Html.fromHtml renders that word in the
        // given color.
        if (CallingServiceProvider.INSTANCE.isCalling()) {
            spanned = Html.fromHtml(AppContext.context.getString(R.string.blacklist_tip_2));
        } else {
            spanned = Html.fromHtml(AppContext.context.getString(R.string.blacklist_tip_1, "<font color=#353BFD>SETTING</font>"));
        }
        viewBinding.contentTv.setText(spanned);
    }

    private void onConfirmClicked(View v) {
        presenter.addBlackList(userId);
        ToastHelper.getInstance().show(R.string.add_blacklist_success);
        dismissDialog();
    }

    private void onCancelClicked(View v) {
        dismissDialog();
    }

    /**
     * These static forms take the dialog as an argument so code outside the instance can reach the
     * private handlers.
     */
    public static void onConfirmClicked(BlockTipDialog dialog, View v) {
        dialog.onConfirmClicked(v);
    }

    public static void onCancelClicked(BlockTipDialog dialog, View v) {
        dialog.onCancelClicked(v);
    }
}
