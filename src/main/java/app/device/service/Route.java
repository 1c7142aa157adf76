/*
 * Thrift struct describing how to reach an endpoint: hardware address, IPv4, IPv6, URI and two
 * port numbers. Strings count as present when non-null, while the two int ports use setFlags
 * (index 0 unsecure, index 1 secure) because an int cannot be null. read, write, equals, hashCode
 * and toString all apply the same presence rules, so a Route written and read back into a fresh
 * instance compares equal and prints the same fields. Ports must be set through the setters or
 * read for their flags to follow.
 */
package app.device.service;

import java.io.Serializable;

import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import thrift.TException;

public final class Route implements Serializable {
    /**
     * Field ids run 1 to 6 in the order hardwareAddr, ipv4, ipv6, uri, unsecurePort, securePort;
     * type 11 entries are strings and type 8 entries are 32-bit ints.
     */
    public static final TField HARDWARE_ADDR_FIELD_DESC = new TField("hardwareAddr", (byte) 11, (short) 1);
    public static final TField IPV4_FIELD_DESC = new TField("ipv4", (byte) 11, (short) 2);
    public static final TField IPV6_FIELD_DESC = new TField("ipv6", (byte) 11, (short) 3);
    public static final TField SECURE_PORT_FIELD_DESC = new TField("securePort", (byte) 8, (short) 6);
    public static final TField UNSECURE_PORT_FIELD_DESC = new TField("unsecurePort", (byte) 8, (short) 5);
    public static final TField URI_FIELD_DESC = new TField("uri", (byte) 11, (short) 4);
    public String hardwareAddr;
    public String ipv4;
    public String ipv6;
    public int securePort;
    /**
     * Presence flags for the int ports: [0] for unsecurePort and [1] for securePort. Both
     * constructors allocate exactly two entries, and every other method indexes them directly.
     */
    public boolean[] setFlags;
    public int unsecurePort;
    public String uri;

    public Route() {
        this.setFlags = new boolean[2];
    }

    /**
     * Copies the flags element by element so the two instances never share one array, while the
     * strings are shared references. The arraycopy length comes from other.setFlags, which the
     * constructors always size to two.
     */
    public Route(Route other) {
        this.setFlags = new boolean[2];
        System.arraycopy(other.setFlags, 0, this.setFlags, 0, other.setFlags.length);
        if (other.hardwareAddr != null) {
            this.hardwareAddr = other.hardwareAddr;
        }
        if (other.ipv4 != null) {
            this.ipv4 = other.ipv4;
        }
        if (other.ipv6 != null) {
            this.ipv6 = other.ipv6;
        }
        if (other.uri != null) {
            this.uri = other.uri;
        }
        this.unsecurePort = other.unsecurePort;
        this.securePort = other.securePort;
    }

