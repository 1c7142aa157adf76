// Stand-in for the player SDK's local platform: the Android context, the local Device record and
// the components the platform hands out by class.
package platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.device.service.Device;

public class LocalPlatform {
    public Context context;
    public Device localDevice = new Device();
    public Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();
    public boolean started;

    @SuppressWarnings("unchecked")
    public <F> F getComponent(Class<F> name) {
        return (F) components.get(name);
    }

    /** The local device record is kept current by whoever changes it; nothing to re-read here. */
    public void refreshLocalDevice() {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
