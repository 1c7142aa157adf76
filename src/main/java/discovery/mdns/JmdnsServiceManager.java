/*
 * Turns mDNS service names and resolved TXT properties into Device and ServiceDescription objects
 * and reports the device's services. The RecordStore keeps one MdnsRecord per service name.
 * processServiceAdded compares a new name with the stored record for the same type and uuid, and
 * it either returns a known device or leaves a record whose state selects how resolution proceeds.
 * processServiceResolved builds the device and the description from TXT keys, falling back to the
 * parsed name. It then gets services by full exchange or by hash, marks the record completed, and
 * dispatches only results that differ from the last one kept in discoveredDevices.
 */
package discovery.mdns;

import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import data.CapabilityFlags;
import app.device.service.Device;
import app.device.service.DeviceServices;
import app.device.service.Route;
import app.device.service.ServiceDescription;

import app.util.AccessFlags;
import app.whisper.util.WpDeviceUtil;
import app.whisper.util.WhisperLinkUtil;
import app.whisper.util.Log2;
import app.whisper.util.Strings;

import discovery.core.Discovery;
import discovery.core.DiscoveryImpl;
import discovery.core.DiscoveryStore;
import discovery.core.Explorer;
import discovery.exchange.ServiceExchange;
import discovery.mdns.txt.MdnsTxtRecord;
import discovery.net.RouteFactory;

import platform.android.AndroidHashServicesProvider;
import platform.api.HashServicesFeature;
import platform.api.PlatformLocator;
import platform.core.Feature;
import platform.core.PlatformManager;

/**
 * Handles jmDNS records and transforms them to devices.
 */
public final class JmdnsServiceManager {
    // The TXT keys of the device manager's announcement (JmdnsManager writes them).
    public static final String TXT_UUID = "u";
    public static final String TXT_NAME = "n";
    public static final String TXT_DEVICE_TYPE = "t";
    public static final String TXT_ACCOUNT = "a";
    public static final String TXT_FAMILY = "f";
    public static final String TXT_CDS_ID = "c";
    public static final String TXT_EXT_VERSION = "x";
    public static final String TXT_SECURE_PORT = "sp";
    public static final String TXT_DEVICE_INFO = "dt";
    public static final String TXT_SID = "s";
    public static final String TXT_ACCESS = "al";
    public static final String TXT_VERSION = "v";
    public static final String TXT_SECURITY = "sc";
    public static final String TXT_FLAGS = "fl";
    public static final String TXT_MIN_VERSION = "mv";
    public static final String TXT_SERVICE_NAME = "sn";

    public Explorer explorer;
    public JmdnsManager jmdnsManager;
    public RecordStore recordStore;
    public Discovery discovery;
    public DiscoveryStore discoveryStore;
    /**
     * Last DeviceServices reported for each device UUID. processServiceResolved compares against
     * it to skip unchanged results, and the removed-service callback clears the entry.
     */
    public HashMap discoveredDevices = new HashMap();

    public JmdnsServiceManager(
            Explorer detector, JmdnsManager manager, Discovery discovery) {
        explorer = detector;
        jmdnsManager = manager;
        this.discovery = discovery;
        // The discovery must be a DiscoveryImpl, because its store is read here; each manager
        // starts with an empty RecordStore.
        discoveryStore = ((DiscoveryImpl) discovery).store;
        recordStore = new RecordStore();
    }

