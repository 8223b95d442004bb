/*
 * Draws a round hold-to-record button with a progress ring and turns a long press into a recording
 * session run through the shared RecordManager. A touch down posts PressHoldTask on uiHandler. Its
 * first tick starts the recorder and sends MSG_PROCESS_START, whose handler sets pressing and
 * starts timerTask on a worker thread; that task adds 0.1 s to elapsedSeconds every 100 ms and
 * asks uiHandler to show the time. Moving out of bounds switches to a cancel state. Release then
 * finishes, cancels or discards the recording, and ProgressResetTask winds the ring back.
 */
package com.cb.widget.audio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.audio.R;
import executor.ExecutorHelper;
import toast.ToastHelper;
import util.ColorUtils;
import utils.AgeUtils;

// 长按录音按钮
public class LongClickProgressView extends View implements RecordManager.RecordCallback {

    // 默认的最长录音秒数,60
    public final static int DEF_MAX_SECONDS = 60;
    // 进入取消发送状态距离
    public final static int MOVE_OUT_OF_DISTANCE = 50;

    public Paint ringPaint;
    public Paint bitmapPaint;
    //布局的宽
    public float viewWidth;
    // 布局的高
    public float viewHeight;

    // 正中心的位图
    public Bitmap centerBitmap;
    public int centerImageRes;

    // 正中心的图片区域
    public RectF centerRect;
    // 圆环区域
    public RectF ringRect;
    // 边界矩形
    public RectF boundsRect;

    //正中心的颜色
    public int centerColor;
    //圆环宽度
    public float ringWidth = 0;
    //进度条当前进度
    public float progress = 0;

    //最大进度
    public int maxProgress = DEF_MAX_SECONDS;

    public int ringColor;
    //进度条起始角度
    public float startAngle = 180;
    public Context context;
    /**
     * Must be a HaniAudioRecordView.RecordStateListener, since every use casts it to that type to
     * reach its hint, time and icon views.
     */
    public OnLongClickStateListener stateListener;
    /**是否准备好了,按下时*/
    public boolean ready;

    /**
     * Given to the manager in the constructor and again on attach; PressHoldTask later hands it
     * from the manager to the recorder.
     */
    public final EmptyRecordListener listener = new EmptyRecordListener();
    public RecordManager recordManager;
    public PressHoldTask pressTask;
    public ProgressResetTask resetTask;

    /**
     * Bound to the main looper, so the handler code touching views runs on the UI thread even when
     * timerTask sends from its worker thread.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROCESS_START:
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    // pressing becomes true only here, after PressHoldTask has set up the
                    // recorder, so moves and releases before this message are treated as not yet
                    // recording.
                    pressing = true;
                    // The loop runs on executor 1 and ends once pressing goes false on release.
                    ExecutorHelper.getExecutor(1).submit(timerTask);
                    break;
                case MSG_UPDATE_SECONDS:
                    if (stateListener != null) {
                        // Example: elapsedSeconds 2.3 gives 2300 ms for AgeUtils.formatDuration.
                        long secondsMill = (long) (1000 * elapsedSeconds);
                        HaniAudioRecordView.RecordStateListener l = (HaniAudioRecordView.RecordStateListener) stateListener;
                        l.timeView.setText(AgeUtils.formatDuration(secondsMill));
                    }
                    break;
            }
        }
    };

    public final static int MSG_UPDATE_SECONDS = 0x111;
    public final static int MSG_PROCESS_START = 0x110;

    /**
     * One of STATE_NORMAL, STATE_RED or STATE_CANCEL; change it through setState so the listener
     * views follow.
     */
    public int state = STATE_NORMAL;
    private final static int STATE_NORMAL = 0x1;
    private final static int STATE_RED = 0x2;
    private final static int STATE_CANCEL = 0x3;


    /**
     * Both pressing and elapsedSeconds are volatile because timerTask reads and writes them on a
     * worker thread while touch handling writes them on the UI thread.
     */
    public volatile boolean pressing = false;

    public volatile float elapsedSeconds = 0;//经历的秒数

    public LongClickProgressView(Context context) {
        this(context, null);
    }

