/*
 * Keeps one process-wide tracker that, on the first registerCallbacks call with a context backed
 * by an Application, registers a single ActivityLifecycleCallbacks and forwards started, resumed,
 * paused and stopped events to the entries in listeners. The same call sets up, once each, a
 * MetricsSnapshot baseline with its MetricsListener and the SessionTracker's ActivityTracker,
 * adding both to the singleton's listeners. A cursor passed in is closed before registerCallbacks
 * returns.
 */
package analytics;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

public final class LifecycleTracker {
    /**
     * Created lazily by getInstance and shared by its callers.
     */
    public static LifecycleTracker instance;
    /**
     * Non-null once callbacks have been registered; checked so registration happens at most once
     * per tracker.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Holds LifecycleListener objects; additions synchronize on the list itself.
     */
    public final ArrayList listeners = new ArrayList();

    /**
     * Creates the instance on first call under the class lock, so concurrent first calls still
     * receive one object.
     */
    public static synchronized LifecycleTracker getInstance() {
        LifecycleTracker lifecycleTracker;
        synchronized (LifecycleTracker.class) {
            if (instance == null) {
                instance = new LifecycleTracker();
            }
            lifecycleTracker = instance;
        }
        return lifecycleTracker;
    }

    public final void registerCallbacks(Context context, Cursor cursor) {
        // If callbacks already exist, everything below is skipped and only the cursor is closed.
        if (this.lifecycleCallbacks == null) {
            // A null context, or one whose application context is not an Application, leaves
            // lifecycleCallbacks null so a later call can still register.
            if (context == null) {
            } else {
                Context applicationContext = context.getApplicationContext();
                if (!(applicationContext instanceof Application)) {
                } else {
                    // The metrics baseline is set up only when the passed context is itself the
                    // Application, not merely backed by one.
                    if (context instanceof Application) {
                        MetricsSnapshot metricsSnapshot;
                        // The MetricsSnapshot singleton is created here under its class lock if
                        // nothing has made it yet.
                        synchronized (MetricsSnapshot.class) {
                            if (MetricsSnapshot.instance == null) {
                                MetricsSnapshot.instance = new MetricsSnapshot();
                            }
                            metricsSnapshot = MetricsSnapshot.instance;
                        }
                        // A non-null listener means the baseline was already captured, so it is
                        // not reset.
                        if (metricsSnapshot.listener == null) {
                            long startNanos;
                            long usedMemory;
                            long usedSystemMemory;
                            if (cursor != null) {
                                // Baseline values supplied by the caller
                                try {
                                    // Columns 0, 1 and 2 of the first row give start nanos, used
                                    // heap and used system memory; the cursor is closed even if
                                    // reading throws.
                                    cursor.moveToFirst();
                                    startNanos = cursor.getLong(0);
                                    usedMemory = cursor.getLong(1);
                                    usedSystemMemory = cursor.getLong(2);
                                } finally {
                                    cursor.close();
                                }
                            } else {
                                // Without a cursor the baseline is the class-load time plus
                                // current use, e.g. 64 MB total heap minus 16 MB free gives 48 MB
                                // used.
                                Runtime runtime = Runtime.getRuntime();
                                ActivityManager.MemoryInfo memoryInfo = MemoryInfoReader.getMemoryInfo(applicationContext);
                                startNanos = MetricsSnapshot.processStartNanos;
                                usedMemory = runtime.totalMemory() - runtime.freeMemory();
                                usedSystemMemory = memoryInfo.totalMem - memoryInfo.availMem;
                            }
                            metricsSnapshot.sessionStartNanos = startNanos;
                            metricsSnapshot.baseUsedMemory = usedMemory;
                            metricsSnapshot.baseTotalMemory = usedSystemMemory;
                            // When both listeners are added in the same call, the metrics listener
                            // is listed first and so hears each event first.
                            metricsSnapshot.listener = new MetricsListener(metricsSnapshot);
                            MetricsListener metricsListener = metricsSnapshot.listener;
                            LifecycleTracker tracker = getInstance();
                            synchronized (tracker.listeners) {
                                tracker.listeners.add(metricsListener);
                            }
                        }
                    }
                    SessionTracker sessionTracker;
                    synchronized (SessionTracker.class) {
                        if (SessionTracker.instance == null) {
                            SessionTracker.instance = new SessionTracker();
                        }
                        sessionTracker = SessionTracker.instance;
                    }
                    // A null lifecycleCallbacks means the session tracker has no ActivityTracker
                    // yet; lastTransition is stamped with the current time before one is created
                    // and listed.
                    if (sessionTracker.lifecycleCallbacks == null) {
                        sessionTracker.lastTransition = System.nanoTime();
                        sessionTracker.lifecycleCallbacks = new ActivityTracker(sessionTracker);
                        ActivityTracker activityTracker = sessionTracker.lifecycleCallbacks;
                        LifecycleTracker tracker = getInstance();
                        synchronized (tracker.listeners) {
                            tracker.listeners.add(activityTracker);
                        }
                    }
                    // The anonymous callbacks forward four events to listeners in insertion order;
                    // created, save-instance-state and destroyed events are ignored.
                    Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public final void onActivityCreated(Activity activity, Bundle bundle) {
                        }

                        @Override
                        public final void onActivityStarted(Activity activity) {
                            activity.toString();
                            Iterator it = LifecycleTracker.this.listeners.iterator();
                            while (it.hasNext()) {
                                ((LifecycleListener) it.next()).onStarted(activity);
                            }
                        }

                        @Override
                        public final void onActivityResumed(Activity activity) {
                            activity.toString();
                            Iterator it = LifecycleTracker.this.listeners.iterator();
                            while (it.hasNext()) {
                                ((LifecycleListener) it.next()).onResumed(activity);
                            }
                        }

                        @Override
                        public final void onActivityPaused(Activity activity) {
                            activity.toString();
                            // Pause listeners receive no activity argument, unlike the other three
                            // events.
                            Iterator it = LifecycleTracker.this.listeners.iterator();
                            while (it.hasNext()) {
                                ((LifecycleListener) it.next()).onPaused();
                            }
                        }

                        @Override
                        public final void onActivityStopped(Activity activity) {
                            activity.toString();
                            Iterator it = LifecycleTracker.this.listeners.iterator();
                            while (it.hasNext()) {
                                ((LifecycleListener) it.next()).onStopped(activity);
                            }
                        }

                        @Override
                        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                        }

                        @Override
                        public final void onActivityDestroyed(Activity activity) {
                        }
                    };
                    // Storing the callbacks makes later calls on this tracker skip registration.
                    this.lifecycleCallbacks = callbacks;
                    ((Application) applicationContext).registerActivityLifecycleCallbacks(callbacks);
                }
            }
        }
        // Closes a cursor the baseline branch did not consume, such as when callbacks were already
        // registered or the context was not the Application.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Receivers of forwarded activity events; onPaused must work without knowing which activity
     * paused.
     */
    public interface LifecycleListener {
        void onPaused();

        void onStarted(Activity activity);

        void onResumed(Activity activity);

        void onStopped(Activity activity);
    }
}
