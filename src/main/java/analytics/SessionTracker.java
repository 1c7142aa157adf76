/*
 * Shared mutable session state written by ActivityTracker, with no logic or locking of its own.
 */
package analytics;

import java.util.HashMap;

public final class SessionTracker
{
    public static SessionTracker instance;
    public ActivityTracker lifecycleCallbacks;
    public TimestampedKey current;
    /**
     * Keyed by each activity's toString(), holding the TimestampedKey made when it started.
     */
    public HashMap activityStates = new HashMap();
    public long lastTransition = 0;
    public int resumedCount = 0;
    public boolean changingConfigurations = false;
}