    public LongClickProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongClickProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // centerDrawable, if set, must be a BitmapDrawable because of the cast; without it onDraw
        // fills a circle in centerColor instead.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LongClickProgressView);
        BitmapDrawable drawable = (BitmapDrawable) typedArray.getDrawable(R.styleable.LongClickProgressView_centerDrawable);
        if (drawable != null) {
            centerBitmap = drawable.getBitmap();
        }
        typedArray.recycle();
        ringColor = Color.parseColor("#FF3C4A");
        centerColor = Color.parseColor("#FF3C4A");
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setFilterBitmap(true);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        boundsRect = new RectF();
        centerRect = new RectF();
        ringRect = new RectF();
        // 双重校验锁
        if (RecordManager.instance == null) {
            synchronized (AudioRecorder.class) {
                if (RecordManager.instance == null) {
                    RecordManager.instance = new RecordManager();
                }
            }
        }
        // Every view shares RecordManager.instance and claims it by setting itself as callback, so
        // the last view constructed or attached is the one PressHoldTask signals through the
        // manager.
        RecordManager manager = RecordManager.instance;
        recordManager = manager;
        manager.callback = this;
        manager.listener = listener;
        // Both tasks keep this view and are posted on uiHandler from onTouchEvent.
        pressTask = new PressHoldTask(this);
        resetTask = new ProgressResetTask(this);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        recordManager.callback = this;
        recordManager.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the manager only if this view still owns it, so detaching an older view does not
        // disconnect a newer one.
        if (recordManager.callback == this) {
            recordManager.callback = null;
            recordManager.listener = null;
        }
    }

    public void setOnLongClickStateListener(OnLongClickStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface OnLongClickStateListener {
        void onStart();

        void onStop(int totalTime);
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        ringPaint.setColor(ringColor);
        invalidate();
    }

    public void setRingWidth(float ringWidth) {
        // The value is passed through ColorUtils.dp2px before being stored; onDraw uses the stored
        // result directly as the stroke width.
        this.ringWidth = ColorUtils.dp2px(context, ringWidth);
        invalidate();
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setCenterImage(int centerImageRes) {
        this.centerImageRes = centerImageRes;
        this.centerBitmap = BitmapFactory.decodeResource(context.getResources(), centerImageRes);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // viewWidth and viewHeight come from onSizeChanged and are 0 before it runs.
        boundsRect.set(0, 0, viewWidth, viewHeight);
        ringPaint.setStrokeWidth(ringWidth);
        if (progress == 0) {
            centerRect.set(0, 0, viewWidth, viewHeight);
        } else {
            centerRect.set(0, 0, viewWidth, viewHeight);
            // Insetting by half the stroke width keeps the stroked ring inside the view; ringRect
            // is updated only while progress is nonzero.
            ringRect.set(ringWidth / 2, ringWidth / 2, viewWidth - ringWidth / 2, viewHeight - ringWidth / 2);
        }
        if (centerBitmap != null) {
            canvas.drawBitmap(centerBitmap, null, centerRect, bitmapPaint);
        } else {
            bitmapPaint.setStyle(Paint.Style.FILL);
            bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
            bitmapPaint.setColor(centerColor);
            canvas.drawArc(centerRect, 0, 360, true, bitmapPaint);
        }
        // progress is read as a percentage of a full turn: 30 gives 108 degrees, and the default
        // cap of 60 gives 216.
        float swipeAngle = progress / 100 * 360;
        // Only the width is used for the dot's radius: a 300 px wide view with ringWidth 10 gives
        // a radius of 140.
        float ringWidth2 = viewWidth - 2 * ringWidth;

        float x = viewWidth / 2;
        float y = viewHeight / 2;
        float radius = ringWidth2 / 2;
        // For progress above 0 and up to 1 the arc would be too short to see, so a dot of radius
        // ringWidth/4 is drawn at startAngle instead; with the default 180 degrees it sits at x
        // minus radius, level with the centre.
        if (progress > 0 && progress <= 1) {
            float x1 = (float) (x + radius * Math.cos(startAngle * 3.1415925F / 180));
            float y1 = (float) (y + radius * Math.sin(startAngle * 3.1415925F / 180));
            PointF pointF = new PointF(x1, y1);
            canvas.drawCircle(pointF.x, pointF.y, ringWidth / 4, ringPaint);
        } else {
            canvas.drawArc(ringRect, startAngle, swipeAngle, false, ringPaint);
        }
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        // A default is set only when no width has been given: the average of width and height
        // divided by 30, so 300 by 300 gives 10 px.
        if (ringWidth == 0) {
            ringWidth = ((viewWidth + viewHeight) / 2) / 30;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        Log.e("LongClickProgressView", "onKeyLongPress: ");
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Posting runs the first PressHoldTask tick on a later handler turn; removing
                // resetTask stops a wind-back that is still running from shrinking the ring.
                uiHandler.post(pressTask);
                uiHandler.removeCallbacks(resetTask);
                // pressing is still false here, so this only stores STATE_RED without touching the
                // listener views.
                setState(STATE_RED);
                // Returning true keeps the following move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressing) {//摁下才有效
                    // x must stay within the width, while y may go up to MOVE_OUT_OF_DISTANCE
                    // pixels past the top or bottom; y = -60 is out, y = -40 is not.
                    boolean out = x < 0 || x > getWidth() || y < -MOVE_OUT_OF_DISTANCE || y > getHeight() + MOVE_OUT_OF_DISTANCE;
                    if (out) {
                        setState(STATE_CANCEL);
                    } else {
                        setState(STATE_RED);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                uiHandler.removeCallbacks(pressTask);
                // resetTask winds the ring back on every release path below.
                uiHandler.post(resetTask);
                Log.e("LongClickProgressView", "onTouchEvent: mReady = " + ready);
                // ready is false when the first PressHoldTask tick has not run, so the gesture is
                // handed to the View's own handling as a tap.
                if (!ready) {//还没准备好,属于点击
                    pressing = false;
                    setState(STATE_NORMAL);
                    ready = false;
                    elapsedSeconds = 0;
                    return super.onTouchEvent(event);
                }
                // pressing is false if MSG_PROCESS_START has not been handled yet. Either that or
                // less than one second on the timer counts as too short, and the file is discarded
                // through cancelRecording.
                if (!pressing || elapsedSeconds < 1) {
                    ToastHelper.getInstance().show("time too short...");
                    recordManager.cancelRecording();
                    elapsedSeconds = 0;
                    uiHandler.sendEmptyMessageDelayed(274, 1000);
                } else {
                    // Releasing in STATE_RED keeps the recording: g() is called on the recorder
                    // and the owner's RecordListener gets onFinished. Releasing in STATE_CANCEL
                    // discards it through cancelRecording.
                    if (state == STATE_RED) {
                        be.d_2 recorder = recordManager.recorder;
                        if (recorder != null) {
                            recorder.g();
                        }
                        if (stateListener != null) {
                            String audio = recordManager.filePath;
                            HaniAudioRecordView.RecordStateListener l = (HaniAudioRecordView.RecordStateListener) stateListener;
                            l.timeView.setVisibility(View.VISIBLE);
                            HaniAudioRecordView.RecordListener mRecordListener = l.owner.listener;
                            if (mRecordListener != null) {
                                mRecordListener.onFinished();
                            }
                        }
                    } else if (state == STATE_CANCEL) {
                        recordManager.cancelRecording();

                    }
                }
                // Clearing pressing also ends the timerTask loop at its next 100 ms wake-up.
                pressing = false;
                setState(STATE_NORMAL);
                ready = false;
                elapsedSeconds = 0;
                break;
            default:
        }
        return false;
    }

    public final void setState(int state) {
        // Nothing happens when the state is unchanged, so repeated moves inside or outside the
        // bounds do not redo the view updates.
        if (this.state != state) {
            this.state = state;
            switch (state) {
                case STATE_NORMAL:
                    if (stateListener != null) {
                        HaniAudioRecordView.RecordStateListener l = (HaniAudioRecordView.RecordStateListener) stateListener;
                        l.hintView.setText(R.string.press_and_speak);
                        l.hintView.setTextColor(l.context.getResources().getColor(R.color.black4));
                        l.timeView.setVisibility(View.GONE);
                        l.iconView.setImageResource(R.drawable.ic_voice_def_two);
                        l.owner.progressView.setRingColor(l.context.getResources().getColor(R.color.main_color));
                        l.owner.progressView.setCenterColor(l.context.getResources().getColor(R.color.main_color));
                    }
                    break;
                case STATE_RED:
                    // The STATE_RED views change only once recording is under way; the state value
                    // itself changes either way.
                    if (pressing) {
                        if (stateListener != null) {
                            HaniAudioRecordView.RecordStateListener l = (HaniAudioRecordView.RecordStateListener) stateListener;
                            l.hintView.setText(R.string.str_swipe_up_cancel);
                            l.hintView.setTextColor(l.context.getResources().getColor(R.color.black4));
                            l.timeView.setTextColor(l.context.getResources().getColor(R.color.black4));
                            l.owner.progressView.setRingColor(l.context.getResources().getColor(R.color.main_color));
                            l.iconView.setImageResource(R.drawable.ic_voice_def_two);

                        }
                    }
                    break;
                case STATE_CANCEL:
                    if (stateListener != null) {
                        HaniAudioRecordView.RecordStateListener l = (HaniAudioRecordView.RecordStateListener) stateListener;
                        l.hintView.setText(R.string.str_let_go_cancel);
                        l.hintView.setTextColor(l.context.getResources().getColor(R.color.color_FF2B2C));
                        l.timeView.setTextColor(l.context.getResources().getColor(R.color.color_FF2B2C));
                        l.owner.progressView.setRingColor(l.context.getResources().getColor(R.color.color_FF2B2C));
                        l.iconView.setImageResource(R.drawable.ic_audio_delete);

                    }
                    break;
                default:
            }
        }

    }

    public final Runnable timerTask = new Runnable() {
        @Override
        public final void run() {
            // pressing is checked again after the sleep so a release during the sleep adds no
            // extra tenth; an interrupt is printed and the loop goes on.
            while (pressing) {
                try {
                    Thread.sleep(100);
                    if (!pressing) {
                        break;
                    }
                    // Ten ticks make one second, the threshold onTouchEvent uses to decide whether
                    // a recording is long enough.
                    elapsedSeconds = elapsedSeconds + 0.1f;
                    uiHandler.sendEmptyMessage(MSG_UPDATE_SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
