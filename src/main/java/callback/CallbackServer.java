package callback;

import org.apache.thrift.TException;

import server.Processor;

/**
 * Hosts callback modules and hands each out by its class.
 */
public interface CallbackServer {
    void start() throws TException;

    void stop();

    Processor getModule(Class<?> type);
}
