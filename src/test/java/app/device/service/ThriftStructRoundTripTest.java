package app.device.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

public class ThriftStructRoundTripTest {

    @Test
    public void deviceWithRoutesAndCapabilitiesReadsBackEqual() throws Exception {
        Map<String, String> caps = new HashMap<>();
        caps.put("dev.amazon.device.type", "A2");
        ExtendedInfo info = new ExtendedInfo();
        info.manufacturer = "Acme";
        info.capabilities = new Dictionary((short) 1, caps);
        Route route = new Route();
        route.ipv4 = "127.0.0.1";
        route.setUnsecurePort(0);
        route.setSecurePort(4433);
        Device device = new Device("Living room", "uuid-1", 5);
        device.exInfo = info;
        device.routes = new HashMap<>();
        device.routes.put("inet", route);

        TMemoryBuffer buffer = new TMemoryBuffer(256);
        device.write(new TBinaryProtocol(buffer));
        Device back = new Device();
        back.read(new TBinaryProtocol(buffer));

        assertEquals(device, back);
        assertEquals(device.hashCode(), back.hashCode());
        assertTrue(back.routes.get("inet").setFlags[0]);
        assertEquals(0, back.routes.get("inet").unsecurePort);
        assertEquals("A2", back.exInfo.capabilities.entries.get("dev.amazon.device.type"));
    }

    @Test
    public void unsetPortStaysUnsetAfterRoundTrip() throws Exception {
        Route route = new Route();
        route.ipv4 = "127.0.0.1";
        route.setSecurePort(4433);

        TMemoryBuffer buffer = new TMemoryBuffer(64);
        route.write(new TBinaryProtocol(buffer));
        Route back = new Route();
        back.read(new TBinaryProtocol(buffer));

        assertEquals(route, back);
        assertFalse(back.setFlags[0]);
    }
}
