package app.whisper.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import data.CapabilityFlags;
import app.device.service.ServiceApi;
import app.device.service.ServiceDescription;
import app.device.service.DescriptionFilter;
import app.device.service.Device;
import app.device.service.DeviceCallback;
import app.device.service.DeviceService2;
import app.device.service.DiscoveryClient;
import app.device.service.Dictionary;
import app.device.service.ExtendedInfo;
import app.device.service.RemoteServiceClient;
import app.device.service.Route;
import app.device.service.EncryptionType;

import app.transport.ResponseHeaderTransport;
import app.transport.WhisperLinkTransport;

import errors.UnsupportedTransportException;

import protocol.BinaryProtocol;
import protocol.CompactProtocol;
import protocol.JsonProtocol;
import protocol.Protocol;

import basetransport.Transport;

import platform.LocalPlatform;
import platform.core.PlatformManager;

import server.Processor;
import server.WpServer;

import provider.DataProvider;

/**
 * This class provides various utility methods for the WhisperLink services.
 */
public final class WhisperLinkUtil {

    /**
     * Attempts to open a connection to the DeviceManager service for the given device object, using the specified
     * transport.
     *
     * @return <code>true</code> if a connection was successfully established
     */
    public static boolean connectDevice(Device d, String transport, int transportExtra) {
        /*
         * IMPORTANT: The Connection produced by this function will automatically be closed. Do not store the connection
         * for use in any other streams that assume an open Connection.
         */
        ServiceDescription config = WhisperLinkUtil.createDeviceManagerConfig();
        ServiceSnapshot<ServiceApi, RemoteServiceClient>
                snapshot = new ServiceSnapshot<ServiceApi, RemoteServiceClient>(d, config, new RemoteServiceClient.Factory(),
                        false);
        // Only UnsupportedTransportException yields false. Other exceptions propagate, and the
        // snapshot is closed in every case.
        try {
            synchronized (snapshot) {
                // connect to the remote device, the received connection is automatically closed.
                snapshot.call(transport, transportExtra, null);
            }
        } catch (UnsupportedTransportException e) {
            Log2.warn("WhisperLinkUtil", "cannot connect to DeviceManager of device: " + describeDevice(d), null);
            return false;
        } finally {
            snapshot.close();
        }
        return true;
    }

    public static Protocol createProtocol(String protocol, Transport conn) {
        // Because "sjp" is rejected by isSupportedProtocol, only "bp", "cp" and "jp" reach the
        // branches below. Null or empty names give null.
        if (Strings.isEmpty(protocol) || !isSupportedProtocol(protocol)) {
            return null;
        }
        if ("bp".equals(protocol)) {
            return new BinaryProtocol(conn);
        } else if ("cp".equals(protocol)) {
            return new CompactProtocol(conn);
        } else if ("jp".equals(protocol)) {
            return new JsonProtocol(conn);
        } else {
            return null;
        }
    }

    /**
     * Creates a <code>WPServer</code> object that hosts the specified processors and makes them available for all
     * clients.
     *
     * @param processors the processors to be served
     * @return <code>WPServer</code> server that could be used to start accepting incoming requests.
     */
    public static WpServer createServer(Processor[] processors) {
        final Processor defaultProcessor = WpServer.placeholder;
        ArrayList<Processor> allProcessors = new ArrayList<Processor>();
        // Null entries are skipped. Each remaining processor is started before the server is
        // built.
        for (Processor proc: processors) {
            if (proc != null) {
                allProcessors.add(proc);
                String obj = String.valueOf(proc);
                proc.start();
                Log2.debug("WhisperLinkUtil", "Adding processor to WPServer :" + obj
                        + ": is data provider :false", null);
            }

        }

        // Also serve the processor of the data provider component, if there is one
        if (PlatformManager.getInstance().hasComponent(DataProvider.class)) {
            // The data provider's processor is appended last and, unlike the ones above, is not
            // started here.
            Processor processor = PlatformManager.getInstance().getComponent(DataProvider.class).getProcessor();
            if (processor != null) {
                allProcessors.add(processor);
            }
        }

        WpServer.Builder builder = new WpServer.Builder(allProcessors);
        builder.channelCacheTimeout = 12;
        return new WpServer(builder);
    }

