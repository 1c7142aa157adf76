package animation.keyframe;

/**
 * Holds the values passed to a {@link ValueCallback} for one interpolation step.
 */
public final class InterpolationValues<T> {
    /**
     * Set from the interpolated keyframe progress, not the raw progress.
     */
    public float progress;
    public T startValue;
    public T endValue;
}
