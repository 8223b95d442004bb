/*
 * A hold-to-record button that shows recording progress in a dialog held by a RecordDialog.
 * initView inflates the layout into this view, makes the view the listener of the shared
 * AudioRecorder and installs a RecordLongClickListener. When the recorder reports a start,
 * onRecordStarted posts 272; its handler builds and shows a fresh dialog, sets isRecording and
 * starts recordTimer on an executor. The timer adds 0.1 per 100 ms tick and posts 273 to refresh
 * the dialog's duration. Meanwhile onTouchEvent moves between states 1, 2 and 3 and, on release,
 * keeps, cancels or rejects the clip.
 */
package com.cb.widget.audio;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.audio.R;

import executor.ExecutorHelper;
import recordui.RecordDialog;
import recordui.RecordLongClickListener;
import utils.AgeUtils;

public class BunchatAudioRecordView extends LinearLayout implements AudioRecorder.RecorderListener {
    public AudioRecorder recordController;
    public AudioRecordCallback listener;
    public TextView descText;
    public ImageView keyboardIcon;
    public int state;
    public volatile boolean isRecording;
    public volatile float elapsedSeconds;

    /**
     * Only ever reset to false in this class. While it is false, a release just resets the flags
     * and state and leaves the recorder and dialog alone.
     */
    public boolean cancelPending;
    public RecordDialog dialogHelper;

    public BunchatAudioRecordView(Context context) {
        this(context, null);
    }

