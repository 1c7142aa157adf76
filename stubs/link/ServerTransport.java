// Stand-in for libthrift's TSocket under its restored name link.ServerTransport: a wn.e_2 that hands on to a
// libthrift TSocket; socket is its socket (the one the TSocket keeps open until close), readTimeout the read timeout
// last set on it.
package link;

import java.net.Socket;

import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

public class ServerTransport extends wn.e_2 {
    public final Socket socket;
    public int readTimeout;
    private final TSocket lib;

    /** An accepted connection. */
    public ServerTransport(Socket socket) {
        TSocket lib;
        try {
            lib = new TSocket(socket);
        } catch (TTransportException e) {
            throw tn.g_2.from(e);
        }
        this.lib = lib;
        this.socket = lib.getSocket();
    }

    /** A connection to host:port, made on open; timeout in milliseconds (0: none). */
    public ServerTransport(String host, int port, int timeout) {
        this.lib = new TSocket(host, port, timeout);
        this.socket = lib.getSocket();
        this.readTimeout = timeout;
    }

    @Override
    public String getEndpointName() {
        return socket.getInetAddress() == null ? null : socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
    }

    @Override
    public void a() {
        lib.close();
    }

    @Override
    public void c() {
        try {
            lib.flush();
        } catch (TTransportException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public boolean i() {
        return lib.isOpen();
    }

    @Override
    public void j() {
        try {
            lib.open();
        } catch (TTransportException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public int k(byte[] buf, int off, int len) {
        try {
            return lib.read(buf, off, len);
        } catch (TTransportException e) {
            throw tn.g_2.from(e);
        }
    }

    @Override
    public void n(byte[] buf, int off, int len) {
        try {
            lib.write(buf, off, len);
        } catch (TTransportException e) {
            throw tn.g_2.from(e);
        }
    }
}
