/*
 * Returns a new ActivityManager.MemoryInfo filled from the "activity" system service of the given
 * context, asking the system again on every call.
 */
package analytics;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryInfoReader {
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        return memInfo;
    }
}
