/*
 * Builds each dialog in a fixed order. onCreateView drops the title, gets the subclass's root
 * view, parses the arguments and then calls initView and initData. onStart sizes and places the
 * window from the width rate, the height rate and the gravity. showDialog finds the
 * FragmentActivity behind a wrapped context and shows the fragment once. The cancelable flags are
 * kept in fields so they can be applied whenever the dialog exists.
 */
package com.library.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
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
 * Base of the app's dialogs: a DialogFragment shown from any context of a FragmentActivity with
 * showDialog(context, bundle). The subclass gives its root view, reads the bundle (parseBundle),
 * then initView and initData run. Width and height rates: a fraction of the screen, or -1 for the
 * whole width/height, 0 for wrap content.
 */
public abstract class BaseNewDialog extends DialogFragment {
    private boolean cancelable = true;
    /**
     * Kept because the Dialog may not exist yet when the setter runs; onStart applies the stored
     * value.
     */
    private boolean canceledOnTouchOutside = true;

    public abstract View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void parseBundle(@Nullable Bundle bundle);

    public abstract void initView(View view);

    public abstract void initData();

    public float setDialogWidthRate() {
        return 0.8f;
    }

    public float setDialogHeightRate() {
        return 0f;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    public void setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        setCancelable(cancelable);
    }

    public void setDialogCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        Dialog dialog = getDialog();
        if (dialog != null) dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The no-title feature has to be requested before the window gets content, so this call
        // comes ahead of getRootView.
        if (dialog != null) dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = getRootView(inflater, container);
        // Arguments are parsed after the root view exists but before initView, so initView can use
        // what parseBundle stored.
        parseBundle(getArguments());
        initView(root);
        initData();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int screenH = getResources().getDisplayMetrics().heightPixels;
        float w = setDialogWidthRate();
        float h = setDialogHeightRate();
        // A negative rate fills the screen, zero wraps the content, and any other rate is that
        // fraction of the screen in pixels; with the default 0.8 on a screen 1080 pixels wide, the
        // width is 864.
        lp.width = w < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : w == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (screenW * w);
        lp.height = h < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : h == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (screenH * h);
        lp.gravity = getGravity();
        window.setAttributes(lp);
    }

    /** Shows the dialog in the activity behind the context; the bundle becomes its arguments. */
    public void showDialog(Context context, @Nullable Bundle bundle) {
        FragmentActivity activity = findActivity(context);
        // Returns without doing anything when no FragmentActivity wraps the context, the activity
        // is finishing, or this fragment is already added, so a second call does not show it
        // twice.
        if (activity == null || activity.isFinishing() || isAdded()) return;
        setArguments(bundle);
        setCancelable(cancelable);
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void dismissDialog() {
        // dismissAllowingStateLoss still works after the activity has saved its state, and the
        // isAdded check makes extra calls do nothing.
        if (isAdded()) dismissAllowingStateLoss();
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return isAdded() && dialog != null && dialog.isShowing();
    }

    private static FragmentActivity findActivity(Context context) {
        // Walks down the chain of base contexts until it reaches a FragmentActivity; a context
        // that is not a ContextWrapper ends the walk and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
