/*
 * Tracks the analytics session lifecycle from the events passed to onEvent. Reporting frames drive
 * a state machine that starts a session and arms a finalize timer when the session's foreground or
 * background part ends. A new foreground start during that wait ends the old session and opens a
 * fresh one; if the timer expires first, FinalizeTask sends the closing frames instead. Six event
 * types are cached in eventMap, and once all six are present the saved HTTP errors are replayed
 * once per session. onEvent, cancelTimers and the timer task all synchronise on this object.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import util.IdentityConfig;

public final class SessionManager implements SessionListener {

    /**
     * Works through one event in stages. Flush frames return early. Every other event then passes,
     * in order, through the reporting transitions, the error-kind-3 check, the deletion check,
     * caching and the one-time completeness step.
     */
    @Override
    public final synchronized void onEvent(Event event) {
        if (event.getType().equals(ErrorType.FLUSH_FRAME)) {
            // Flush frames whose reason is a session finalize are ignored. Other flushes resend
            // the cached session id event, and all of them except the sticky-set-complete reason
            // first send an info frame whose end is the current elapsed time.
            if (!"Session Finalized".equals(((FlushFrame) event.getCategory()).reason)) {
                if (!"Sticky set is complete".equals(((FlushFrame) event.getCategory()).reason)) {
                    final long elapsedRealtime = SystemClock.elapsedRealtime();
                    logSessionTimes(this.sessionStartElapsedTime, elapsedRealtime, "Flush In Middle");
                    sendEvent(SessionInfoFrame.create(this.sessionStartTime, this.sessionStartElapsedTime, elapsedRealtime, this.sessionOrigin));
                }
                Event sessionIdEvent = this.eventMap.get(ErrorType.SESSION_ID);
                if (sessionIdEvent != null) {
                    dispatchEvent(sessionIdEvent);
                }
            }
            return;
        }
        if (event.getType().equals(ErrorType.REPORTING)) {
            ReportingFrame frame = (ReportingFrame) event.getCategory();
            // Branches on IdentityConfig.ordinal of the current state. A frame that matches no
            // transition leaves the state unchanged and falls through to the later checks.
            switch (IdentityConfig.ordinal(this.reportingState)) {
                case 0:
                    if (isForegroundSessionStart(frame)) {
                        this.inForeground = frame.persistent;
                        setReportingState(2);
                        startSession(frame);
                        break;
                    } else if (frame.foregroundState.equals(ForegroundState.BACKGROUND) && frame.sessionState.equals(SessionState.SESSION_START)) {
                        setReportingState(4);
                        startSession(frame);
                        break;
                    }
                    break;
                case 1:
                    if (frame.foregroundState.equals(ForegroundState.FOREGROUND)) {
                        if (this.inForeground && !frame.persistent) {
                            this.inForeground = false;
                        }
                        boolean foregroundEnd = frame.foregroundState.equals(ForegroundState.FOREGROUND) && frame.sessionState.equals(SessionState.SESSION_END);
                        // A foreground end arms the timer unless the end is persistent and the
                        // session began non-persistent. For example, a persistent end after a
                        // non-persistent start is ignored, while a non-persistent end arms the
                        // timer.
                        if (foregroundEnd && (this.inForeground || !frame.persistent)) {
                            startFinalizeTimer(frame.finalizeDelay);
                            setReportingState(3);
                            break;
                        }
                        break;
                    }
                    break;
                case 2:
                    if (isForegroundSessionStart(frame)) {
                        // A repeated foreground start cancels any pending timer and clears the
                        // finalize time, so the current session continues.
                        cancelTimers();
                        this.finalizeStartTime = Long.MIN_VALUE;
                        setReportingState(2);
                        break;
                    }
                    break;
                case 3:
                    if (isForegroundSessionStart(frame)) {
                        // endSession resets the start time and the session id slot, which lets the
                        // startSession check pass for the new session.
                        endSession();
                        setReportingState(2);
                        startSession(frame);
                        break;
                    } else if (frame.foregroundState.equals(ForegroundState.BACKGROUND) && frame.sessionState.equals(SessionState.SESSION_END)) {
                        startFinalizeTimer(frame.finalizeDelay);
                        setReportingState(5);
                        break;
                    }
                    break;
                case 4:
                    if (isForegroundSessionStart(frame)) {
                        endSession();
                        setReportingState(2);
                        startSession(frame);
                        break;
                    } else if (isBackgroundSessionStart(frame)) {
                        // A further background start only cancels the timer and keeps the session.
                        cancelTimers();
                        this.finalizeStartTime = Long.MIN_VALUE;
                        setReportingState(4);
                        break;
                    }
                    break;
            }
        }
        // Error frames of kind 3 stamp the finalize time and send an info frame covering the
        // session so far, without ending the session.
        if (event.getType().equals(ErrorType.ANALYTICS_ERROR) && ((AnalyticsErrorFrame) event.getCategory()).kind == 3) {
            cancelTimers();
            this.finalizeStartTime = SystemClock.elapsedRealtime();
            if (isValidSession(this.sessionStartTime)) {
                logSessionTimes(this.sessionStartElapsedTime, this.finalizeStartTime, "Process Crash");
                sendEvent(SessionInfoFrame.create(this.sessionStartTime, this.sessionStartElapsedTime, this.finalizeStartTime, this.sessionOrigin));
            }
        }
        if (event.getType().equals(ErrorType.CCPA_DELETION)) {
            dispatchEvent(SessionStateFrame.create(9));
        }
        ErrorType type = event.getType();
        // Only the six keys seeded in the constructor are cached. Other event types are not added,
        // and a newer event of a cached type replaces the older one.
        if (this.eventMap.containsKey(type)) {
            event.getName();
            this.eventMap.put(type, event);
        }
        // Runs once per session, when every cached slot is filled. It sets the flag, dispatches
        // state frame 2, reports and removes the streaming and legacy HTTP errors saved in
        // preferences, then saves the session start time. A stored code equal to Integer.MIN_VALUE
        // counts as no saved error.
        if (!this.httpErrorsReported.get()) {
            int complete = 1;
            for (Map.Entry<ErrorType, Event> entry : this.eventMap.entrySet()) {
                if (entry.getValue() == null) {
                    complete = 0;
                }
            }
            if (complete != 0) {
                this.httpErrorsReported.set(true);
                dispatchEvent(SessionStateFrame.create(2));
                int streamingCode = AnalyticsPrefs.getInt("last_streaming_http_error_code");
                String streamingMessage = AnalyticsPrefs.getString("last_streaming_http_error_message", "");
                String streamingReportId = AnalyticsPrefs.getString("last_streaming_http_report_identifier", "");
                if (streamingCode != Integer.MIN_VALUE) {
                    StreamUtils.reportHttpError(streamingCode, streamingMessage, streamingReportId, false);
                    AnalyticsPrefs.remove("last_streaming_http_error_code");
                    AnalyticsPrefs.remove("last_streaming_http_error_message");
                    AnalyticsPrefs.remove("last_streaming_http_report_identifier");
                }
                int legacyCode = AnalyticsPrefs.getInt("last_legacy_http_error_code");
                String legacyMessage = AnalyticsPrefs.getString("last_legacy_http_error_message", "");
                String legacyReportId = AnalyticsPrefs.getString("last_legacy_http_report_identifier", "");
                if (legacyCode != Integer.MIN_VALUE) {
                    StreamUtils.reportHttpError(legacyCode, legacyMessage, legacyReportId, false);
                    AnalyticsPrefs.remove("last_legacy_http_error_code");
                    AnalyticsPrefs.remove("last_legacy_http_error_message");
                    AnalyticsPrefs.remove("last_legacy_http_report_identifier");
                }
                AnalyticsPrefs.putLong("last_streaming_session_id", this.sessionStartTime);
                HashMap sessionIdParams = new HashMap();
                sessionIdParams.put("streaming.session.id", String.valueOf(this.sessionStartTime));
                synchronized (AnalyticsAgent.class) {
                }
                // Returning here means the event that completes the set never triggers frame 8 as
                // well.
                return;
            }
        }
        // Once the set is complete, each notification event dispatches state frame 8.
        if (this.httpErrorsReported.get() && event.getType().equals(ErrorType.NOTIFICATION)) {
            Collections.emptyMap();
            dispatchEvent(SessionStateFrame.create(8));
        }
    }

    /**
     * Acts only on a start frame, and only when no session start is recorded and no session id is
     * cached, so a duplicate start frame is ignored. The start time comes from the frame and the
     * elapsed time is taken now. The origin is 2 when the frame's foreground value is 1, and 0
     * otherwise.
     */
    public final void startSession(ReportingFrame frame) {
        if (frame.sessionState.equals(SessionState.SESSION_START) && this.sessionStartTime == Long.MIN_VALUE && this.eventMap.get(ErrorType.SESSION_ID) == null) {
            this.sessionStartTime = frame.startTime;
            this.sessionStartElapsedTime = SystemClock.elapsedRealtime();
            this.sessionOrigin = frame.foregroundState.value == 1 ? 2 : 0;
            if (isValidSession(this.sessionStartTime)) {
                logSessionTimes(this.sessionStartElapsedTime, this.finalizeStartTime, "Generate Session Id");
                dispatchEvent(SessionInfoFrame.create(this.sessionStartTime, this.sessionStartElapsedTime, this.finalizeStartTime, this.sessionOrigin));
            }
            updateSessionState(true);
        }
    }

    /**
     * Posts a task to the owner's executor and does nothing without a callback. When enabling, the
     * task reads the start times at run time, not at post time, copies them into the provider's
     * eventCount and sessionCount, and posts a snapshot of the pending events to the main thread
     * as one CompositeTask. reportingEnabled is set last in both cases.
     */
    public final void updateSessionState(final boolean enabled) {
        SessionCallback sessionCallback = this.callback;
        if (sessionCallback != null) {
            SafeRunnable task = new SafeRunnable() {
                @Override
                public final void runSafely() throws Exception {
                    if (enabled) {
                        ReportingProvider provider = AnalyticsCore.getInstance().reportingProvider;
                        long startTime = SessionManager.this.sessionStartTime;
                        long startElapsedTime = SessionManager.this.sessionStartElapsedTime;
                        provider.eventCount.set(startTime);
                        provider.sessionCount.set(startElapsedTime);
                        if (!provider.pendingEvents.isEmpty()) {
                            ArrayList pendingEvents = new ArrayList(provider.pendingEvents);
                            CompositeTask compositeTask = new CompositeTask(pendingEvents);
                            new Handler(Looper.getMainLooper()).post(compositeTask);
                        }
                    }
                    AnalyticsCore.getInstance().reportingProvider.reportingEnabled.set(enabled);
                }
            };
            ((FrameProcessor.SessionHook) sessionCallback).owner.execute(task);
        }
    }

    /**
     * Closes the session when the delay expires. A task that is no longer the current finalizeTask
     * returns at once, which covers a cancel racing with a run that has already started.
     */
    public final class FinalizeTask extends TimerTask {
        @Override
        public final void run() {
            synchronized (SessionManager.this) {
                if (SessionManager.this.finalizeTask != this) {
                    return;
                }
                SessionManager.this.cancelTimers();
                SessionManager manager = SessionManager.this;
                synchronized (AnalyticsAgent.class) {
                }
                // A finalize time set when the timer was armed is kept, so the session end is
                // measured from that moment rather than from when the delay expired.
                if (manager.finalizeStartTime <= 0L) {
                    manager.finalizeStartTime = SystemClock.elapsedRealtime();
                }
                if (SessionManager.isValidSession(manager.sessionStartTime)) {
                    manager.sendEvent(SessionInfoFrame.create(manager.sessionStartTime, manager.sessionStartElapsedTime, manager.finalizeStartTime, manager.sessionOrigin));
                }
                manager.sendEvent(SessionStateFrame.create(4));
                manager.updateSessionState(false);
                manager.resetSession();
            }
        }
    }

    /**
     * The six null slots define which events onEvent caches and what counts as a complete set.
     */
    public SessionManager(SessionCallback callback) {
        this.callback = callback;
        if (this.eventMap == null) {
            this.eventMap = new HashMap<>();
        }
        this.eventMap.clear();
        this.eventMap.put(ErrorType.SESSION_INFO, null);
        this.eventMap.put(ErrorType.APP_STATE, null);
        this.eventMap.put(ErrorType.APP_INFO, null);
        this.eventMap.put(ErrorType.REPORTED_ID, null);
        this.eventMap.put(ErrorType.DEVICE_PROPERTIES, null);
        this.eventMap.put(ErrorType.SESSION_ID, null);
        this.httpErrorsReported = new AtomicBoolean(false);
    }

    public boolean inForeground = false;
    public Timer sessionTimer = null;
    public FinalizeTask finalizeTask = null;
    public Map<ErrorType, Event> eventMap;
    public SessionCallback callback;

    public static boolean isForegroundSessionStart(ReportingFrame frame) {
        return frame.foregroundState.equals(ForegroundState.FOREGROUND) && frame.sessionState.equals(SessionState.SESSION_START);
    }

    public static boolean isBackgroundSessionStart(ReportingFrame frame) {
        return frame.foregroundState.equals(ForegroundState.BACKGROUND) && frame.sessionState.equals(SessionState.SESSION_START);
    }

    /**
     * Long.MIN_VALUE marks that no session is running; isValidSession accepts only positive
     * values.
     */
    public long sessionStartTime = Long.MIN_VALUE;
    public long sessionStartElapsedTime = Long.MIN_VALUE;
    public long finalizeStartTime = Long.MIN_VALUE;
    public int sessionOrigin = 1;

    public AtomicBoolean httpErrorsReported;

    /**
     * Starts at 1 and returns to 1 in resetSession; setReportingState writes values 2 to 5.
     */
    public int reportingState = 1;

    public final void setReportingState(int newReportingState) {
        if (IdentityConfig.same(this.reportingState, newReportingState)) {
            return;
        }
        android.support.v4.media.c_2.l(this.reportingState);
        this.reportingState = newReportingState;
        android.support.v4.media.c_2.l(newReportingState);
    }

    /**
     * Does nothing when nothing is pending, and it leaves finalizeStartTime unchanged.
     */
    public final synchronized void cancelTimers() {
        if (this.sessionTimer != null) {
            this.sessionTimer.cancel();
            this.sessionTimer = null;
        }
        if (this.finalizeTask != null) {
            this.finalizeTask.cancel();
            this.finalizeTask = null;
        }
    }

    /**
     * Stamps the finalize time, sends an info frame for the session so far, then schedules a new
     * FinalizeTask on a fresh timer thread. A delay of 10000 fires the task ten seconds later
     * unless a transition cancels it first.
     */
    public final void startFinalizeTimer(long finalizeDelay) {
        cancelTimers();
        this.finalizeStartTime = SystemClock.elapsedRealtime();
        if (isValidSession(this.sessionStartTime)) {
            logSessionTimes(this.sessionStartElapsedTime, this.finalizeStartTime, "Start Session Finalize Timer");
            dispatchEvent(SessionInfoFrame.create(this.sessionStartTime, this.sessionStartElapsedTime, this.finalizeStartTime, this.sessionOrigin));
        }
        synchronized (this) {
            // cancelTimers already ran at the top, so this matters only if another thread armed a
            // timer in between.
            if (this.sessionTimer != null) {
                cancelTimers();
            }
            this.sessionTimer = new Timer("FlurrySessionTimer");
            this.finalizeTask = new FinalizeTask();
            this.sessionTimer.schedule(this.finalizeTask, finalizeDelay);
        }
    }

    /**
     * Hands the event to the owner's handleImmediately. The event must be an ErrorEvent and the
     * callback a FrameProcessor.SessionHook; with no callback the event is dropped.
     */
    public final void sendEvent(Event event) {
        if (this.callback != null) {
            ((ErrorEvent) event).getName();
            ((FrameProcessor.SessionHook) this.callback).owner.handleImmediately(event);
        }
    }

    /**
     * Clears the session id slot and the completeness flag, so the next session replays the HTTP
     * errors again. The other cached slots stay filled, so completeness then waits only on a new
     * session id event.
     */
    public final void resetSession() {
        this.eventMap.put(ErrorType.SESSION_ID, null);
        this.httpErrorsReported.set(false);
        this.sessionStartTime = Long.MIN_VALUE;
        this.sessionStartElapsedTime = Long.MIN_VALUE;
        this.finalizeStartTime = Long.MIN_VALUE;
        this.reportingState = 1;
        this.inForeground = false;
    }

    /**
     * End time and duration are added only when endTs is not Long.MIN_VALUE; for example, a start
     * of 1000 and an end of 4000 give a duration of 3000.
     */
    public static void logSessionTimes(long startTs, long endTs, String parameterText) {
        HashMap hashMap = new HashMap();
        hashMap.put("fl.session.elapsed.start.time", String.valueOf(startTs));
        if (endTs != Long.MIN_VALUE) {
            hashMap.put("fl.session.elapsed.end.time", String.valueOf(endTs));
            hashMap.put("fl.session.duration", String.valueOf(endTs - startTs));
        }
        hashMap.put("fl.session.message", parameterText);
    }

    public static boolean isValidSession(long sessionTs) {
        return sessionTs > 0;
    }

    /**
     * Hands the event to the owner's handle method; with no callback the event is dropped.
     */
    public final void dispatchEvent(Event event) {
        if (this.callback != null) {
            event.getName();
            ((FrameProcessor.SessionHook) this.callback).owner.handle(event);
        }
    }

    /**
     * Ends the session at once and does nothing without a positive start time. It follows the same
     * steps as FinalizeTask, except that it always stamps the finalize time now.
     */
    public final void endSession() {
        if (this.sessionStartTime <= 0) {
            return;
        }
        cancelTimers();
        synchronized (AnalyticsAgent.class) {
        }
        this.finalizeStartTime = SystemClock.elapsedRealtime();
        if (isValidSession(this.sessionStartTime)) {
            sendEvent(SessionInfoFrame.create(this.sessionStartTime, this.sessionStartElapsedTime, this.finalizeStartTime, this.sessionOrigin));
        }
        sendEvent(SessionStateFrame.create(4));
        updateSessionState(false);
        resetSession();
    }
}
