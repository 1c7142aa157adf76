package media.server;

/**
 * Hears from {@link CastServer#startCast}: onReady with the server's address ("http://ip:port", the file's
 * path follows it), onServed with each path the TV fetches, onUnavailable when the server can't start.
 */
public interface CastCallback {

    void onReady(String ip);

    void onServed(String url);

    void onUnavailable();
}
