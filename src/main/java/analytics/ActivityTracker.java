/*
 * Keeps the shared SessionTracker's foreground bookkeeping in step with activity lifecycle
 * callbacks. onStarted makes a TimestampedKey for the started activity, chained to the key that
 * was current before, stores it in activityStates under the activity's toString() and raises
 * resumedCount, while onStopped removes that entry and lowers the count. lastTransition gets a
 * nanoTime stamp when the count moves from 0 to 1 or from 1 to 0, unless the last stop was a
 * configuration change, so a rotation does not count as leaving and re-entering.
 */
package analytics;

import android.app.Activity;
import android.view.ViewTreeObserver;

import java.util.Objects;

public final class ActivityTracker implements LifecycleMonitor.LifecycleListener
{
    public final SessionTracker tracker;

    public ActivityTracker(SessionTracker sessionTracker) {
        this.tracker = sessionTracker;
    }

    @Override
    public final void onStarted(final Activity activity) {
        activity.toString();
        // Stays null on the first start, when no key is current yet, so that key has no parent.
        String parentKey = null;
        if (this.tracker.current != null) {
            parentKey = this.tracker.current.key;
        }
        SessionTracker sessionTracker = this.tracker;
        sessionTracker.current = new TimestampedKey(activity.getClass().getSimpleName(), parentKey);
        this.tracker.activityStates.put(activity.toString(), this.tracker.current);
        SessionTracker sessionTracker2 = this.tracker;
        sessionTracker2.resumedCount = sessionTracker2.resumedCount + 1;
        // Example: the only visible activity stops for a rotation, so the count drops to 0 with
        // changingConfigurations true and no stamp is taken; the recreated activity then brings
        // the count back to 1, and that is skipped too.
        if (this.tracker.resumedCount == 1 && !this.tracker.changingConfigurations) {
            activity.toString();
            this.tracker.lastTransition = System.nanoTime();
        }
        activity.getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // The listener removes itself on its first layout pass, so it runs once per start.
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Objects.requireNonNull(ActivityTracker.this.tracker);
            }
        });
    }

    @Override
    public final void onResumed(Activity activity) {
        Objects.requireNonNull(this.tracker);
    }

    @Override
    public final void onStopped(Activity activity) {
        this.tracker.activityStates.remove(activity.toString());
        // Set before the decrement so that both the check below and the next onStarted see whether
        // this stop was a configuration change.
        this.tracker.changingConfigurations = activity.isChangingConfigurations();
        SessionTracker sessionTracker = this.tracker;
        sessionTracker.resumedCount = sessionTracker.resumedCount - 1;
        if (this.tracker.resumedCount == 0 && !this.tracker.changingConfigurations) {
            activity.toString();
            this.tracker.lastTransition = System.nanoTime();
        }
        Objects.requireNonNull(this.tracker);
    }

    @Override
    public final void onPaused() {
        SessionTracker sessionTracker = this.tracker;
        System.nanoTime();
        Objects.requireNonNull(sessionTracker);
    }
}
