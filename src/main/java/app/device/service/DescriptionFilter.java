package app.device.service;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import java.io.Serializable;

/**
 * Not final, unlike its siblings, but every method here is final. Subclasses cannot change
 * reading, writing, equality or hashing.
 */
public class DescriptionFilter implements Serializable {
    public String sid;
    public Device device;
    public boolean unavailable;
    public final static TField SID_FIELD = new TField("sid", (byte)11, (short)1);
    public final static TField DEVICE_FIELD = new TField("device", (byte)12, (short)2);
    public final static TField UNAVAILABLE_FIELD = new TField("unavailable", (byte)2, (short)3);
    /**
     * Records whether unavailable has been set.
     */
    public boolean[] setFlags;

    public DescriptionFilter() {
        setFlags = new boolean[1];
    }

    /**
     * unavailable stays unset. Flag 0 stays false, so write omits id 3 and equals and hashCode
     * ignore the boolean.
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
        // Copies flag 0 along with the value, so an unset unavailable stays unset in the copy.
        System.arraycopy(other.setFlags, 0, this.setFlags, 0, other.setFlags.length);
        if (other.sid != null) {
            this.sid = other.sid;
        }
        if (other.device != null) {
            this.device = new Device(other.device);
        }
        this.unavailable = other.unavailable;
    }

    public final void read(TProtocol oprot) throws TException {
        oprot.readStructBegin();
        while (true) {
            TField field = oprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        this.sid = oprot.readString();
                    } else {
                        TProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 12) {
                        this.device = new Device();
                        this.device.read(oprot);
                    } else {
                        TProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 2) {
                        this.unavailable = oprot.readBool();
                        // Within this class, only this and the copy constructor set flag 0.
                        this.setFlags[0] = true;
                    } else {
                        TProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(oprot, field.type);
                    break;
            }
            oprot.readFieldEnd();
        }
        oprot.readStructEnd();
    }

    public final void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(new TStruct("DescriptionFilter"));

        if (this.sid != null) {
            protocol.writeFieldBegin(SID_FIELD);
            protocol.writeString(this.sid);
            protocol.writeFieldEnd();
        }

        if (this.device != null) {
            protocol.writeFieldBegin(DEVICE_FIELD);
            this.device.write(protocol);
            protocol.writeFieldEnd();
        }

        // Assigning unavailable directly without setting flag 0 means the field is not sent.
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
            // An unset filter and one set explicitly to false are unequal. Two unset filters are
            // equal whatever unavailable holds.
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
        HashCodeBuilder _hb = new HashCodeBuilder();
        boolean _boolean = this.sid != null;
        _hb.append(_boolean);
        if (_boolean) {
            _hb.append(this.sid);
        }
        _boolean = this.device != null;
        _hb.append(_boolean);
        if (_boolean) {
            _hb.append(this.device);
        }
        // As in equals, the boolean is hashed only when flag 0 is set, so equal filters hash
        // alike.
        _boolean = this.setFlags[0];
        _hb.append(_boolean);
        if (_boolean) {
            _hb.append(this.unavailable);
        }
        return _hb.toHashCode();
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
        // unavailable is printed only when flag 0 is set, matching write.
        if (this.setFlags[0]) {
            ret.append(", ");
            ret.append("unavailable:").append(this.unavailable);
        }
        ret.append(")");
        return ret.toString();
    }

}
