/*
 * Channel that builds c_2 and e_2 objects. Each of the four methods takes an sid and a timeout,
 * and each may throw f_2.
 */
package app.transport;

import wn.c_2;
import wn.e_2;
import wn.f_2;

public interface ChannelFactory extends Channel {
	c_2 createServerTransport(String sid, int timeout) throws f_2;

	c_2 createClientTransport(String sid, int timeout) throws f_2;

	e_2 createServerEndpoint(String sid, int timeout) throws f_2;

	e_2 createClientEndpoint(String sid, int timeout) throws f_2;
}
