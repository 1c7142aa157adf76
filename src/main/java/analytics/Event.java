package analytics;

import androidx.annotation.NonNull;

/**
 * Event interface.
 */
public interface Event {

	/**
	 * @return The event type.
	 */
	@NonNull
	ErrorType getType();

	/**
	 * @return The event timestamp.
	 */
	long getTimestamp();

	/**
	 * @return The event version.
	 */
	byte getVersion();

	/**
	 * @return The event name.
	 */
	@NonNull
	String getName();

	/**
	 * @return The event's config.
	 */
	@NonNull
	EventConfig getCategory();

	/**
	 * @return The event duration.
	 */
	long getDuration();

	/***
	 * Checks to see if this event is final.
     *
     * @return Whether the event is final.
     */
	boolean isFinal();
}