    /**
     * Returns the device type from the provided Device object.
     *
     * @param device
     *            object to get type from
     * @return the device type
     */
    public static String getDeviceType(Device device) {
        ExtendedInfo exInfo = device.exInfo;
        if (exInfo == null) {
            return null;
        }
        Dictionary capabilities = exInfo.capabilities;
        if (capabilities == null) {
            return null;
        }
        Map<String, String> entryMap = capabilities.entries;
        if (entryMap == null) {
            return null;
        }
        String deviceType = entryMap.get("dev.amazon.device.type");
        return Strings.isEmpty(deviceType) ? null : deviceType;
    }

    /**
     * Tests whether the given flags contain the external encryption flag.
     */
    public static boolean hasExternalEncryption(int capFlags) {
        return Bits.hasFlag(capFlags, EncryptionType.EXTERNAL_ENCRYPTION);
    }

    /**
     * Tests whether the given flags contain the internal encryption flag.
     */
    public static boolean hasInternalEncryption(int capFlags) {
        return Bits.hasFlag(capFlags, EncryptionType.INTERNAL_ENCRYPTION);
    }

    /**
     * Tests whether a service with the given security flags is served on the channel's server side
     * (authenticated services), rather than on a client transport.
     */
    public static boolean useServerChannel(int security) {
        return Bits.hasFlag(security, EncryptionType.AUTHENTICATED);
    }

    /**
     * Tests whether a service with the given security flags needs a secure session transport.
     */
    public static boolean requiresSecureTransport(int security) {
        return hasExternalEncryption(security);
    }

    /**
     * Tests whether a service with the given security flags may not be reached over an unsecure
     * port.
     */
    public static boolean isEncryptionRequired(int security) {
        return hasInternalEncryption(security) || Bits.hasFlag(security, EncryptionType.SERVICE_ENCRYPTION);
    }

