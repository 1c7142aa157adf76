/*
 * Named channel that can be started and stopped, reports whether it is available, and has a
 * ChannelPriority for ordering.
 */
package app.transport;

public interface Channel extends Comparable<Channel> {
    boolean isAvailable();

    String getName();

    void start();

    void stop();

    ChannelPriority getPriority();
}
