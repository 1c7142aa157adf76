/*
 * ErrorEvent variant that passes its config straight to the parent and reports its type as
 * EVENTS_SUMMARY.
 */
package analytics;

public final class EventsSummaryEvent extends ErrorEvent {
    public EventsSummaryEvent(EventConfig config) {
        super(config);
    }

    @Override
    public final ErrorType getType() {
        return ErrorType.EVENTS_SUMMARY;
    }
}
