/*
 * Builds one event record from the stored name, kind, parameters and start and end times, and
 * dispatches it on the shared event bus when run. The name passes through StreamUtils.sanitize
 * first. Each record takes the next value of a process-wide counter held in AnalyticsEventMessage
 * as its sequence number.
 */
package analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A SafeRunnable used to report new custom events
 */
public final class ReportEventTask extends SafeRunnable {
    public final String eventName;
    public final EventRecord.Kind eventType;
    public final Map params;
    public final boolean timed;
    public final boolean background;
    public final String reportId;
    public final long startTime;
    public final long endTime;

    /**
     * Timed, background and report id are fixed here to false, false and null. Only the name,
     * kind, parameters and the two timestamps come from the caller.
     */
    public ReportEventTask(String name, EventRecord.Kind kind, Map params, long start, long end) {
        this.eventName = name;
        this.eventType = kind;
        this.params = params;
        this.timed = false;
        this.background = false;
        this.reportId = null;
        this.startTime = start;
        this.endTime = end;
    }

    @Override
    public final void runSafely() {
        String name = this.eventName;
        EventRecord.Kind kind = this.eventType;
        Map eventParams = this.params;
        boolean isTimed = this.timed;
        boolean inBackground = this.background;
        String id = this.reportId;
        long start = this.startTime;
        long end = this.endTime;
        HashMap limitParams = null;
        // Too many parameters: drop them and record how many there were.
        if (eventParams.size() > 10) {
            limitParams = new HashMap();
            limitParams.put("fl.parameter.limit.exceeded", String.valueOf(eventParams.size()));
            eventParams.clear();
        }
        AnalyticsEventMessage message = new AnalyticsEventMessage(new EventRecord(StreamUtils.sanitize(name), AnalyticsEventMessage.counter.incrementAndGet(), kind, eventParams, limitParams, new ArrayList(), isTimed, inBackground, id, start, end));
        EventBus.getInstance().dispatch(message);
        // This reads the map after it may have been cleared above, so an oversized parameter set
        // takes the empty-params branch.
        if (this.params.isEmpty()) {
            if (this.timed) {
                if (this.background) {
                    synchronized (AnalyticsAgent.class) {
                    }
                    return;
                }
                synchronized (AnalyticsAgent.class) {
                }
                return;
            }
            synchronized (AnalyticsAgent.class) {
            }
        } else if (this.timed) {
            if (this.background) {
                synchronized (AnalyticsAgent.class) {
                }
                return;
            }
            synchronized (AnalyticsAgent.class) {
            }
        } else {
            synchronized (AnalyticsAgent.class) {
            }
        }
    }
}
