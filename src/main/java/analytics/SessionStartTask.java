/*
 * Reports a session start through ReportingProvider.trackSessionEvent with a foreground state and
 * forceNew false, both fixed by the constructor.
 */
package analytics;

public final class SessionStartTask extends SafeRunnable {
    public final ReportingProvider sessionManager;
    public final ForegroundState state;
    public final boolean forceNew;

    @Override
    public final void runSafely() throws Exception {
        this.state.name();
        ReportingProvider.trackSessionEvent(this.sessionManager, this.state, SessionState.SESSION_START, this.forceNew);
    }

    /**
     * Only the provider varies between instances.
     */
    public SessionStartTask(ReportingProvider reportingProvider) {
        this.state = ForegroundState.FOREGROUND;
        this.sessionManager = reportingProvider;
        this.forceNew = false;
    }
}
