package animation.keyframe;

import androidx.annotation.Nullable;

/**
 * Supplies a value for a keyframe. By default it returns the stored value; subclasses may
 * override {@link #getValue(InterpolationValues)}.
 */
public class ValueCallback<T> {
    @Nullable
    public T value;
    /**
     * One holder is reused for every call, so its fields are overwritten on the next getValueAt.
     */
    public final InterpolationValues<T> valueHolder = new InterpolationValues<>();

    public ValueCallback() {
        this.value = null;
    }

    public ValueCallback(@Nullable T value) {
        this.value = value;
    }

    @Nullable
    public final T getValueAt(float startFrame, float endFrame, T startValue, T endValue,
                       float progress, float interpolatedKeyframeProgress, float overallProgress) {
        // Only these three inputs reach getValue. startFrame, endFrame, progress and
        // overallProgress are ignored.
        valueHolder.progress = interpolatedKeyframeProgress;
        valueHolder.startValue = startValue;
        valueHolder.endValue = endValue;

        return getValue(valueHolder);
    }

    /**
     * Override this to return a value for the given interpolation state. The default returns
     * the stored value.
     */
    @Nullable
    public T getValue(InterpolationValues<T> interpolationValues) {
        return value;
    }
}
