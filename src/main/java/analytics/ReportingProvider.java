/*
 * Turns lifecycle events into SessionReport notifications for this provider's observers. The
 * constructor subscribes a listener to the given LifecycleProvider and asynchronously loads the
 * persisted first-run time. Lifecycle states with ordinal 1 and 2 then queue session start and end
 * tasks. trackSessionEvent stamps the current time, records it as the first-run time when none is
 * known, and notifies observers with a delay that depends on the foreground state.
 */
package analytics;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Provides session reports and reacts to lifecycle events.
 */
public final class ReportingProvider
		extends BaseProvider<SessionReport> {

	public AtomicLong eventCount;

	public AtomicLong sessionCount;

    /* Time of the first run, persisted under "initial_run_time" */
	public long initialRunTime;

	public AtomicBoolean reportingEnabled;


	public LifecycleListener eventListener;
	public ArrayList pendingEvents;

	public ReportingProvider(LifecycleProvider lifecycleProvider) {
		super("ReportingProvider");
		this.eventCount = new AtomicLong(0);
		this.sessionCount = new AtomicLong(0);
		this.reportingEnabled = new AtomicBoolean(true);
		this.eventListener = new LifecycleListener();
		this.pendingEvents = new ArrayList();
		lifecycleProvider.subscribe(eventListener);

		this.runAsync(new SafeRunnable() {
			@Override
			public final void runSafely() throws Exception {
				// Long.MIN_VALUE marks that no first-run time is stored; trackSessionEvent checks
				// for it.
				initialRunTime = PreferencesStore.getLong("initial_run_time", Long.MIN_VALUE);
			}
		});
	}


	public static void trackSessionEvent(final ReportingProvider reportingProvider, final ForegroundState event, final SessionState sessionState, final boolean flush) {
		final long timeStamp = System.currentTimeMillis();

		if (reportingProvider.initialRunTime == Long.MIN_VALUE) {
			// The first tracked event after a missing stored time becomes the first-run time and
			// is persisted, so later runs load and reuse it.
			reportingProvider.initialRunTime = timeStamp;
			PreferencesStore.putLong("initial_run_time", timeStamp);
		}
		long delay;
		// The delay is 0 for FOREGROUND and 60000 for any other state.
		if (event.equals(ForegroundState.FOREGROUND)) {
			delay = 0;
		} else {
			delay = 60000L;
		}
		reportingProvider.notifyObservers(new SessionReport(event, timeStamp, reportingProvider.initialRunTime, delay, sessionState, flush));
	}

	class LifecycleListener implements EventObserver {
		@Override
		public final void onEvent(Object o) {
			LifecycleEvent event = (LifecycleEvent) o;
			// dispatch on the lifecycle state's ordinal
			switch (event.state.ordinal()) {
				case 1:
					runAsync(new SessionStartTask(ReportingProvider.this));
					break;
				case 2:
					runAsync(new SessionEndTask(ReportingProvider.this));
					break;
			}
		}
	}

}
