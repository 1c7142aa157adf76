// Stand-in for the player SDK's Android device manager: keeps the local device and the known
// devices' uuids in the app's preferences.
package local;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

import api.DeviceManager;
import app.device.service.Device;

public class AndroidDeviceManager implements DeviceManager, DeviceRegistry, DeviceCache {
    public final Device localDevice;
    public final Store store;

    public AndroidDeviceManager(Context context, Device localDevice) {
        this.localDevice = localDevice;
        this.store = new Store(context);
    }

    public static final class Store {
        private final SharedPreferences prefs;
        public final Set<String> knownDevices = new LinkedHashSet<String>();

        Store(Context context) {
            prefs = context.getSharedPreferences("WhisperLinkDevices", 0);
        }

        public void load() {
            knownDevices.clear();
            knownDevices.addAll(prefs.getStringSet("uuids", new LinkedHashSet<String>()));
        }

        public void save() {
            prefs.edit().putStringSet("uuids", new LinkedHashSet<String>(knownDevices)).apply();
        }
    }
}
