/*
 * Runs once per second on the view's uiHandler while the button is held, adding one to the view's
 * progress so the ring grows and progress counts seconds. The first tick, at progress 1, marks the
 * view ready and makes a new AMR file path in the manager's directory. It then sets up and wires
 * the manager's recorder and asks the owning view to start its timer with MSG_PROCESS_START,
 * before updating the listener views and calling onStart. Reaching maxProgress stops the
 * reposting, resets progress and reports onFinished.
 */
package com.cb.widget.audio;

import android.util.Log;
import android.view.View;

import com.cb.audio.R;

import java.io.File;
import java.util.UUID;

public final class PressHoldTask implements Runnable {
    public final LongClickProgressView view;

    public PressHoldTask(LongClickProgressView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setProgress(view.progress + 1);
        LongClickProgressView.OnLongClickStateListener listener = view.stateListener;
        if (view.progress < view.maxProgress) {
            if (view.progress == 1) {
                Log.e("LongClickProgressView", "setOnLongClickListener = ");
                // ready is set before setup, so it stays true even if the setup below throws.
                view.ready = true;
                RecordManager manager = view.recordManager;
                try {
                    File dir = new File(manager.recordDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Uses the same naming scheme as AudioRecorder: 32 hex characters plus .amr.
                    String fileName = UUID.randomUUID().toString().replace("-", "") + ".amr";
                    File file = new File(dir, fileName);
                    manager.filePath = file.getAbsolutePath();
                    be.d_2 recorder = manager.recorder = be.d_2.c_2.a;
                    manager.recorderListener = new be.d_2.d_3();
                    recorder.e(file.getAbsolutePath());
                    be.d_2 current = manager.recorder;
                    be.d_2.d_3 recorderListener = manager.recorderListener;
                    current.b = recorderListener;
                    current.c.e = recorderListener;
                    current.e.a = recorderListener;
                    current.g = 2147483647L;
                    current.h = 200L;
                    current.f = manager.listener;
                    current.f();
                    RecordManager.RecordCallback callback = manager.callback;
                    if (callback != null) {
                        ((LongClickProgressView) callback).uiHandler.sendEmptyMessage(LongClickProgressView.MSG_PROCESS_START);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the task returns before reposting itself, so progress stays at 1
                    // and no timer starts.
                    return;
                }
                if (null != listener) {// 开始
                    HaniAudioRecordView.RecordStateListener l = (HaniAudioRecordView.RecordStateListener) listener;
                    l.timeView.setVisibility(View.VISIBLE);
                    l.hintView.setText(R.string.str_swipe_up_cancel);
                    l.owner.progressView.setCenterColor(l.context.getResources().getColor(R.color.white));
                    if (l.owner.listener != null) {
                        l.owner.listener.onStart();
                    }
                }
            }
            // Reposting every 1000 ms gives one progress step per second; onTouchEvent removes the
            // pending run on release.
            view.uiHandler.postDelayed(this, 1000);
        } else {
            // Assigned directly rather than through setProgress, so the ring is not redrawn here.
            view.progress = 0;

            if (null != listener) {
                String audio = view.recordManager.filePath;
                HaniAudioRecordView.RecordStateListener l = (HaniAudioRecordView.RecordStateListener) listener;
                l.timeView.setVisibility(View.VISIBLE);
                HaniAudioRecordView.RecordListener mRecordListener = l.owner.listener;
                if (mRecordListener != null) {
                    mRecordListener.onFinished();
                }
            }
        }

    }

}