    /**
     * Returns a device only when the announced name matches a completed record exactly and the
     * device is still in the discovery store. Otherwise it stores the new record with a state for
     * processServiceResolved and returns null, which tells the caller to resolve the service.
     */
    public Device processServiceAdded(String name) {
        String prefix = "processServiceAdded " + name;
        // parse throws on an empty name and returns null for any other malformed name; both cases
        // surface as IllegalArgumentException to the added-service callback.
        MdnsRecord avahiRecord = MdnsRecord.parse(name);
        if (avahiRecord == null) {
            throw new IllegalArgumentException(String.format("Could not create a mdns record. Service Name:", name));
        }

        // The match uses type and uuid rather than the full name, so a re-announcement carrying a
        // new hash or sequence still finds the earlier record.
        MdnsRecord existingRecord =
                recordStore.findRecord(
                        avahiRecord.getType(), avahiRecord.getUuid());

        MdnsRecord oldMdns = null;

        if (existingRecord != null) {
            boolean complete = false;
            synchronized (existingRecord) {
                complete = existingRecord.completed;
            }

            boolean sameHash =
                    existingRecord.getHash().equals(avahiRecord.getHash());
            int avahiSequence;
            synchronized (avahiRecord) {
                avahiSequence = avahiRecord.sequence;
            }
            boolean sameSequence;
            synchronized (existingRecord) {
                sameSequence = (avahiSequence == existingRecord.sequence);
            }

            // Look the hash up in the hash services database.
            String hash = avahiRecord.getHash();
            boolean hashKnown = false;
            PlatformManager platform = PlatformLocator.getPlatform();
            if (platform != null) {
                Feature feature = platform.getFeature(HashServicesFeature.class).get();
                if (feature != null) {
                    AndroidHashServicesProvider provider = (AndroidHashServicesProvider) feature;
                    Cursor cursor = null;
                    try {
                        cursor = provider.database.query("hashservices", new String[]{"hash"},
                                "hash=?", new String[]{hash}, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            hashKnown = !Strings.isEmpty(cursor.getString(0));
                        }
                    } catch (Exception ex) {
                        Log2.error("AndroidHashServicesProvider", "Fail to query database", ex);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    Log2.debug("DiscoveryStore", "hash service provider doesn't exist", null);
                }
            }

            // Example: stored "dm:abc:h1:4" (completed) and announced "dm:abc:h1:5" give the same
            // hash and a different sequence, so the record is replaced with state 3. Announced
            // "dm:abc:h1:4" with the device still in the store returns that device.
            if (complete && sameHash) {

                if (!sameSequence) {
                    Log2.debug("JmdnsServiceManager",
                            prefix + " Known record, different sequence.", null);

                    oldMdns = existingRecord;
                    // Replacement removes the old name and inserts the new one, so later lookups
                    // by the new name find this record.
                    recordStore.replaceRecord(oldMdns, avahiRecord);

                    // Stale data, resolve the service
                    avahiRecord.state = 3;
                } else {
                    // The same name and a completed record are not enough: the device must still
                    // be in the discovery store, or the service is resolved again.
                    Device d =
                            this.discoveryStore.findDevice(avahiRecord.getUuid(), false);
                    if (d != null) {
                        Log2.debug("JmdnsServiceManager",
                                prefix + " Known record, in DiscoveryStore.", null);

                        return d;
                    }

                    Log2.debug("JmdnsServiceManager",
                            prefix + " Known record, not in DiscoveryStore.", null);

                    oldMdns = existingRecord;
                    recordStore.replaceRecord(oldMdns, avahiRecord);

                    // Stale data, record exists but missing from the discovery store
                    avahiRecord.state = 3;
                }
            } else {

                Log2.debug("JmdnsServiceManager",
                        prefix + " Known record, complete=" + complete + " sameHash=" + sameHash, null);

                // Reached when the old record never completed or the hash changed; the new record
                // always replaces it.
                oldMdns = existingRecord;

                recordStore.replaceRecord(oldMdns, avahiRecord);

                // State 2 makes processServiceResolved try findServicesByHash before falling back
                // to a full exchange, while state 3 goes straight to exchangeServices.
                if (hashKnown) {
                    // Hash known, but data stale, exchange services
                    avahiRecord.state = 2;
                } else {
                    // Hash unknown, exchange device info and use hash from
                    // MdnsRecord to exchange services.
                    avahiRecord.state = 3;
                }
            }
        } else {
            // MdnsRecord not exist, new device
            Log2.debug("JmdnsServiceManager", prefix + " Unknown record.", null);

            // A new record enters the store with state 3, and null is returned so that a resolve
            // is queued.
            avahiRecord.state = 3;

            synchronized (recordStore) {
                recordStore.records.put(avahiRecord.getName(), avahiRecord);
            }
        }

        // Every path except a known, completed device in the discovery store ends here.
        return null;
    }

    /**
     * Builds both a Device and a device manager ServiceDescription from the resolved TXT
     * properties. If either cannot be built, or if the record is gone, it returns early and leaves
     * the record incomplete so a later callback can retry. Otherwise it obtains services, marks
     * the record completed, dispatches changed results and sets the record's state to 1.
     */
    public void processServiceResolved(t4.c_2 se) {
        String name = se.getName();

        t4.d_2 serviceInfo = se.c();
        // The record passed in may be null when the name is unknown; the TXT map and that record
        // are then read back from the MdnsTxtRecord.
        MdnsTxtRecord jmdnsInfo = new MdnsTxtRecord(serviceInfo, recordStore.getRecord(name));
        HashMap txt = jmdnsInfo.txt;
        MdnsRecord avahiRecord = jmdnsInfo.record;

        // Build the device from the TXT record, falling back to the avahi service name.
        Device device = null;
        // A device needs at least one address; only the first one becomes the route, and the
        // service info's port value becomes its unsecure port.
        if (jmdnsInfo.serviceInfo.e() != null && jmdnsInfo.serviceInfo.e().length != 0) {
            Route route = RouteFactory.fromAddress(jmdnsInfo.serviceInfo.e()[0].getHostAddress());
            route.setUnsecurePort(jmdnsInfo.serviceInfo.i());
            // Each break leaves device null, which later makes the whole method return before any
            // service exchange.
            populateDevice: {
                if (MdnsTxtRecord.getDiscoveryVersion(txt) == -1) {
                    Log2.error("AndroidMdnsUtil", "no discovery version found, return", null);
                    break populateDevice;
                }
                Device candidate = new Device();
                // The UUID comes from TXT key "u" when present; otherwise it comes from the uuid
                // part of the parsed service name.
                String uuid = (String) txt.get(TXT_UUID);
                if (Strings.isEmpty(uuid)) {
                    if (avahiRecord == null) {
                        Log2.error("AndroidMdnsUtil", "Unable to create UUID for Device from TXT record.", null);
                        break populateDevice;
                    }
                    String recordUuid = avahiRecord.getUuid();
                    if (Strings.isEmpty(recordUuid)) {
                        Log2.error("AndroidMdnsUtil", "Unable to create UUID for Device from Avahi service name.",
                                null);
                        break populateDevice;
                    }
                    candidate.uuid = recordUuid;
                } else {
                    candidate.uuid = uuid;
                }
                String candidateUuid = candidate.uuid;
                // A peer announcing the local UUID is rejected, even though the listener has
                // already filtered names containing it.
                if (!Strings.isEmpty(candidateUuid) && candidateUuid.equals(WhisperLinkUtil.getLocalDeviceUuid())) {
                    Log2.error("AndroidMdnsUtil", "Unable to populate device with the same UUID as local device",
                            null);
                    break populateDevice;
                }
                String friendlyName = (String) txt.get(TXT_NAME);
                if (Strings.isEmpty(friendlyName)) {
                    // Without a TXT name, the UUID doubles as the friendly name.
                    candidate.friendlyName = candidate.uuid;
                } else {
                    candidate.friendlyName = friendlyName;
                }
                // Absent or unparsable numeric TXT values fall back to the default given to
                // parseInt, here 0.
                candidate.setDeviceType(MdnsTxtRecord.parseInt((String) txt.get(TXT_DEVICE_TYPE), 0));
                candidate.accountHint = (String) txt.get(TXT_ACCOUNT);
                candidate.familyHint = (String) txt.get(TXT_FAMILY);
                candidate.cdsId = (String) txt.get(TXT_CDS_ID);
                if (txt.containsKey(TXT_EXT_VERSION)) {
                    candidate.setExtProtocolVersion(MdnsTxtRecord.parseInt((String) txt.get(TXT_EXT_VERSION), 0));
                }
                if (!Strings.isEmpty("inet")) {
                    // The default of -1 rejects a missing "sp". A secure port must be positive and
                    // differ from the unsecure one: with unsecure port 4000, "4433" is accepted
                    // and "4000" is rejected.
                    int securePort = MdnsTxtRecord.parseInt((String) txt.get(TXT_SECURE_PORT), -1);
                    if (securePort > 0 && securePort != route.unsecurePort) {
                        route.setSecurePort(securePort);
                        candidate.addRoute("inet", route);
                        WpDeviceUtil.setDeviceType(candidate, (String) txt.get(TXT_DEVICE_INFO));
                        device = candidate;
                    } else {
                        Log2.error("AndroidMdnsUtil", "Unable to find secure port for Device: " + candidate.uuid,
                                null);
                    }
                } else {
                    Log2.error("AndroidMdnsUtil", "Unable to create route for Device: " + candidate.uuid, null);
                }
            }
        } else {
            Log2.debug("AndroidMdnsUtil", "No ipv4 address", null);
        }

        // Build the DeviceManager description from the TXT record.
        ServiceDescription description = null;
        // Each break leaves description null, so the method returns at the later null check.
        populateDescription: {
            if (MdnsTxtRecord.getDiscoveryVersion(txt) == -1) {
                Log2.error("AndroidMdnsUtil", "no discovery version found, return", null);
                break populateDescription;
            }
            ServiceDescription candidate = new ServiceDescription();
            // The sid comes from TXT key "s" when present; otherwise the record's type, meaning
            // the first part of the service name, is used.
            String sid = (String) txt.get(TXT_SID);
            if (Strings.isEmpty(sid)) {
                if (avahiRecord == null) {
                    Log2.error("AndroidMdnsUtil", "Unable to get sid for Description.", null);
                    break populateDescription;
                }
                String recordType = avahiRecord.getType();
                if (Strings.isEmpty(recordType)) {
                    Log2.error("AndroidMdnsUtil", "Unable to get sid for Description", null);
                    break populateDescription;
                }
                candidate.sid = recordType;
            } else {
                candidate.sid = sid;
            }
            // Only the device manager service is accepted; any other sid ends description
            // building.
            if (!WhisperLinkUtil.createDeviceManagerConfig().sid.equals(candidate.sid)) {
                Log2.info("AndroidMdnsUtil", "Rejecting Description, expected only DeviceManager service", null);
                break populateDescription;
            }
            candidate.setAccessLevel(MdnsTxtRecord.parseInt((String) txt.get(TXT_ACCESS), 0));
            // Any FAMILY or ACCOUNT bit in the access level rejects the description, so only
            // publicly accessible device managers pass.
            if ((candidate.accessLevel & AccessFlags.combine(new CapabilityFlags[]{CapabilityFlags.FAMILY, CapabilityFlags.ACCOUNT})) != 0) {
                Log2.error("AndroidMdnsUtil",
                        "Rejecting DeviceManager description, needs to be publicly accessible.", null);
                break populateDescription;
            }
            candidate.setVersion((short) MdnsTxtRecord.parseInt((String) txt.get(TXT_VERSION), 0));
            // A missing "v" parses to 0 and is rejected, like any version below 2.
            if (candidate.version < 2) {
                Log2.error("AndroidMdnsUtil",
                        "Other DeviceManager version is too low to use this version of DeviceManager", null);
                break populateDescription;
            }
            candidate.setSecurity(MdnsTxtRecord.parseInt((String) txt.get(TXT_SECURITY), 0));
            candidate.flags = MdnsTxtRecord.parseInt((String) txt.get(TXT_FLAGS), 0);
            candidate.setFlags[2] = true;
            short minSupportedVersion = candidate.minSupportedVersion =
                    (short) MdnsTxtRecord.parseInt((String) txt.get(TXT_MIN_VERSION), 0);
            candidate.setFlags[4] = true;
            // The peer's minimum supported version must not exceed 2: "mv"="2" or a missing value
            // passes, while "mv"="3" rejects the service.
            if (minSupportedVersion <= 2) {
                candidate.friendlyName = (String) txt.get(TXT_SERVICE_NAME);
                description = candidate;
            } else {
                Log2.error("AndroidMdnsUtil", "Other DeviceManager requires higher version, ignoring service", null);
            }
        }

        // Both objects are required. The record stays incomplete with its current state, so a
        // later resolved callback is not filtered out as already done.
        if (device == null || description == null) {
            Log2.error("JmdnsServiceManager", "Failed to populate device or description", null);

            return;
        }

        // Looked up again because the record may have been replaced or removed while the TXT
        // record was being processed.
        MdnsRecord record = recordStore.getRecord(name);
        if (record == null) {
            Log2.warning("JmdnsServiceManager", "Cannot find the record. Service Name: " + name, null);

            return;
        }
        DeviceServices s;

        // State 3 is set by processServiceAdded and by the listener for new or stale records; it
        // forces a full exchange.
        if (record.state == 3) {
            Log2.info("JmdnsServiceManager", "Device info only or hash unknown, exchange services", null);

            s = ServiceExchange.exchangeServices(
                    device, discovery, "inet", explorer, discoveryStore);
        } else {
            Log2.info("JmdnsServiceManager", "Services found with known hash", null);

            s = ServiceExchange.findServicesByHash(
                    device,
                    record.getHash(),
                    discoveryStore,
                    discovery,
                    explorer, true);

            // A hash lookup that finds nothing falls back to the same full exchange as state 3.
            if (s == null) {
                s = ServiceExchange.exchangeServices(
                        device,
                        discovery,
                        "inet",
                        explorer,
                        discoveryStore);
            }
        }

        // completed is set only when services were obtained, and it is what makes later resolved
        // callbacks for this name return early.
        if (s != null) {
            synchronized (record) {
                record.completed = true;
            }

            List services = s.services;
            DiscoveryStore.ServiceComparator comparator = DiscoveryStore.serviceComparator;
            if (services == null) {
                Log2.error("DiscoveryStore", "Invalid input null services, can't sort", null);
            } else {
                // Sorting gives both lists the same order, so the List equality check below does
                // not flag a change that is only a different arrival order.
                Collections.sort(services, comparator);
            }
            // put returns the entry being replaced, which is the last result reported for this
            // UUID.
            DeviceServices prev = (DeviceServices) discoveredDevices.put(s.device.uuid, s);

            // A dispatch happens for a first sighting, a changed device, or a changed service
            // list; an identical repeat stays silent.
            if (prev == null
                    || !prev.device.matches(
                    s.device) || !prev.services.equals(s.services)) {
                ((DiscoveryImpl) discovery).eventDispatcher.dispatchServices(explorer, s);
            }
        }

        // State returns to its default of 1 whether or not services were found, so the next added
        // event sets a fresh state.
        record.state = 1;
        explorer.getId();
    }
}
