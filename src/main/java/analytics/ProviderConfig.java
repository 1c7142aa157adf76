/*
 * Holds no fields; its constructor keeps none of its four arguments.
 */
package analytics;

/**
 * Provider configuration class.
 */
public final class ProviderConfig {

	public ProviderConfig(String name, boolean enabled, ProviderOptions.Mode mode, JmdnsManager acceptor) {
	}

}
