// Stand-in for the player SDK's cloud channel ("cloud"): no cloud relay here, so it is never
// available and every connection attempt fails.
package cloud;

import app.device.service.Route;
import app.transport.Channel;
import app.transport.ChannelPriority;
import app.transport.TransportConfig;
import app.transport.TransportService;
import app.whisper.util.ServiceListener;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class CloudTransportService implements TransportService {
    private final ChannelPriority priority = new ChannelPriority();

    private static TTransportException unavailable() {
        return new TTransportException(TTransportException.NOT_OPEN, "The cloud channel is not available");
    }

    @Override public String describeTransport(TTransport transport) throws TTransportException { throw unavailable(); }
    @Override public String getDescriptor(Route route) { return null; }
    @Override public TTransport createConnection(TransportConfig config) throws TTransportException { throw unavailable(); }
    @Override public Route getSettings() throws TTransportException { throw unavailable(); }
    @Override public boolean isSecure() { return true; }
    @Override public String describeServer(TServerTransport serverTransport, boolean flag) throws TTransportException { throw unavailable(); }
    @Override public void addListener(ServiceListener listener) { }
    @Override public TTransport openConnection(TransportConfig config) throws TTransportException { throw unavailable(); }
    @Override public TServerTransport getServerTransport() { return null; }
    @Override public TServerTransport getClientTransport() { return null; }
    @Override public Route createMetadata(String name, TTransport transport) { return null; }
    @Override public Route lookupMetadata(String name) throws TTransportException { throw unavailable(); }
    @Override public boolean isAvailable() { return false; }
    @Override public String getName() { return "cloud"; }
    @Override public void start() { }
    @Override public void stop() { }
    @Override public ChannelPriority getPriority() { return priority; }
    @Override public int compareTo(Channel other) { return priority.compareTo(other.getPriority()); }
}