    public BunchatAudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.state = 1;
        this.isRecording = false;
        this.elapsedSeconds = 0.0F;
        this.initView(context);
    }

    public BunchatAudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.state = 1;
        this.isRecording = false;
        this.elapsedSeconds = 0.0F;
        this.initView(context);
    }

    /**
     * Action codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. Other actions, such as
     * ACTION_CANCEL, only reach the super call.
     */
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int)event.getX();
        int y = (int)event.getY();

        switch(action) {
            case 0:
                // Nothing here starts the recorder. With isRecording still false, setState(2)
                // changes no dialog views.
                this.setState(2);
                if (this.listener != null) {
                    this.listener.onStart();
                }
                break;
            case 1:
                if(!cancelPending) {
                    isRecording = false;
                    setState(1);
                    cancelPending = false;
                    elapsedSeconds = 0.0f;
                    break;
                }
                // A release with fewer than about ten ticks (1.0), or with no recording started,
                // shows the too-short image and text and cancels. Posting 274 one second later
                // keeps that hint visible before the dialog is dismissed.
                if (!this.isRecording || this.elapsedSeconds < 1.0F) {
                    Dialog dialog = dialogHelper.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialogHelper.lottieView.setVisibility(View.GONE);
                        dialogHelper.recorderImage.setVisibility(View.VISIBLE);
                        dialogHelper.recorderImage.setImageResource(R.drawable.icon_voice_short);
                        dialogHelper.hintText.setText(R.string.recording_too_short);
                    }
                    recordController.cancelRecording();
                    this.elapsedSeconds = 0.0F;
                    this.stateHandler.sendEmptyMessageDelayed(274, 1000L);
                } else if (this.state == 2) {
                    dialogHelper.dismiss();
                    descText.setText(R.string.press_and_speak);
                    this.recordController.releaseRecorder();
                    if (this.listener != null) {
                        this.listener.onFinished();
                    }
                } else if (this.state == 3) {
                    // Released while dragged out, the clip is discarded. AudioRecordCallback has
                    // no cancel method, so the listener is not told.
                    this.recordController.cancelRecording();
                    dialogHelper.dismiss();
                    descText.setText(R.string.press_and_speak);
                }

                this.isRecording = false;
                this.setState(1);
                cancelPending = false;
                this.elapsedSeconds = 0.0F;
                break;
            case 2:
                if (this.isRecording) {
                    boolean cancel = false;
                    if (x >= 0 && x <= this.getWidth()) {
                        // With a 200 by 80 view, y of -51 or 131 means cancel, while y from -50 to
                        // 130 stays in state 2. An x outside 0 to 200 cancels at any y.
                        if (y < -50 || y > this.getHeight() + 50) {
                            cancel = true;
                        }
                    } else {
                        cancel = true;
                    }

                    if (cancel) {
                        this.setState(3);
                    } else {
                        this.setState(2);
                    }
                }
        }

        // Passing the event on lets View's own handling detect the long press that the listener
        // installed in initView receives.
        return super.onTouchEvent(event);
    }

    /**
     * State 1 changes no views. State 2 restores the animation and the slide-up hint only once
     * recording has started, and state 3 swaps in the cancel icon and text. Both touch the dialog
     * only while it is showing.
     */
    public final void setState(int state) {
        if (this.state != state) {
            this.state = state;
            switch(state) {
                case 2:
                    if (this.isRecording) {
                        Dialog dialog = dialogHelper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            dialogHelper.lottieView.setVisibility(View.VISIBLE);
                            dialogHelper.recorderImage.setVisibility(View.GONE);
                            dialogHelper.hintText.setText(R.string.slide_up_cancel);
                        }
                    }
                    break;
                case 3: {
                    Dialog dialog = dialogHelper.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialogHelper.lottieView.setVisibility(View.GONE);
                        dialogHelper.recorderImage.setVisibility(View.VISIBLE);
                        dialogHelper.recorderImage.setImageResource(R.drawable.icon_audio_cancel);
                        dialogHelper.hintText.setText(R.string.release_to_cancel);
                    }
                }
            }

        }
    }

    public Runnable recordTimer = new Runnable() {
        public void run() {
            // Runs on the executor thread until a release clears isRecording, and checks the flag
            // only between 100 ms sleeps.
            while(BunchatAudioRecordView.this.isRecording) {
                try {
                    Thread.sleep(100L);
                    BunchatAudioRecordView.this.elapsedSeconds += 0.1F;
                    BunchatAudioRecordView.this.stateHandler.sendEmptyMessage(273);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Handler() binds to the looper of the thread that constructs the view, which has to be the UI
     * thread for the dialog and text updates below.
     */
    public Handler stateHandler = new Handler() {
        public void handleMessage(Message msg) {
           switch (msg.what) {
                // recording started: build and show the recording dialog
                case 272: {
                    // A new Dialog is created on every start and replaces the previous reference
                    // in dialogHelper, so its child views are looked up again.
                    dialogHelper.dialog = new Dialog(dialogHelper.context, R.style.Theme_audioDialog);
                    View dialogView = LayoutInflater.from(dialogHelper.context).inflate(R.layout.dialog_manager, null);
                    dialogHelper.dialog.setContentView(dialogView);
                    dialogHelper.durationText = (TextView) dialogHelper.dialog.findViewById(R.id.tv_duration);
                    dialogHelper.lottieView = (LottieAnimationView) dialogHelper.dialog.findViewById(R.id.lottieView);
                    dialogHelper.hintText = (TextView) dialogHelper.dialog.findViewById(R.id.recorder_cancel);
                    dialogHelper.recorderImage = (ImageView) dialogHelper.dialog.findViewById(R.id.iv_recorder_img);
                    dialogHelper.dialog.show();
                    descText.setText(R.string.str_release_send);
                    // Zeroed here as well as on release, so the shown duration starts when the
                    // recorder actually starts.
                    elapsedSeconds = 0.0F;
                    isRecording = true;
                    ExecutorHelper.getExecutor(1).submit(recordTimer);
                    break;
                }
                // elapsed time tick
                case 273: {
                    // For example, about 2.3 counted seconds becomes about 2300 ms before
                    // formatting.
                    long elapsedMillis = (long) (elapsedSeconds * 1000f);
                    Dialog dialog = dialogHelper.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialogHelper.durationText.setVisibility(View.VISIBLE);
                        dialogHelper.durationText.setText(AgeUtils.formatDuration(elapsedMillis));
                    }
                    break;
                }
                // recording ended
                case 274:
                    descText.setText(R.string.press_and_speak);
                    dialogHelper.dismiss();
                    break;
            }
        }
    };

    @Override
    public final void onRecordStarted() {
        this.stateHandler.sendEmptyMessage(272);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getInstance returns one shared recorder with a single listener field, so each attach
        // claims it for this view.
        recordController.listener = BunchatAudioRecordView.this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the listener only if it still points here, so detaching does not unregister
        // another view that has since claimed the recorder.
        if (recordController.listener == BunchatAudioRecordView.this) {
            recordController.listener = null;
        }
        super.onDetachedFromWindow();
    }

    public interface AudioRecordCallback {
        void onStart();
        void onFinished();
        void onKeyboardClick();
    }

    public void setAudioFinishRecorderListener(AudioRecordCallback listener) {
        this.listener = listener;
    }

    public final void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.audio_record_layout_bunchat, this, true);
        keyboardIcon = root.findViewById(R.id.iv_tokey_board);
        descText = root.findViewById(R.id.tv_audio_desc);
        dialogHelper = new RecordDialog(getContext());
        recordController = AudioRecorder.getInstance();
        recordController.listener = BunchatAudioRecordView.this;
        this.setOnLongClickListener(new RecordLongClickListener(BunchatAudioRecordView.this));

        keyboardIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onKeyboardClick();
                }
            }
        });
    }

}
