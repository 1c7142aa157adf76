/*
 * Platform component for a session. It opens a WhisperLinkTransport, exposes a
 * WhisperLinkServerTransport, and reports an AuthStatus along with a handle, token, data and
 * connect. TransportManager.createTransport fetches this component and uses getTransport() when
 * secure transport is required.
 */
package app.transport;

import auth.AuthorizationException;
import platform.core.Component;
import wn.f_2;

public interface Session extends Component {
    String getName();

    WhisperLinkTransport openTransport() throws f_2;

    Object getHandle() throws f_2;

    WhisperLinkServerTransport getTransport();

    Authorization.AuthStatus getStatus() throws AuthorizationException;

    Object getToken() throws f_2;

    Object getData();

    void connect() throws f_2;
}
