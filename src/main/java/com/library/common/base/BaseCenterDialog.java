package com.library.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A dialog in the middle of the screen: subclasses give its view, read their arguments
 * (parseBundle), set up the views (initView) and load data (initData); the width is a share of the
 * screen's.
 */
public abstract class BaseCenterDialog extends DialogFragment {

    public abstract View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initView(@Nullable View view);

    public abstract void initData();

    public void parseBundle(@Nullable Bundle bundle) {
    }

    /** The dialog's width as a share of the screen's. */
    public float setDialogWidthRate() {
        return 0.8f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        parseBundle(getArguments());
        View view = getRootView(inflater, container);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * setDialogWidthRate());
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /** Shows the dialog over the activity with the given arguments (null for none). */
    public void showDialog(Context context, @Nullable Bundle bundle) {
        if (!(context instanceof FragmentActivity) || isAdded()) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        setArguments(bundle);
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
