/*
 * Forwards a click to the owner's finishListener as onCancel when one is set, and does nothing
 * otherwise.
 */
package com.cb.widget.audio;

import android.view.View;

public final class RecordClickListener implements View.OnClickListener {
    public final AudioRecordView owner;

    public RecordClickListener(AudioRecordView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.finishListener != null) {
            owner.finishListener.onCancel();
        }
    }
}
