/*
 * Holds one connection record, made of two Device values, a hash string and an int version, and
 * moves it through a Protocol as field ids 1 to 4. read() fills the fields from a stream of field
 * headers until one of type 0 arrives, and write() emits them in id order. The copy constructor,
 * equals, hashCode and toString all walk the same four fields in that order. setFlags[0] records
 * whether connectionInfoVersion was given, but write, equals and hashCode use the int whatever the
 * flag says.
 */
package app.device.service;

import common.HashBuilder;
import common.UnsupportedTransportException;
import java.io.Serializable;
import protocol.FieldHeader;
import protocol.Protocol;
import protocol.ProtocolUtil;

public final class ConnectionInfo implements Serializable {
    public Device destination;
    public Device source;
    public String sourceServicesHash;
    public int connectionInfoVersion;
    /**
     * Each header pairs the wire name with a type code and a field id. The type code must match
     * the one read() checks for that id, because read() skips a field whose type differs; here 12
     * is the code read() hands to Device.read.
     */
    public final static FieldHeader DESTINATION_FIELD = new FieldHeader("destination", (byte)12, (short)1);
    public final static FieldHeader SOURCE_FIELD = new FieldHeader("source", (byte)12, (short)2);
    public final static FieldHeader SOURCE_SERVICES_HASH_FIELD = new FieldHeader(
            "sourceServicesHash", (byte)11, (short)3);
    public final static FieldHeader CONNECTION_INFO_VERSION_FIELD = new FieldHeader(
            "connectionInfoVersion", (byte)8, (short)4);
    /**
     * Records whether connectionInfoVersion has been set.
     */
    public boolean[] setFlags;

    public ConnectionInfo() {
        setFlags = new boolean[1];
    }

    /**
     * Marks the version as set because the caller supplies it; the references may still be null,
     * and write() then leaves them out.
     */
    public ConnectionInfo(Device destination, Device source, String sourceServicesHash, int connectionInfoVersion) {
        this();
        this.destination = destination;
        this.source = source;
        this.sourceServicesHash = sourceServicesHash;
        this.connectionInfoVersion = connectionInfoVersion;
        this.setFlags[0] = true;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public ConnectionInfo(ConnectionInfo other) {
        setFlags = new boolean[1];
        // The flag is copied rather than set, so a copy of an empty object built with the
        // no-argument constructor still reports the version as unset.
        System.arraycopy(other.setFlags, 0, this.setFlags, 0, other.setFlags.length);
        // Each Device goes through Device's copy constructor instead of sharing the reference with
        // other.
        if (other.destination != null) {
            this.destination = new Device(other.destination);
        }
        if (other.source != null) {
            this.source = new Device(other.source);
        }
        // The hash string is shared, not copied; Java strings are immutable, so sharing it cannot
        // let one object change the other's value.
        if (other.sourceServicesHash != null) {
            this.sourceServicesHash = other.sourceServicesHash;
        }
        this.connectionInfoVersion = other.connectionInfoVersion;
    }

    /**
     * Reads fields in whatever order they arrive, dispatching on id, and stops at a header of type
     * 0. An unknown id, or a known id with an unexpected type code, goes to ProtocolUtil.skip. A
     * repeated id replaces the earlier value, each Device being built fresh. A field absent from
     * the stream keeps its previous value, so reading into a reused object can mix old and new
     * data.
     */
    public void read(Protocol oprot) throws UnsupportedTransportException {
        oprot.readStructBegin();
        while (true) {
            FieldHeader field = oprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 12) {
                        this.destination = new Device();
                        this.destination.read((un.i_2) oprot);
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 12) {
                        this.source = new Device();
                        this.source.read((un.i_2) oprot);
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        this.sourceServicesHash = oprot.readString();
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 8) {
                        this.connectionInfoVersion = oprot.readI32();
                        // Apart from copying, only this line and the four-argument constructor set
                        // the version flag to true.
                        this.setFlags[0] = true;
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                default:
                    ProtocolUtil.skip(oprot, field.type);
                    break;
            }
            oprot.readFieldEnd();
        }
        oprot.readStructEnd();
    }

