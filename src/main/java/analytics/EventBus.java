package analytics;

import androidx.annotation.NonNull;

/**
 * Singleton that passes events on to the current session's module.
 */
public final class EventBus {

	/**
	 * Created lazily by getInstance and never reset.
	 */
	public static EventBus instance;

	public SessionHolder config;
	public EventSender sender;

	public EventBus() {
		config = new SessionHolder();
		sender = new EventSender();
		new VNodeFileTask(sender);
	}

	/**
	 * Retrieves the singleton instance.
	 */
	public static synchronized EventBus getInstance() {
		if (instance == null) {
			instance = new EventBus();
		}
		return instance;
	}

	/**
	 * Passes the event to the current module, if there is one.
	 * @param event  The event to pass on.
	 */
	public final void dispatch(@NonNull final Event event) {
		// config.session is read without a null check, so it must exist before any dispatch. A
		// null module drops the event.
		BaseModule module = config.session.module;

		if (module != null) {
			module.process(event);
		}
	}
}
