/*
 * Supplies an array of Channel objects.
 */
package app.transport;

public interface ChannelProvider {
	Channel[] getChannels();
}