    /**
     * Each known id is accepted only with its declared type, and a mismatched type or an unknown
     * id is skipped. For example, a field 5 arriving as a string leaves both unsecurePort and
     * setFlags[0] unchanged. Fields missing from the stream keep their current values.
     */
    public final void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type != (byte) 0) {
                // The cases are not in id order (4 comes after 6), but the switch dispatches by
                // id, so their order has no effect.
                switch (field.id) {
                    case (short) 1:
                        if (field.type != (byte) 11) {
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                        } else {
                            this.hardwareAddr = protocol.readString();
                            break;
                        }
                    case (short) 2:
                        if (field.type != (byte) 11) {
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                        } else {
                            this.ipv4 = protocol.readString();
                            break;
                        }
                    case (short) 3:
                        if (field.type != (byte) 11) {
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                        } else {
                            this.ipv6 = protocol.readString();
                            break;
                        }
                    case (short) 5:
                        if (field.type != (byte) 8) {
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                        } else {
                            this.unsecurePort = protocol.readI32();
                            // Setting the flag is what makes write and equals treat the port as
                            // present; a port of 0 read from the wire still counts as present.
                            this.setFlags[0] = true;
                            break;
                        }
                    case (short) 6:
                        if (field.type != (byte) 8) {
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                        } else {
                            this.securePort = protocol.readI32();
                            this.setFlags[1] = true;
                            break;
                        }
                    case (short) 4:
                        if (field.type != (byte) 11) {
                            TProtocolUtil.skip(protocol, field.type);
                            break;
                        } else {
                            this.uri = protocol.readString();
                            break;
                        }
                    default:
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                }
                protocol.readFieldEnd();
            } else {
                protocol.readStructEnd();
                return;
            }
        }
    }

    /**
     * Assigning securePort directly, without this setter, leaves setFlags[1] false, so write omits
     * the port and equals ignores its value.
     */
    public final void setSecurePort(int securePort) {
        this.securePort = securePort;
        this.setFlags[1] = true;
    }

    /**
     * Same pairing as setSecurePort, for flag index 0.
     */
    public final void setUnsecurePort(int unsecurePort) {
        this.unsecurePort = unsecurePort;
        this.setFlags[0] = true;
    }

    /**
     * Writes present fields in id order 1 to 6 after a helper call with the struct name, then the
     * stop marker. Null strings and unflagged ports are left out rather than written as defaults.
     */
    public final void write(TProtocol protocol) throws TException {
        android.support.v4.media.e_2.v("Route", protocol);
        if (this.hardwareAddr != null) {
            protocol.writeFieldBegin(HARDWARE_ADDR_FIELD_DESC);
            protocol.writeString(this.hardwareAddr);
            protocol.writeFieldEnd();
        }
        if (this.ipv4 != null) {
            protocol.writeFieldBegin(IPV4_FIELD_DESC);
            protocol.writeString(this.ipv4);
            protocol.writeFieldEnd();
        }
        if (this.ipv6 != null) {
            protocol.writeFieldBegin(IPV6_FIELD_DESC);
            protocol.writeString(this.ipv6);
            protocol.writeFieldEnd();
        }
        if (this.uri != null) {
            protocol.writeFieldBegin(URI_FIELD_DESC);
            protocol.writeString(this.uri);
            protocol.writeFieldEnd();
        }
        if (this.setFlags[0]) {
            protocol.writeFieldBegin(UNSECURE_PORT_FIELD_DESC);
            protocol.writeI32(this.unsecurePort);
            protocol.writeFieldEnd();
        }
        if (this.setFlags[1]) {
            protocol.writeFieldBegin(SECURE_PORT_FIELD_DESC);
            protocol.writeI32(this.securePort);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Route)) {
            return false;
        }
        Route other = (Route) obj;
        boolean thisPresent = this.hardwareAddr != null;
        boolean otherPresent = other.hardwareAddr != null;
        if (thisPresent || otherPresent) {
            if (!(thisPresent && otherPresent)) {
                return false;
            }
            if (!this.hardwareAddr.equals(other.hardwareAddr)) {
                return false;
            }
        }
        thisPresent = this.ipv4 != null;
        otherPresent = other.ipv4 != null;
        if (thisPresent || otherPresent) {
            if (!(thisPresent && otherPresent)) {
                return false;
            }
            if (!this.ipv4.equals(other.ipv4)) {
                return false;
            }
        }
        thisPresent = this.ipv6 != null;
        otherPresent = other.ipv6 != null;
        if (thisPresent || otherPresent) {
            if (!(thisPresent && otherPresent)) {
                return false;
            }
            if (!this.ipv6.equals(other.ipv6)) {
                return false;
            }
        }
        thisPresent = this.uri != null;
        otherPresent = other.uri != null;
        if (thisPresent || otherPresent) {
            if (!(thisPresent && otherPresent)) {
                return false;
            }
            if (!this.uri.equals(other.uri)) {
                return false;
            }
        }
        if ((this.setFlags[0] || other.setFlags[0]) && !(this.setFlags[0] && other.setFlags[0] && this.unsecurePort == other.unsecurePort)) {
            return false;
        }
        // When neither side has securePort flagged, the comparison ends as equal; otherwise both
        // flags must be set and the values must match.
        if (!this.setFlags[1] && !other.setFlags[1]) {
            return true;
        }
        if (!this.setFlags[1] || !other.setFlags[1] || this.securePort != other.securePort) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        boolean present = true;
        tn.a_2 builder = new tn.a_2();
        if (this.hardwareAddr == null) {
            present = false;
        }
        builder.d(present);
        if (present) {
            builder.b(this.hardwareAddr);
        }
        // present is recomputed for each field; without the else branch, a false left over from an
        // earlier null field would carry into this one.
        if (this.ipv4 == null) {
            present = false;
        } else {
            present = true;
        }
        builder.d(present);
        if (present) {
            builder.b(this.ipv4);
        }
        if (this.ipv6 == null) {
            present = false;
        } else {
            present = true;
        }
        builder.d(present);
        if (present) {
            builder.b(this.ipv6);
        }
        if (this.uri == null) {
            present = false;
        } else {
            present = true;
        }
        builder.d(present);
        if (present) {
            builder.b(this.uri);
        }
        present = this.setFlags[0];
        builder.d(present);
        if (present) {
            builder.a(this.unsecurePort);
        }
        present = this.setFlags[1];
        builder.d(present);
        if (present) {
            builder.a(this.securePort);
        }
        return builder.b;
    }

    @Override
    public final String toString() {
        // Lists only present fields, separated by commas. An empty Route prints Route(), and one
        // with only ports 80 and 443 flagged prints Route(unsecurePort:80, securePort:443).
        StringBuffer appendTo = new StringBuffer("Route(");
        // 1 until the first field has been written, then 0 so later fields get a separator
        int first = 1;
        if (this.hardwareAddr != null) {
            appendTo.append("hardwareAddr:");
            if (this.hardwareAddr == null) {
                appendTo.append("null");
            } else {
                appendTo.append(this.hardwareAddr);
            }
            first = 0;
        }
        if (this.ipv4 != null) {
            if (first == 0) {
                appendTo.append(", ");
            }
            appendTo.append("ipv4:");
            if (this.ipv4 == null) {
                appendTo.append("null");
                first = 0;
            } else {
                appendTo.append(this.ipv4);
                first = 0;
            }
        }
        if (this.ipv6 != null) {
            if (first == 0) {
                appendTo.append(", ");
            }
            appendTo.append("ipv6:");
            if (this.ipv6 == null) {
                appendTo.append("null");
                first = 0;
            } else {
                appendTo.append(this.ipv6);
                first = 0;
            }
        }
        if (this.uri != null) {
            if (first == 0) {
                appendTo.append(", ");
            }
            appendTo.append("uri:");
            if (this.uri == null) {
                appendTo.append("null");
                first = 0;
            } else {
                appendTo.append(this.uri);
                first = 0;
            }
        }
        if (this.setFlags[0]) {
            if (first == 0) {
                appendTo.append(", ");
            }
            appendTo.append("unsecurePort:");
            appendTo.append(this.unsecurePort);
            first = 0;
        }
        if (this.setFlags[1]) {
            if (first == 0) {
                appendTo.append(", ");
            }
            appendTo.append("securePort:");
            // securePort is the last field, so first does not need clearing after it.
            appendTo.append(this.securePort);
        }
        return appendTo.append(")").toString();
    }
}
