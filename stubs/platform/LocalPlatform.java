// Stand-in for the player SDK's local platform: the Android context, the local Device record, the
// components the platform hands out by class, and the platform's core services while it runs.
package platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.device.service.Device;
import app.whisper.util.Log2;
import discovery.core.CoreServices;

public class LocalPlatform {
    public Context context;
    public Device localDevice = new Device();
    public Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();
    public boolean started;
    public CoreServices core;

    @SuppressWarnings("unchecked")
    public <F> F getComponent(Class<F> name) {
        return (F) components.get(name);
    }

    /** The local device record is kept current by whoever changes it; nothing to re-read here. */
    public void refreshLocalDevice() {
    }

    public void start() {
        started = true;
        core = new CoreServices();
        try {
            core.start(this);
        } catch (tn.g_2 e) {
            Log2.error("LocalPlatform", "Core services did not start", e);
        }
    }

    public void stop() {
        started = false;
        if (core != null) {
            core.stop();
            core = null;
        }
    }
}
