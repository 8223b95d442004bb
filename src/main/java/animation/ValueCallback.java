/*
 * Supplies a value for an animated property. By default this is the fixed value given at
 * construction, and frame data is ignored unless getValue is overridden.
 */
package animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ValueCallback<T> {
    public final FrameInfo<T> frameInfo = new FrameInfo<>();
    @Nullable
    public T value = null;

    public ValueCallback() {
    }

    public ValueCallback(@Nullable T value) {
        this.value = value;
    }

    @Nullable
    public T getValue(FrameInfo<T> frameInfo) {
        return this.value;
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final Object getValueInternal(Object startValue, Object endValue) {
        this.frameInfo.startValue = (T) startValue;
        this.frameInfo.endValue = (T) endValue;
        return this.getValue(this.frameInfo);
    }
}