    /**
     * Null references are left out of the output, but the version is always written, even when
     * setFlags[0] is false, so the output always holds field 4. Fields go out in id order 1 to 4,
     * and writeFieldStop comes before writeStructEnd to close the field list that read() loops
     * over.
     */
    public void write(Protocol protocol) throws UnsupportedTransportException {
        android.support.v4.media.e_2.v("ConnectionInfo", protocol);

        if (this.destination != null) {
            protocol.writeFieldBegin(DESTINATION_FIELD);
            this.destination.write((un.i_2) protocol);
            protocol.writeFieldEnd();
        }

        if (this.source != null) {
            protocol.writeFieldBegin(SOURCE_FIELD);
            this.source.write((un.i_2) protocol);
            protocol.writeFieldEnd();
        }

        if (this.sourceServicesHash != null) {
            protocol.writeFieldBegin(SOURCE_SERVICES_HASH_FIELD);
            protocol.writeString(this.sourceServicesHash);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldBegin(CONNECTION_INFO_VERSION_FIELD);
        protocol.writeI32(this.connectionInfoVersion);
        protocol.writeFieldEnd();

        protocol.writeFieldStop();
        protocol.writeStructEnd();

    }

    /**
     * Each reference field must be null in both objects or match in both, with Devices compared
     * through Device.matches and the hash through String.equals. The versions must also be equal,
     * and the version flag is not compared. A null argument or one of another type returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other instanceof ConnectionInfo) {
            ConnectionInfo _other = (ConnectionInfo)other;
            boolean __this__destination = false;
            boolean __that__destination = false;
            __this__destination = this.destination != null;
            __that__destination = _other.destination != null;
            if (__this__destination || __that__destination) {
                if (!(__this__destination && __that__destination)) {
                    return false;
                }
                if (!this.destination.matches(_other.destination)) {
                    return false;
                }
            }
            boolean __this__source = false;
            boolean __that__source = false;
            __this__source = this.source != null;
            __that__source = _other.source != null;
            if (__this__source || __that__source) {
                if (!(__this__source && __that__source)) {
                    return false;
                }
                if (!this.source.matches(_other.source)) {
                    return false;
                }
            }
            boolean __this__sourceServicesHash = false;
            boolean __that__sourceServicesHash = false;
            __this__sourceServicesHash = this.sourceServicesHash != null;
            __that__sourceServicesHash = _other.sourceServicesHash != null;
            if (__this__sourceServicesHash || __that__sourceServicesHash) {
                if (!(__this__sourceServicesHash && __that__sourceServicesHash)) {
                    return false;
                }
                if (!this.sourceServicesHash.equals(_other.sourceServicesHash)) {
                    return false;
                }
            }
            if (this.connectionInfoVersion != _other.connectionInfoVersion) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Mirrors equals. A presence boolean goes in before each reference, so a null field and a
     * present one feed different inputs, and the version is always appended behind a constant
     * true, just as equals always compares it.
     */
    @Override
    public int hashCode() {
        HashBuilder _hb = new HashBuilder();
        boolean _boolean = this.destination != null;
        _hb.appendBoolean(_boolean);
        if (_boolean) {
            _hb.appendObject(this.destination);
        }
        _boolean = this.source != null;
        _hb.appendBoolean(_boolean);
        if (_boolean) {
            _hb.appendObject(this.source);
        }
        _boolean = this.sourceServicesHash != null;
        _hb.appendBoolean(_boolean);
        if (_boolean) {
            _hb.appendObject(this.sourceServicesHash);
        }
        _hb.appendBoolean(true);
        _hb.appendInt(this.connectionInfoVersion);
        return _hb.total;
    }

    /**
     * Prints every field and writes null for a missing reference, e.g.
     * ConnectionInfo(destination:null, source:null, sourceServicesHash:null,
     * connectionInfoVersion:0) for an object from the no-argument constructor.
     */
    @Override
    public String toString() {
        StringBuffer ret = new StringBuffer("ConnectionInfo(");
        ret.append("destination:");
        if (this.destination == null) {
            ret.append("null");
        } else {
            ret.append(this.destination);
        }
        ret.append(", ");
        ret.append("source:");
        if (this.source == null) {
            ret.append("null");
        } else {
            ret.append(this.source);
        }
        ret.append(", ");
        ret.append("sourceServicesHash:");
        if (this.sourceServicesHash == null) {
            ret.append("null");
        } else {
            ret.append(this.sourceServicesHash);
        }
        ret.append(", ");
        ret.append("connectionInfoVersion:").append(this.connectionInfoVersion);
        ret.append(")");
        return ret.toString();
    }

}
