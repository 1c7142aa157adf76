package callback;

import server.Processor;

/**
 * A callback service hosted by a CallbackServer.
 */
public interface ServiceModule extends Processor {
}
