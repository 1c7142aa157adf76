package callback;

import java.util.UUID;

import org.apache.thrift.TProcessor;

import app.device.service.DeviceCallback;
import app.device.service.ServiceDescription;
import app.whisper.util.WhisperLinkUtil;

/**
 * A callback module: a service under a generated sid that the server registers and serves.
 * Subclasses give the handler and the processor that decodes the calls for it.
 */
public abstract class BaseCallback implements ServiceModule, CallbackHandler {
    public final ServiceDescription description;
    public DeviceCallback deviceCallback;

    protected BaseCallback() {
        description = new ServiceDescription();
        description.sid = "cb." + getClass().getSimpleName() + "." + UUID.randomUUID();
        description.friendlyName = getClass().getSimpleName();
    }

    public abstract Object getCallback();

    @Override
    public abstract TProcessor createProcessor();

    @Override
    public void start() {
    }

    @Override
    public ServiceDescription getDescription() {
        return description;
    }

    /**
     * The registrar's record once the server registered the module; until then one built from the
     * local device.
     */
    @Override
    public DeviceCallback getDeviceCallback() {
        if (deviceCallback == null) {
            DeviceCallback local = new DeviceCallback();
            local.device = WhisperLinkUtil.getLocalDevice();
            local.callbackService = description;
            return local;
        }
        return deviceCallback;
    }
}