    /**
     * Looks up a device based on the provided uuid by querying the Registrar.
     * @param uuid for look up
     * @return <Device> matching the provided uuid, or null if none found
     */
    public static Device lookupDevice(String uuid) {
        // An empty uuid returns null without contacting the Registrar. A transport failure is
        // logged and also yields null.
        if (Strings.isEmpty(uuid)) {
            return null;
        }
        Device remote = null;
        ServiceSnapshot<DeviceService2, DiscoveryClient> snapshot = null;
        try {
            snapshot = openRegistrarConnection();
            remote = snapshot.getClient().getDevice(uuid);
        } catch (UnsupportedTransportException e) {
            Log2.warn("WhisperLinkUtil", "Cannot obtain device object from Registrar, uuid=" + uuid, null);
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
        return remote;
    }

    /**
     * Returns the <code>DeviceManager</code> inet connection to the specified device.
     */
    public static ServiceSnapshot<ServiceApi, RemoteServiceClient> openInetConnection(Device dev) {
        List<String> rtypes = new ArrayList<String>();
        // This limits the connection to the inet route type.
        rtypes.add("inet");
        return new ServiceSnapshot<ServiceApi, RemoteServiceClient>(dev,
                WhisperLinkUtil.createDeviceManagerConfig(), new RemoteServiceClient.Factory(),
                rtypes);
    }

    /**
     * Creates a ServiceDescription object for the DeviceManager connection.
     *
     * @return ServiceDescription object for DeviceManager connection
     */
    public static ServiceDescription createDeviceManagerConfig() {
        ServiceDescription config = new ServiceDescription();
        config.sid = "amzn.dmgr";
        config.accessLevel = 0;
        // Version and minimum supported version are both 2.
        config.setVersion((short) 2);
        config.minSupportedVersion = 2;
        config.setFlags[4] = true;
        return config;
    }

    /**
     * Returns a human-readable description of a DeviceCallback -- for use in debug logs.
     *
     * @param devicecb network device callback
     * @return log-friendly String containing associated device, callback service and channel ids
     */
    public static String describeCallback(DeviceCallback devicecb) {
        if (devicecb == null) {
            return "[devicecb=null]";
        }
        return new StringBuffer().append("[devicecb: device=").append(describeDevice(devicecb.device)).append(", cb=")
                .append(devicecb.callbackService)
                .append(", channel=")
                .append(devicecb.commChannelId)
                .append(", connInfo=")
                .append(devicecb.connInfo)
                .append("]")
                .toString();
    }

    /**
     * Returns a human-readable description of a device. without routes -- for use in debug logs.
     *
     * @param d device
     * @return log-friendly String containing device summary
     */
    public static String describeDevice(Device d) {
        if (d == null) {
            return "[device=null]";
        }
        boolean isLocal = WhisperLinkUtil.isLocalDevice(d);
        return new StringBuilder().append("[device: local=").append(isLocal)
                .append(", uuid=")
                .append(d.uuid)
                .append("]")
                .toString();
    }

    /**
     * Returns a human-readable description of a device with its routes; the uri of the inet route is cleared
     * before the routes are printed.
     *
     * @param d device
     * @return log-friendly String containing device summary and routes
     */
    public static String describeDeviceWithRoutes(Device d) {
        if (d == null) {
            return "[device=null]";
        }

        StringBuffer sb = new StringBuffer(describeDevice(d));
        // This drops the closing "]" of describeDevice so the routes land inside the same
        // brackets. For example, "[device: local=false, uuid=u]" becomes "[device: local=false,
        // uuid=u, routes={...}]".
        sb.deleteCharAt(sb.length() - 1);

        Device tempDevice = new Device(d);
        Map<String, Route> routes = tempDevice.routes;
        String formatRoutes = "";

        if (routes == null) {
            formatRoutes = "";
        } else if (!routes.containsKey("inet")) {
            formatRoutes = routes.toString();
        } else {
            // The inet route's uri is nulled on tempDevice's routes before printing, so it is left
            // out of the output.
            Route r = routes.get("inet");
            r.uri = null;
            formatRoutes = routes.toString();
        }

        sb.append(", routes=").append(formatRoutes);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Opens a new Connection to the device Registrar.
     *
     * @return an open Connection
     *
     * @throws UnsupportedTransportException if an unsupported transport type is used
     */
    public static ServiceSnapshot<DeviceService2, DiscoveryClient> openRegistrarConnection()
            throws UnsupportedTransportException {
        ServiceSnapshot<DeviceService2, DiscoveryClient> snapshot =
                new ServiceSnapshot<DeviceService2, DiscoveryClient>(WhisperLinkUtil.createRegistrarConfig(),
                        new DiscoveryClient.ClientFactory());
        snapshot.open();
        return snapshot;
    }

    /**
     * Returns the numerical ranking of a remote device relative to the local device (as provided). The higher the
     * number the better, 0 indicates that we either do not recognize or trust the specified remote because it lacks a
     * relationship to the local device.
     *
     * @param remote The remote to classify
     * @param local The best available instance describing the local device.
     * @return scalar of trust for the remote, 0 is unrecognized.
     */
    public static int getDevicePriority(Device remote, Device local) {
        // The local device and a device on the same account both rank 1337, and the same family
        // ranks 1000. Account is checked before family, so a device sharing both gets 1337. These
        // values are the thresholds that isAllowedPriority compares against.
        if (isLocalDevice(remote)) {
            return 1337;
        }
        String myEmail = local.accountHint;
        String myProxies = local.familyHint;
        if (myEmail != null && myEmail.equals(remote.accountHint)) {
            return 1337;
        }
        if (myProxies != null && myProxies.equals(remote.familyHint)) {
            return 1000;
        }
        return 0;
    }

    /**
     * Returns a copy of the local <code>Device</code> object from the platform, or null if there is no
     * platform.
     *
     * @return the local <code>Device</code> object, or null
     */
    public static Device getLocalDevice() {

        final PlatformManager q1 = PlatformManager.getInstance();
        if (q1 != null) {
            final LocalPlatform p = (LocalPlatform) q1.platform;
            // The refresh and the copy happen under the localDevice lock, so the returned Device
            // reflects a single refresh. Callers get a new Device object rather than the
            // platform's own.
            synchronized (p.localDevice) {
                p.refreshLocalDevice();
                return new Device(p.localDevice);
            }
        }
        return null;
    }

    /**
     * Gets the local device uuid.
     * @return uuid
     */
    public static String getLocalDeviceUuid() {
        PlatformManager q1 = PlatformManager.getInstance();
        if (q1 != null) {
            LocalPlatform p = (LocalPlatform) q1.platform;
            // Unlike getLocalDevice, this neither refreshes nor locks.
            return p.localDevice.uuid;
        } else {
            return null;
        }
    }

    /**
     * Gets the priority of the given device relative to the local device.
     * @return device priority
     */
    public static int getLocalDevicePriority(Device local) {
        return WhisperLinkUtil.getDevicePriority(local, getLocalDevice());
    }

    /**
     * Returns <code>true</code> is the endpoint device is the local device.
     *
     * @return <code>true</code> is the endpoint device is the local device
     *
     * Implementation notes: The implementation must work when no platform is available. The platform instance is
     * fetched while holding the <code>PlatformManager</code> class lock.
     */
    public static boolean isLocalDevice(Device d) {
        PlatformManager mgr = null;

        // The instance is read under the class lock. Without a platform, or for a null device or
        // uuid, the result is false.
        synchronized (PlatformManager.class) {
            mgr = PlatformManager.getInstance();
        }
        if (mgr != null) {
            final LocalPlatform p = (LocalPlatform) mgr.platform;
            if (d != null) {
                String uuid = d.uuid;
                if (uuid != null && uuid.equals(p.localDevice.uuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Test if the named protocol is supported
     *
     * @return true if the protocol is supported
     */
    public static boolean isSupportedProtocol(String protocol) {
        if ("bp".equals(protocol)) {
            return true;
        } else if ("cp".equals(protocol)) {
            return true;
        } else if ("jp".equals(protocol)) {
            return true;
        } else if ("sjp".equals(protocol)) {
            Log2.info("WhisperLinkUtil",
                    "Error, this version of Thrift does not support reading TSimpleJSONProtocol correctly", null);
            return false;
        }

        return false;
    }

    /**
     * Tests if the priority is allowed.
     *
     * @param config
     *            ServiceDescription
     * @param priority
     *            requested priority
     */
    public static boolean isAllowedPriority(ServiceDescription config, int priority) {
        int allowed_priority;
        if (Bits.hasFlag(config.accessLevel, CapabilityFlags.OPEN)) {
            allowed_priority = 100;
        } else if (Bits.hasFlag(config.accessLevel, CapabilityFlags.FAMILY)) {
            allowed_priority = 1000;
        } else if (Bits.hasFlag(config.accessLevel, CapabilityFlags.ACCOUNT)) {
            allowed_priority = 1337;
        } else {
            allowed_priority = 0;
        }

        // Priority 0 passes only for OPEN or flagless configs. With OPEN, a priority from 1 to 99
        // is still rejected by the next check, because 100 is the bar.
        if (priority == 0 && (allowed_priority == 0
                || allowed_priority == 100)) {
            // Requester wants the lowest priority
            return true;
        }

        if (allowed_priority <= priority) {
            // allowed either because of being in the same family or account
            return true;
        }
        return false;
    }

    /**
     * Pull out the ServiceConfiguration that this filter should refer to. This method may throw exceptions if the
     * filter is not configured correctly (i.e. no device).
     *
     * @param filter
     *            ServiceNameAndDeviceFilter
     * @return ServiceConfiguration
     */
    public static ServiceDescription findSingleConfig(DescriptionFilter filter) {
        // A missing device is rejected with an exception rather than a null result.
        if (filter.device == null) {
            throw new IllegalArgumentException("Filter must specify device for description lookup");
        }
        ServiceSnapshot<DeviceService2, DiscoveryClient> snapshot = null;
        List<ServiceDescription> configurations = null;

        try {
            snapshot = openRegistrarConnection();
            configurations = snapshot.getClient().getServices(filter);
        } catch (UnsupportedTransportException e) {
            Log2.info("WhisperLinkUtil", "Failed to get Registrar Connection in description lookup", e);
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }

        // Zero matches, several matches and a failed Registrar connection all give null, so null
        // does not tell these cases apart.
        if (configurations == null || configurations.size() != 1) {
            return null;
        }

        return configurations.get(0);
    }


    /**
     * Gets a ServiceDescription object for the Registrar connection.
     *
     * @return ServiceDescription object for Registrar connection.
     */
    public static ServiceDescription createRegistrarConfig() {
        ServiceDescription config = new ServiceDescription();
        config.sid = "amzn.reg";
        config.accessLevel = 3;
        config.version = 1;
        return config;
    }

    /**
     * Wraps the transport in a protocol that can read response headers on demand. The WhisperLinkTransport layer
     * should never be used in this location because there are both reading and writing requirements that must be
     * handled at the lower layer.
     *
     * @throws UnsupportedTransportException if t is an instance of WhisperlinkTransport
     */
    public static Protocol wrapResponseHeaderTransport(Transport t) throws UnsupportedTransportException {
        // The header reader has to sit on the base transport. A WhisperLinkTransport is refused
        // outright.
        if (t instanceof WhisperLinkTransport) {
            throw new UnsupportedTransportException(
                    "Must use base layer transport for reading and writing response headers");
        }
        return new ResponseHeaderTransport((wn.e_2) t);
    }

    /**
     * Tests if serviceName is a name of a callback channel.
     *
     * @param serviceId service id
     *            name to test
     * @return true if s is the name of a callback channel
     */

    public static boolean isCallbackChannel(String serviceId) {
        // Null or empty ids are false. Both the "wlink_cb_" and the "cb_" prefixes count.
        return !Strings.isEmpty(serviceId) && (
                serviceId.startsWith("wlink_cb_")
                        || serviceId.startsWith("cb_"));
    }

    /**
     * Tests whether a config is a callbackChannel.
     *
     * @param config config to test
     * @return true if the config describes a callback channel
     */
    public static boolean isCallbackConfig(ServiceDescription config) {
        if (config != null) {
            // A null config is not a callback config.
            return isCallbackChannel(config.sid);
        }
        return false;
    }

    /**
     * Ensures length of applicationData is not more than 1024 else truncate it.
     * @param logTag TAG
     * @param appData application data
     * @return truncated application data
     */
    public static String truncateAppData(String appData, String logTag) {
        // Ensure length of applicationData is not more than 1024 else
        // truncate it.
        String appDataToBeSent = appData;
        // Length is counted in chars. For example, a 1500-char value keeps its first 1024 chars,
        // while null or empty input is returned unchanged.
        if (!Strings.isEmpty(appData) && appData.length() > 1024) {
            Log2.warn(logTag, String
                    .format("AppData too long, truncating to supported length %d",
                    1024), null);
            appDataToBeSent = appData.substring(0, 1024);
        }
        return appDataToBeSent;
    }
}
