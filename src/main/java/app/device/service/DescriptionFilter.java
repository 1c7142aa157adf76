/*
 * Describes a filter by sid, Device and an optional unavailable boolean, and moves it through a
 * Protocol as fields 1 to 3. write, equals, hashCode and toString treat unavailable as present
 * only when setFlags[0] is true, and ignore the stored boolean otherwise. Within this class only
 * read() and the copy constructor can set that flag, since neither other constructor sets it and
 * there is no setter.
 */
package app.device.service;

import common.HashBuilder;
import common.UnsupportedTransportException;
import java.io.Serializable;
import protocol.FieldHeader;
import protocol.Protocol;
import protocol.ProtocolUtil;

public class DescriptionFilter implements Serializable {
    public String sid;
    public Device device;
    public boolean unavailable;
    public final static FieldHeader SID_FIELD = new FieldHeader("sid", (byte)11, (short)1);
    public final static FieldHeader DEVICE_FIELD = new FieldHeader("device", (byte)12, (short)2);
    /**
     * Type code 2 is the one read() accepts for this id and reads with readBool.
     */
    public final static FieldHeader UNAVAILABLE_FIELD = new FieldHeader("unavailable", (byte)2, (short)3);
    /**
     * Records whether unavailable has been set.
     */
    public boolean[] setFlags;

    public DescriptionFilter() {
        setFlags = new boolean[1];
    }

    /**
     * Leaves setFlags[0] false, so an object built here writes no unavailable field. It also
     * compares equal to any filter with the same sid and device whose flag is unset, whatever
     * unavailable holds.
     */
    public DescriptionFilter(String sid, Device device) {
        this();
        this.sid = sid;
        this.device = device;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public DescriptionFilter(DescriptionFilter other) {
        setFlags = new boolean[1];
        // The flag is copied along with the value, so the copy writes and compares unavailable
        // exactly as the source does.
        System.arraycopy(other.setFlags, 0, this.setFlags, 0, other.setFlags.length);
        if (other.sid != null) {
            this.sid = other.sid;
        }
        if (other.device != null) {
            this.device = new Device(other.device);
        }
        this.unavailable = other.unavailable;
    }

    /**
     * Dispatches on field id with no order required and stops at a header of type 0. A known id
     * with the wrong type code, or an unknown id, is skipped with ProtocolUtil.skip. A repeated id
     * keeps the last value, and a missing field keeps its earlier value.
     */
    public final void read(Protocol oprot) throws UnsupportedTransportException {
        oprot.readStructBegin();
        while (true) {
            FieldHeader field = oprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        this.sid = oprot.readString();
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 12) {
                        this.device = new Device();
                        this.device.read((un.i_2) oprot);
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 2) {
                        this.unavailable = oprot.readBool();
                        // Besides copying, this is the only place that marks unavailable as
                        // present, and that flag is what lets write() send the value back.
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
     * Emits fields in id order and leaves out a null sid or device, and also unavailable unless
     * its flag is set. E.g. a filter read from a stream holding only field 3 = true writes back
     * just field 3 and then the stop.
     */
    public final void write(Protocol protocol) throws UnsupportedTransportException {
        android.support.v4.media.e_2.v("DescriptionFilter", protocol);

        if (this.sid != null) {
            protocol.writeFieldBegin(SID_FIELD);
            protocol.writeString(this.sid);
            protocol.writeFieldEnd();
        }

        if (this.device != null) {
            protocol.writeFieldBegin(DEVICE_FIELD);
            this.device.write((un.i_2) protocol);
            protocol.writeFieldEnd();
        }

        if (this.setFlags[0]) {
            protocol.writeFieldBegin(UNAVAILABLE_FIELD);
            protocol.writeBool(this.unavailable);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();

    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other instanceof DescriptionFilter) {
            DescriptionFilter _other = (DescriptionFilter)other;
            boolean __this__sid = false;
            boolean __that__sid = false;
            __this__sid = this.sid != null;
            __that__sid = _other.sid != null;
            if (__this__sid || __that__sid) {
                if (!(__this__sid && __that__sid)) {
                    return false;
                }
                if (!this.sid.equals(_other.sid)) {
                    return false;
                }
            }
            boolean __this__device = false;
            boolean __that__device = false;
            __this__device = this.device != null;
            __that__device = _other.device != null;
            if (__this__device || __that__device) {
                if (!(__this__device && __that__device)) {
                    return false;
                }
                if (!this.device.matches(_other.device)) {
                    return false;
                }
            }
            // Presence here is the flag, not a null check. If both flags are unset, the objects
            // match even when the stored booleans differ; one set and one unset is unequal.
            final boolean __this__unavailable = this.setFlags[0];
            final boolean __that__unavailable = _other.setFlags[0];
            if (__this__unavailable || __that__unavailable) {
                if (!(__this__unavailable && __that__unavailable)) {
                    return false;
                }
                if (this.unavailable != _other.unavailable) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        HashBuilder _hb = new HashBuilder();
        boolean _boolean = this.sid != null;
        _hb.appendBoolean(_boolean);
        if (_boolean) {
            _hb.appendObject(this.sid);
        }
        _boolean = this.device != null;
        _hb.appendBoolean(_boolean);
        if (_boolean) {
            _hb.appendObject(this.device);
        }
        // The unavailable value is hashed only when flagged, so two filters that differ only in an
        // unflagged boolean get the same inputs.
        _boolean = this.setFlags[0];
        _hb.appendBoolean(_boolean);
        if (_boolean) {
            _hb.appendBoolean(this.unavailable);
        }
        return _hb.total;
    }

    @Override
    public final String toString() {
        StringBuffer ret = new StringBuffer("DescriptionFilter(");
        ret.append("sid:");
        if (this.sid == null) {
            ret.append("null");
        } else {
            ret.append(this.sid);
        }
        ret.append(", ");
        ret.append("device:");
        if (this.device == null) {
            ret.append("null");
        } else {
            ret.append(this.device);
        }
        // The unavailable part is left out entirely when unflagged, e.g.
        // DescriptionFilter(sid:null, device:null) for a new object.
        if (this.setFlags[0]) {
            ret.append(", ");
            ret.append("unavailable:").append(this.unavailable);
        }
        ret.append(")");
        return ret.toString();
    }

}
