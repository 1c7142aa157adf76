package callback;


import server.Processor;

/**
 * Hosts callback modules and hands each out by its class.
 */
public interface CallbackServer {
    void start();

    void stop();

    Processor getModule(Class<?> type);
}
