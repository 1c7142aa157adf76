/*
 * Channel that also describes transports and servers, builds Route descriptors and metadata,
 * creates or opens e_2 connections from a TransportConfig, supplies server and client c_2
 * transports, reports whether it is secure, and accepts a ServiceListener.
 */
package app.transport;

import app.device.service.Route;
import app.whisper.util.ServiceListener;
import wn.c_2;
import wn.e_2;
import wn.f_2;

public interface TransportService extends Channel {
	String describeTransport(e_2 transport) throws f_2;

	String getDescriptor(Route route);

	e_2 createConnection(TransportConfig config) throws f_2;

	Route getSettings() throws f_2;

	boolean isSecure();

	String describeServer(c_2 serverTransport, boolean flag) throws f_2;

	void addListener(ServiceListener listener);

	e_2 openConnection(TransportConfig config) throws f_2;

	c_2 getServerTransport() throws f_2;

	c_2 getClientTransport() throws f_2;

	Route createMetadata(String name, e_2 transport);

	Route lookupMetadata(String name) throws f_2;
}
