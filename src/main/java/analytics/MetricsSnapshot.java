/*
 * Holds a process-wide baseline of session start time and memory use, and records how far current
 * values have moved from it as strings in metrics.
 */
package analytics;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;

public final class MetricsSnapshot {
    public MetricsListener listener;
    public long sessionStartNanos;
    public long baseUsedMemory;
    public long baseTotalMemory;
    public HashMap metrics = new HashMap();
    public static MetricsSnapshot instance;
    /**
     * Captured when the class is initialized and used as the session start when no cursor supplies
     * one.
     */
    public static long processStartNanos = System.nanoTime();

    public static void fillMetrics(MetricsSnapshot metricsSnapshot, Context context, String durationKey, String memoryKey, String systemMemoryKey) {
        // Nanoseconds since the baseline become milliseconds, truncated: 2,500,400,000 ns gives
        // 2500.
        long elapsedMillis = (long) (((double) (System.nanoTime() - metricsSnapshot.sessionStartNanos)) / 1000000.0d);
        Runtime runtime = Runtime.getRuntime();
        long usedMemory = (runtime.totalMemory() - runtime.freeMemory()) - metricsSnapshot.baseUsedMemory;
        // Use that falls below the baseline, for instance after garbage collection, is reported as
        // 0 rather than negative.
        if (usedMemory < 0) {
            usedMemory = 0;
        }
        ActivityManager.MemoryInfo memoryInfo = MemoryInfoReader.getMemoryInfo(context);
        long usedSystemMemory = (memoryInfo.totalMem - memoryInfo.availMem) - metricsSnapshot.baseTotalMemory;
        if (usedSystemMemory < 0) {
            usedSystemMemory = 0;
        }
        // Entries go under the caller's keys as decimal strings, replacing any earlier values for
        // those keys.
        metricsSnapshot.metrics.put(durationKey, Long.toString(elapsedMillis));
        metricsSnapshot.metrics.put(memoryKey, Long.toString(usedMemory));
        metricsSnapshot.metrics.put(systemMemoryKey, Long.toString(usedSystemMemory));
    }
}
