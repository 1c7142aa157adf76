/*
 * ErrorEvent built from an EventConfig whose reported type is always ErrorType.NUM_ERRORS.
 */
package analytics;

public final class ErrorEventReport extends ErrorEvent {
    public ErrorEventReport(EventConfig eventConfig) {
        super(eventConfig);
    }

    @Override
    public final ErrorType getErrorType() {
        return ErrorType.NUM_ERRORS;
    }
}
