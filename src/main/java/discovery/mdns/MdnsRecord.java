/*
 * Holds one service name parsed in the form type:uuid:hash:sequence, plus two processing fields.
 * state starts at 1 and is set by JmdnsServiceManager to pick the resolution path. completed flips
 * once services were obtained. Getters lock the record, and callers also synchronize on it when
 * they read completed or sequence.
 */
package discovery.mdns;

import java.util.Random;

import app.whisper.util.Log2;
import app.whisper.util.Strings;

import discovery.mdns.txt.MdnsTxtRecord;

/**
 * Record in process by the explorer, parsed from an avahi service name of the form
 * type:uuid:hash:sequence.
 */
public final class MdnsRecord {
    public String type;
    public String uuid;
    public String hash;
    public int sequence;
    public String name;
    public int state = 1;
    public boolean completed;

    /**
     * Examples: "dm:abc:h1:7" yields type dm, uuid abc, hash h1 and sequence 7. "dm:abc:h1:x" and
     * "dm:abc:h1" yield null. An empty or null name throws IllegalArgumentException instead.
     */
    public static MdnsRecord parse(String avahiServiceName) {
        if (Strings.isEmpty(avahiServiceName)) {
            throw new IllegalArgumentException("Invalid avahi service name=" + avahiServiceName);
        } else {
            // String.split drops trailing empty strings, so "dm:abc:h1:" gives three parts and is
            // rejected.
            String parts[] = avahiServiceName.split(":");
            if (parts != null && parts.length == 4) {
                String versionStr = parts[3];
                // An unparsable sequence stays -1 and is then rejected by the range check.
                int version = -1;
                try {
                    version = Integer.parseInt(versionStr);
                } catch (NumberFormatException e) {
                    Log2.error("AndroidMdnsRecord",
                        "Fail to parse version str=" + versionStr, null);
                }

                String type = parts[0];
                String uuid = parts[1];
                String hash = parts[2];
                if (!Strings.isEmpty(type) && !Strings.isEmpty(uuid) && !Strings.isEmpty(hash)) {
                    Random random = MdnsTxtRecord.random;
                    // Only sequences from 0 to 999999 are accepted; "1000000" parses but returns
                    // null.
                    if (version >= 0 && version < 1000000) {
                        return new MdnsRecord(type, uuid, hash, version, avahiServiceName);
                    }
                }
                return null;
            } else {
                return null;
            }
        }
    }

    /**
     * Type-only record: sequence -1 and a null name, uuid and hash, so findRecord can never match
     * it.
     */
    public MdnsRecord(String type) {
        this.type = type;
        uuid = null;
        hash = null;
        sequence = -1;
        name = null;
    }

    public MdnsRecord(String type, String uuid, String hash, int sequence, String name) {
        this.type = type;
        this.uuid = uuid;
        this.hash = hash;
        this.sequence = sequence;
        this.name = name;
    }

    public synchronized String getName() {
        return name;
    }

    public synchronized String getHash() {
        return hash;
    }

    public synchronized String getType() {
        return type;
    }

    public synchronized String getUuid() {
        return uuid;
    }

    @Override
    public synchronized String toString() {
        return "avahi service name=" + name + "" + type + " uuid=" + uuid + " hash=" + hash + " sequence=" + sequence + " completed=" + completed;
    }
}
