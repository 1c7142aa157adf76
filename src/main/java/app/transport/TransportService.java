package app.transport;

import app.device.service.Route;
import app.whisper.util.ServiceListener;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * As a Channel, each service also has a name, a priority and start and stop.
 */
public interface TransportService extends Channel {
	String describeTransport(TTransport transport) throws TTransportException;

	String getDescriptor(Route route);

	TTransport createConnection(TransportConfig config) throws TTransportException;

	Route getSettings() throws TTransportException;

	boolean isSecure();

	String describeServer(TServerTransport serverTransport, boolean flag) throws TTransportException;

	void addListener(ServiceListener listener);

	TTransport openConnection(TransportConfig config) throws TTransportException;

	TServerTransport getServerTransport() throws TTransportException;

	TServerTransport getClientTransport() throws TTransportException;

	Route createMetadata(String name, TTransport transport);

	Route lookupMetadata(String name) throws TTransportException;
}
