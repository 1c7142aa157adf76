// Stand-in for the player SDK's cloud channel ("cloud"): no cloud relay here, so it is never
// available and every connection attempt fails.
package cloud;

import app.device.service.Route;
import app.transport.Channel;
import app.transport.ChannelPriority;
import app.transport.TransportConfig;
import app.transport.TransportService;
import app.whisper.util.ServiceListener;
import org.apache.thrift.transport.TTransportException;
import wn.c_2;
import wn.e_2;
import wn.f_2;

public class CloudTransportService implements TransportService {
    private final ChannelPriority priority = new ChannelPriority();

    private static f_2 unavailable() {
        return new f_2(TTransportException.NOT_OPEN, "The cloud channel is not available");
    }

    @Override public String describeTransport(e_2 transport) { throw unavailable(); }
    @Override public String getDescriptor(Route route) { return null; }
    @Override public e_2 createConnection(TransportConfig config) { throw unavailable(); }
    @Override public Route getSettings() { throw unavailable(); }
    @Override public boolean isSecure() { return true; }
    @Override public String describeServer(c_2 serverTransport, boolean flag) { throw unavailable(); }
    @Override public void addListener(ServiceListener listener) { }
    @Override public e_2 openConnection(TransportConfig config) { throw unavailable(); }
    @Override public c_2 getServerTransport() { return null; }
    @Override public c_2 getClientTransport() { return null; }
    @Override public Route createMetadata(String name, e_2 transport) { return null; }
    @Override public Route lookupMetadata(String name) { throw unavailable(); }
    @Override public boolean isAvailable() { return false; }
    @Override public String getName() { return "cloud"; }
    @Override public void start() { }
    @Override public void stop() { }
    @Override public ChannelPriority getPriority() { return priority; }
    @Override public int compareTo(Channel other) { return priority.compareTo(other.getPriority()); }
}
