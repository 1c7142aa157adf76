package app.transport;

import auth.AuthorizationException;
import platform.core.Component;
import org.apache.thrift.transport.TTransportException;

public interface Session extends Component {
    String getName();

    WhisperLinkTransport openTransport() throws TTransportException;

    Object getHandle() throws TTransportException;

    /**
     * TransportManager returns this for services that require a secure transport.
     */
    WhisperLinkServerTransport getTransport();

    Authorization.AuthStatus getStatus() throws AuthorizationException;

    Object getToken() throws TTransportException;

    Object getData();

    void connect() throws TTransportException;
}
