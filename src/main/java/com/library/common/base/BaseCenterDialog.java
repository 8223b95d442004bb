package com.library.common.base;

import android.content.Context;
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

/**
 * A dialog in the middle of the screen: the arguments go to parseBundle, the view comes from
 * getRootView, then initView and initData run. The width is a share of the screen's
 * (setDialogWidthRate; -1 = match parent).
 */
public abstract class BaseCenterDialog extends DialogFragment {
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public abstract void parseBundle(@Nullable Bundle bundle);

    @Nullable
    public abstract View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initView(@Nullable View root);

    public abstract void initData();

    public float setDialogWidthRate() {
        return 0.8f;
    }

    public float setDialogHeightRate() {
        return 0f;
    }

    protected int gravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseBundle(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        if (getDialog() == null || getDialog().getWindow() == null) return;
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelable);
        Window window = getDialog().getWindow();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        float w = setDialogWidthRate();
        float h = setDialogHeightRate();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = w < 0 ? WindowManager.LayoutParams.MATCH_PARENT : (w == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (screenWidth * w));
        lp.height = h <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : (int) (screenHeight * h);
        lp.gravity = gravity();
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setDialogCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
    }

    /** Shows the dialog over the given activity, with bundle as its arguments. */
    public void showDialog(Context context, @Nullable Bundle bundle) {
        if (!(context instanceof FragmentActivity)) return;
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || isAdded()) return;
        setArguments(bundle);
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void dismissDialog() {
        if (isAdded()) dismissAllowingStateLoss();
    }
}
