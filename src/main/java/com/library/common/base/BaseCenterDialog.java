package com.library.common.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog shown in the middle of the screen: the subclass gives its root view, reads its
 * arguments in parseBundle, then initView and initData run. The width is a share of the screen.
 */
public abstract class BaseCenterDialog extends DialogFragment {

    /** Shows the dialog over the given activity, with the arguments given; a second show while shown is ignored. */
    public void showDialog(Context context, @Nullable Bundle bundle) {
        if (!(context instanceof FragmentActivity) || isAdded()) return;
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        if (fm.isStateSaved()) return;
        setArguments(bundle);
        show(fm, getClass().getSimpleName());
    }

    public void dismissDialog() {
        if (isAdded()) dismissAllowingStateLoss();
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setDialogCanceledOnTouchOutside(boolean cancel) {
        Dialog dialog = getDialog();
        if (dialog != null) dialog.setCanceledOnTouchOutside(cancel);
    }

    /** Share of the screen width the dialog takes. */
    public float setDialogWidthRate() {
        return 0.8f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        parseBundle(getArguments());
        return getRootView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * setDialogWidthRate());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    protected abstract void parseBundle(@Nullable Bundle bundle);

    protected abstract View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initView(View root);

    protected abstract void initData();
}
