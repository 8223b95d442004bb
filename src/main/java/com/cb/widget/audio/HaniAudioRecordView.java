/*
 * A record button whose press-and-hold handling is delegated to a LongClickProgressView ring.
 * initView inflates the layout into this view and styles the ring. It then registers an anonymous
 * RecordStateListener that forwards the ring's onStart to RecordListener.onStart and its onStop to
 * onFinished.
 */
package com.cb.widget.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cb.audio.R;

public class HaniAudioRecordView extends LinearLayout {

    public RecordListener listener;
    public LongClickProgressView progressView;

    public HaniAudioRecordView(Context context) {
        this(context, null);
    }

    public HaniAudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public HaniAudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    public final void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.audio_record_layout_hani, this, true);
        TextView descText = root.findViewById(R.id.tv_audio_desc);
        ImageView mAudioImg = root.findViewById(R.id.iv_audio_img);
        TextView mTime = root.findViewById(R.id.tv_time);
        // The hint, time and icon views are not kept as fields here. They reach the ring's
        // callbacks only through the RecordStateListener built below.
        progressView = root.findViewById(R.id.lcpv_voice_view);
        progressView.setRingColor(context.getResources().getColor(R.color.main_color));
        progressView.setCenterColor(context.getResources().getColor(R.color.main_color));
        progressView.setRingWidth(4);
        progressView.setStartAngle(270);
        // listener is read each time a callback runs, so setAudioFinishRecorderListener can be
        // called after construction and still be heard. With no listener set, both callbacks do
        // nothing.
        progressView.setOnLongClickStateListener(new RecordStateListener(this, context, descText, mTime, mAudioImg) {
            @Override
            public void onStart() {
               if (listener != null) {
                    listener.onStart();
               }
            }

            @Override
            public void onStop(int totalTime) {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }

    public void setAudioFinishRecorderListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * The views the ring's press states update (hint, time, icon), with the owner whose listener
     * hears start and finish.
     */
    public abstract static class RecordStateListener implements LongClickProgressView.OnLongClickStateListener {
        public final HaniAudioRecordView owner;
        public final Context context;
        public final TextView hintView;
        public final TextView timeView;
        public final ImageView iconView;

        /**
         * Only stores the given references. Being abstract, the class leaves the listener
         * callbacks to subclasses such as the one in initView.
         */
        public RecordStateListener(HaniAudioRecordView owner, Context context, TextView hintView, TextView timeView, ImageView iconView) {
            this.owner = owner;
            this.context = context;
            this.hintView = hintView;
            this.timeView = timeView;
            this.iconView = iconView;
        }
    }

    public interface RecordListener {
        void onStart();
        void onFinished();
    }
}
