package server;

import org.apache.thrift.TProcessor;

import app.device.service.ServiceDescription;

/**
 * A platform service a WpServer hosts: a description and the processor answering its calls.
 */
public final class HostedService implements Processor {
    public final ServiceDescription description;
    public final TProcessor processor;

    public HostedService(ServiceDescription description, TProcessor processor) {
        this.description = description;
        this.processor = processor;
    }

    @Override
    public void start() {
    }

    @Override
    public ServiceDescription getDescription() {
        return description;
    }

    @Override
    public TProcessor createProcessor() {
        return processor;
    }
}
