/*
 * Holds one animated segment: a start and end value, optional interpolators and the frame range
 * they cover. getStartProgress and getEndProgress turn those frames into fractions of the
 * composition's frame range. Each result is computed once and cached in the linear-progress
 * fields, and getEndProgress builds on getStartProgress. A keyframe without a composition always
 * reports progress from 0 to 1.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import composition.Composition;

public class Keyframe<T> {
    public final float startFrame;
    @Nullable
    public final Composition composition;
    @Nullable
    public final T startValue;
    /**
     * Not final, so the end value can be replaced after construction; endFrame below is the same.
     */
    @Nullable
    public T endValue;
    @Nullable
    public final Interpolator xInterpolator;
    @Nullable
    public final Interpolator yInterpolator;
    @Nullable
    public final Interpolator timingInterpolator;
    @Nullable
    public Float endFrame;
    public float startProgress = -3987645.8f;
    public float endProgress = -3987645.8f;
    public int compositionStart = 784923401;
    public int compositionEnd = 784923401;
    // Float.MIN_VALUE marks a progress value that has not been computed yet.
    public float startLinearProgress = Float.MIN_VALUE;
    public float endLinearProgress = Float.MIN_VALUE;
    public PointF pathStart = null;
    public PointF pathEnd = null;

    public Keyframe(Composition composition, @Nullable T startValue, @Nullable T endValue,
        @Nullable Interpolator xInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = null;
        this.timingInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Values arrive as Object and are cast to T unchecked, so a wrong type only shows up when it
     * is read. endFrame stays null, so end progress is 1.
     */
    public Keyframe(Composition composition, @Nullable Object startValue, @Nullable Object endValue,
        @Nullable Interpolator yInterpolator, @Nullable Interpolator timingInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.xInterpolator = null;
        this.yInterpolator = yInterpolator;
        this.timingInterpolator = timingInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(Composition composition, @Nullable T startValue, @Nullable T endValue,
        @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator,
        @Nullable Interpolator timingInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.timingInterpolator = timingInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constant keyframe with the same start and end value and frames spanning the whole float
     * range. It has no composition and no interpolators, so isStatic is true and progress runs
     * from 0 to 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.timingInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getStartProgress() {
        Composition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        // Example: composition frames 10 to 110 and startFrame 35 give (35 - 10) / 100 = 0.25.
        if (this.startLinearProgress == Float.MIN_VALUE) {
            float compositionStartFrame = composition.startFrame;
            this.startLinearProgress = (this.startFrame - compositionStartFrame) / (composition.endFrame - compositionStartFrame);
        }
        return this.startLinearProgress;
    }

    public final float getEndProgress() {
        if (this.composition == null) {
            return 1.0f;
        } else if (this.endLinearProgress == Float.MIN_VALUE) {
            // Without an end frame the keyframe runs to the end of the composition.
            if (this.endFrame == null) {
                this.endLinearProgress = 1.0f;
            } else {
                float progressStart = this.getStartProgress();
                // Continuing the example, endFrame 85 adds (85 - 35) / 100 = 0.5, so end progress
                // is 0.75.
                float progressSpan = (this.endFrame - this.startFrame) / (this.composition.endFrame - this.composition.startFrame);
                this.endLinearProgress = progressStart + progressSpan;
            }
        }

        return this.endLinearProgress;
    }

    /**
     * True only when all three interpolators are null; the value-only constructor always produces
     * this.
     */
    public final boolean isStatic() {
        return this.xInterpolator == null && this.yInterpolator == null && this.timingInterpolator == null;
    }

    @Override
    public final String toString() {
        // Only xInterpolator is printed; the y and timing interpolators are left out.
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.xInterpolator + '}';
    }
}
