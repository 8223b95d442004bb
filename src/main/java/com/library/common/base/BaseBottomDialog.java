package com.library.common.base;

import android.view.Gravity;

/**
 * A dialog at the bottom of the screen, full width unless setDialogWidthRate says otherwise.
 */
public abstract class BaseBottomDialog extends BaseCenterDialog {
    @Override
    public float setDialogWidthRate() {
        return -1f;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
