/*
 * An event message for the ANALYTICS_EVENT type: it passes its EventConfig to the BaseEvent
 * constructor and fixes getType to that type.
 */
package analytics;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Message of type ANALYTICS_EVENT.
 */
@SuppressWarnings("WeakerAccess")
public final class AnalyticsEventMessage extends BaseEvent {
	public static final AtomicInteger counter = new AtomicInteger(0);

	public AnalyticsEventMessage(@NonNull EventConfig subscription) {
		super(subscription);
	}

	@NonNull
	@Override
	public final ErrorType getType() {
		return ErrorType.ANALYTICS_EVENT;
	}

}
