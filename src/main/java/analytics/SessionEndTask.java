/*
 * Task that reports SESSION_END through ReportingProvider.trackSessionEvent for its handler. The
 * only constructor fixes the state to FOREGROUND and sets force to false.
 */
package analytics;

public final class SessionEndTask extends SafeRunnable
{
    public final boolean force;
    public final ReportingProvider sessionHandler;
    public final ForegroundState state;

    public SessionEndTask(ReportingProvider sessionHandler2) {
        this.sessionHandler = sessionHandler2;
        this.state = ForegroundState.FOREGROUND;
        this.force = false;
    }

    @Override
    public final void runSafely() throws Exception {
        this.state.name();
        ReportingProvider.trackSessionEvent(this.sessionHandler, this.state, SessionState.SESSION_END, this.force);
    }
}
