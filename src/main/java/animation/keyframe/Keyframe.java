/*
 * Describes one animated segment: a start and end value, the frame range it covers, and either one
 * interpolator or separate x and y interpolators. getStartProgress and getEndProgress turn frame
 * positions into fractions of the owning composition's frame range. Each computes its fraction
 * once and caches it in a mutable field, and getEndProgress builds on the cached start. Keyframes
 * built without a composition report progress 0 to 1.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T>
{

    @Nullable public final LottieComposition composition;
    public final float startFrame;
    /**
     * Not final, unlike startFrame; null means the keyframe runs to the composition's end, so
     * getEndProgress reports 1.
     */
    @Nullable public Float endFrame;
    public PointF startPoint, endPoint;
    public @Nullable final Interpolator xInterpolator, yInterpolator;

    // Cached values; the initial constants mark them as not yet set.
    public float cachedValueA = -3.9876458E6F;
    public float cachedValueB = -3.9876458E6F;

    public int cachedIntA = 784923401;
    public int cachedIntB = 784923401;

    /**
     * Float.MIN_VALUE marks the progress as not yet computed; a computed progress exactly equal to
     * it would simply be recomputed on each call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    /**
     * True only when all three interpolators are null, which holds for every keyframe from the two
     * constructors that take no composition.
     */
    public final boolean isStatic()
    {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Nullable public final T startValue;
    @Nullable public T endValue;
    @Nullable public final Interpolator interpolator;

    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sets only the per-axis interpolators and leaves the single interpolator null; the
     * constructor below accepts all three.
     */
    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                    @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator,
                    float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                    @Nullable Interpolator interpolator,
                    @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator,
                    float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    /**
     * Holds one value as both start and end over the widest frame range, with no composition, so
     * progress is always 0 to 1.
     */
    public Keyframe(T value)
    {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(@Nullable T startValue, @Nullable T endValue)
    {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * @return The progress within the composition at which this keyframe begins, computed once
     * and cached.
     */
    public final float getStartProgress() {
        // Without a composition there is no frame range to divide by, so the keyframe starts at 0.
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: a composition spanning frames 0 to 60 and a startFrame of 15 give (15 - 0)
            // / (60 - 0) = 0.25.
            startProgress = (startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
        }
        return startProgress;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Reuses the cached start, so the end is the start plus the keyframe's share of
                // the range; with frames 0 to 60, startFrame 15 and endFrame 45, that is 0.25 + 30
                // / 60 = 0.75.
                float startProgress = getStartProgress();
                float durationFrames = endFrame - startFrame;
                float durationProgress = durationFrames / (composition.getEndFrame() - composition.getStartFrame());
                endProgress = startProgress + durationProgress;
            }
        }
        return endProgress;
    }

    @Override
    public final String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
