package server;

import org.apache.thrift.TProcessor;

import app.device.service.ServiceDescription;

/**
 * A service a WpServer hosts: its description and the processor that answers its calls.
 */
public interface Processor {
    void start();

    ServiceDescription getDescription();

    TProcessor createProcessor();
}
