/*
 * A press-and-hold record control. The touch listener starts recording on press, tracks whether
 * the finger has moved far enough away to mean cancel, and on release either keeps the clip,
 * cancels it or rejects it as too short. AudioRecorder reports the actual start through
 * onRecordStarted, which posts 272 to stateHandler on the main thread. That starts recordTimer on
 * a background executor; the timer adds 0.1 to elapsedSeconds every 100 ms and posts 273 to
 * refresh the duration. state, isRecording and elapsedSeconds are shared by the touch code, the
 * timer thread and the handler. recordController, hintView and recordUi are public fields the
 * holder must set before touches arrive.
 */
package com.cb.widget.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cb.audio.R;

import executor.ExecutorHelper;
import recordui.RecordUi;

public class AudioRecordView extends LinearLayout implements AudioRecorder.RecorderListener {
    /**
     * 1 after construction and after each release or cancel, 2 while the press is inside the
     * bounds, and 3 while the finger is dragged outside them.
     */
    public int state;
    /**
     * Volatile because recordTimer reads it on an executor thread to decide when to leave its
     * loop.
     */
    public volatile boolean isRecording;
    public volatile float elapsedSeconds;
    public View hintView;
    public AudioRecorder recordController;

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.state = 1;
        this.isRecording = false;
        this.elapsedSeconds = 0.0F;
    }

    public AudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.state = 1;
        this.isRecording = false;
        this.elapsedSeconds = 0.0F;
    }

    /**
     * The holder must install this listener on a view for these events to arrive. It returns true
     * for every event, so the view keeps receiving the rest of the gesture.
     */
    public OnTouchListener touchListener = new OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int x = (int)event.getX();
            int y = (int)event.getY();

            switch(action) {
                // ACTION_DOWN: a second press while already recording is ignored. Otherwise
                // isRecording is set before the recorder starts, so setState(2) also shows the
                // recording UI.
                case 0:
                    Log.i("AudioRecordView1", "ACTION_DOWN isRecording:" + AudioRecordView.this.isRecording);
                    if (!AudioRecordView.this.isRecording) {
                        AudioRecordView.this.isRecording = true;
                        AudioRecordView.this.recordController.startRecording();
                        AudioRecordView.this.setState(2);
                        Log.i("AudioRecordView", "ACTION_DOWN isRecording:" + AudioRecordView.this.isRecording);
                        if (AudioRecordView.this.finishListener != null) {
                            AudioRecordView.this.finishListener.onStart();
                        }
                    }
                    break;
                case 1:
                    Log.i("AudioRecordView1", "ACTION_DOWN isRecording:" + AudioRecordView.this.isRecording);
                    // A clip counts only if at least 1.0 was timed, which is about ten 100 ms
                    // ticks. With less time, or if recording never began, it is cancelled as too
                    // short.
                    if (AudioRecordView.this.isRecording && !(AudioRecordView.this.elapsedSeconds < 1.0F)) {
                        if (AudioRecordView.this.state == 2) {
                            if (AudioRecordView.this.recordUi !=null) {
                                AudioRecordView.this.recordUi.reset();
                            }
                            AudioRecordView.this.recordController.releaseRecorder();
                            if (AudioRecordView.this.finishListener != null) {
                                AudioRecordView.this.finishListener.onFinished();
                            }
                        } else if (AudioRecordView.this.state == 3) {
                            AudioRecordView.this.recordController.cancelRecording();
                            if (AudioRecordView.this.recordUi !=null) {
                                AudioRecordView.this.recordUi.reset();
                            }
                            if (AudioRecordView.this.finishListener != null) {
                                AudioRecordView.this.finishListener.onCancel();
                            }
                        }
                    } else {
                        if (AudioRecordView.this.recordUi !=null) {
                            AudioRecordView.this.recordUi.showTooShort();
                        }
                        AudioRecordView.this.recordController.cancelRecording();
                        AudioRecordView.this.elapsedSeconds = 0.0F;
                        // onCancel is sent only if a recording had begun, pairing it with the
                        // onStart sent on press.
                        if (AudioRecordView.this.isRecording && AudioRecordView.this.finishListener != null) {
                            AudioRecordView.this.finishListener.onCancel();
                        }
                        Log.i("AudioRecordView", "ACTION_UP isRecording:" + AudioRecordView.this.isRecording);
                    }

                    if (AudioRecordView.this.stateHandler != null) {
                        AudioRecordView.this.stateHandler.sendEmptyMessage(274);
                    }

                    // Clearing isRecording also ends recordTimer's loop, and zeroing
                    // elapsedSeconds lets the next press start counting from nothing.
                    AudioRecordView.this.isRecording = false;
                    AudioRecordView.this.setState(1);
                    AudioRecordView.this.elapsedSeconds = 0.0F;
                    break;
                case 2:
                    Log.i("AudioRecordView1", "ACTION_DOWN isRecording:" + AudioRecordView.this.isRecording);
                    Log.i("AudioRecordView", "ACTION_MOVE isRecording:" + AudioRecordView.this.isRecording);
                    if (AudioRecordView.this.isRecording) {
                        boolean cancel = false;
                        // Example with a 300 by 100 view: (150, -40) keeps recording, while (150,
                        // -60) or (150, 160) switches to cancel. Any x below 0 or above 300
                        // cancels whatever y is.
                        if (x >= 0 && x <= AudioRecordView.this.getWidth()) {
                            if (y < -50 || y > AudioRecordView.this.getHeight() + 50) {
                                cancel = true;
                            }
                        } else {
                            cancel = true;
                        }

                        if (cancel) {
                            AudioRecordView.this.setState(3);
                        } else {
                            AudioRecordView.this.setState(2);
                        }
                    }
                    break;
                // ACTION_CANCEL, for example when a parent takes over the gesture, discards an
                // active recording without calling any finishListener method.
                case 3:
                    Log.i("AudioRecordView1", "ACTION_DOWN isRecording:" + AudioRecordView.this.isRecording);
                    if (AudioRecordView.this.isRecording) {
                        if (AudioRecordView.this.recordUi !=null) {
                            AudioRecordView.this.recordUi.reset();
                        }
                        AudioRecordView.this.recordController.cancelRecording();
                        AudioRecordView.this.elapsedSeconds = 0.0F;
                        if (AudioRecordView.this.stateHandler != null) {
                            AudioRecordView.this.stateHandler.sendEmptyMessage(274);
                        }
                    }

                    if (AudioRecordView.this.recordController != null) {
                        AudioRecordView.this.recordController.releaseRecorder();
                    }
                    AudioRecordView.this.isRecording = false;
                    AudioRecordView.this.setState(1);
                    AudioRecordView.this.elapsedSeconds = 0.0F;
            }
            return true;
        }
    };

    /**
     * Does nothing when the state is unchanged, so repeated ACTION_MOVE events do not repeat the
     * UI calls. hintView must be non-null, and recordUi must be non-null whenever state 2 or 3 is
     * entered.
     */
    public final void setState(int state) {
        if (this.state != state) {
            this.state = state;
            switch(state) {
                case 1:
                    this.hintView.setSelected(false);
                    break;
                case 2:
                    this.hintView.setSelected(true);
                    if (this.isRecording) {
                        this.recordUi.showRecording();
                    }
                    break;
                case 3:
                    this.hintView.setSelected(false);
                    this.recordUi.showCancel();
            }

        }
    }

    public AudioRecordCallback finishListener;
    public RecordUi recordUi;

    public Runnable recordTimer = new Runnable() {
        public void run() {
            // The flag is checked only between sleeps, so the loop ends within about 100 ms of a
            // release clearing it.
            while(AudioRecordView.this.isRecording) {
                try {
                    Thread.sleep(100L);
                    // Time is counted in ticks rather than read from a clock. Fifteen ticks give
                    // about 1.5, which message 273 shows as roughly 1500 ms.
                    AudioRecordView.this.elapsedSeconds += 0.1F;
                    AudioRecordView.this.stateHandler.sendEmptyMessage(273);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Bound to the main looper, so the timer thread can post from the background while the UI
     * calls below run on the UI thread.
     */
    public Handler stateHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // recording started
                case 272:
                    AudioRecordView.this.isRecording = true;
                    // The timer starts only once the recorder reports a real start, not on the
                    // press itself.
                    ExecutorHelper.getExecutor(1).submit(AudioRecordView.this.recordTimer);
                    if (AudioRecordView.this.hintView != null && AudioRecordView.this.hintView instanceof TextView) {
                        ((TextView) AudioRecordView.this.hintView).setText(R.string.str_release_send);
                    }
                    if (AudioRecordView.this.recordUi !=null) {
                        AudioRecordView.this.recordUi.showStart();
                    }
                    break;
                // elapsed time tick
                case 273:
                    if (AudioRecordView.this.recordUi !=null) {
                        AudioRecordView.this.recordUi.updateDuration((long)(AudioRecordView.this.elapsedSeconds * 1000.0F));
                    }
                    break;
                // recording ended
                case 274:
                    // Unlike the other cases, recordUi is used here without a null check, so it
                    // must be set whenever 274 can be posted.
                    AudioRecordView.this.recordUi.reset();
                    if (AudioRecordView.this.hintView != null && AudioRecordView.this.hintView instanceof TextView) {
                        ((TextView) AudioRecordView.this.hintView).setText(R.string.press_and_speak);
                    }
            }

        }
    };

    @Override
    public final void onRecordStarted() {
        this.stateHandler.sendEmptyMessage(272);
    }

    public void setAudioFinishRecorderListener(AudioRecordCallback listener) {
        this.finishListener = listener;
    }

    public interface AudioRecordCallback {
        void onStart();
        void onFinished();
        void onCancel();
    }
}
