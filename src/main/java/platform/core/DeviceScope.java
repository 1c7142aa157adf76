package platform.core;

/**
 * Scoping of the identity of local devices.
 *
 */
public interface DeviceScope {

	interface Marker {}
	
	/**
	 * Scoping level.
	 *
	 */
	enum Level2 {
		AppLocal,
		DeviceGlobal,
		Default
	}
}
