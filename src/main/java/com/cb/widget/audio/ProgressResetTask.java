/*
 * Winds the view's progress ring back to zero after a release. It steps progress down every 10 ms
 * on uiHandler and then restores the idle time view, hint colour and icon.
 */
package com.cb.widget.audio;

import android.view.View;

import com.cb.audio.R;

public final class ProgressResetTask implements Runnable {
    public final LongClickProgressView view;

    public ProgressResetTask(LongClickProgressView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Redraws the value reached on the previous step before lowering it.
        view.setProgress(view.progress);
        if (view.progress <= 0f) {
            return;
        }
        if (view.progress < 10) {
            // The step is 7 from 10 upward and 2 below that, so 20 goes 13, 6, 4, 2, 0.
            view.progress -= 2f;
        } else {
            view.progress = view.progress - 7f;
        }
        if (view.progress > 0f) {
            view.uiHandler.postDelayed(this, 10);
        } else {
            view.progress = 0f;
            view.setProgress(view.progress);
            LongClickProgressView.OnLongClickStateListener listener = view.stateListener;
            if (null != listener) {
                HaniAudioRecordView.RecordStateListener l = (HaniAudioRecordView.RecordStateListener) listener;
                l.timeView.setVisibility(View.GONE);
                l.hintView.setTextColor(l.context.getResources().getColor(R.color.black4));
                l.iconView.setImageResource(R.drawable.ic_voice_def_two);
            }
        }
    }

}
