/*
 * Describes one service with a sid, a friendly name, four numbers (accessLevel, security, flags,
 * version), an optional minSupportedVersion and an optional appData string, carried as field ids 1
 * to 4 and 6 to 9. read() and write() move it through a Protocol, matches backs equals, and
 * hashCode hashes the same fields under the same presence rules. setFlags has five slots, set by
 * the setters, the six-argument constructor and read(), but only slot 4 changes what write,
 * matches, hashCode and toString do. The other four numbers are always written and compared.
 */
package app.device.service;

import common.HashBuilder;
import common.UnsupportedTransportException;
import java.io.Serializable;
import protocol.FieldHeader;
import protocol.Protocol;
import protocol.ProtocolUtil;

public final class ServiceDescription implements Serializable {
    public String sid;
    public String friendlyName;
    public int accessLevel;
    public int security;
    public int flags;
    public short version;
    public short minSupportedVersion;
    public String appData;
    public final static FieldHeader SID_FIELD = new FieldHeader("sid", (byte)11, (short)1);
    public final static FieldHeader FRIENDLY_NAME_FIELD = new FieldHeader("friendlyName", (byte)11, (short)2);
    public final static FieldHeader ACCESS_LEVEL_FIELD = new FieldHeader("accessLevel", (byte)8, (short)3);
    /**
     * Ids do not follow declaration order: version is 4, security 6 and flags 7. Id 5 has no
     * field, so read() skips any field 5 it meets.
     */
    public final static FieldHeader SECURITY_FIELD = new FieldHeader("security", (byte)8, (short)6);
    public final static FieldHeader FLAGS_FIELD = new FieldHeader("flags", (byte)8, (short)7);
    public final static FieldHeader VERSION_FIELD = new FieldHeader("version", (byte)6, (short)4);
    public final static FieldHeader MIN_SUPPORTED_VERSION_FIELD = new FieldHeader("minSupportedVersion",
            (byte)6, (short)8);
    public final static FieldHeader APP_DATA_FIELD = new FieldHeader("appData", (byte)11, (short)9);
    /**
     * Records which primitive fields have been set: accessLevel, security, flags, version, minSupportedVersion.
     */
    public boolean[] setFlags;

    /**
     * Zeroes the four numbers but sets no flag. A new object still writes and compares those
     * zeros, while minSupportedVersion stays unflagged and is left out.
     */
    public ServiceDescription() {
        setFlags = new boolean[5];
        accessLevel = 0;
        security = 0;
        flags = 0;
        version = 0;
    }

    /**
     * Flags slots 0 to 3 for the four numbers given but not slot 4, so minSupportedVersion stays
     * absent until read() or a copy sets its flag.
     */
    public ServiceDescription(String sid, String friendlyName, int accessLevel, int security, int flags, short version) {
        this();
        this.sid = sid;
        this.friendlyName = friendlyName;
        this.accessLevel = accessLevel;
        this.setFlags[0] = true;
        this.security = security;
        this.setFlags[1] = true;
        this.flags = flags;
        this.setFlags[2] = true;
        this.version = version;
        this.setFlags[3] = true;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public ServiceDescription(ServiceDescription other) {
        setFlags = new boolean[5];
        // Copying the flags keeps minSupportedVersion present or absent exactly as in the source.
        // The strings are shared, which is harmless because Java strings are immutable.
        System.arraycopy(other.setFlags, 0, this.setFlags, 0, other.setFlags.length);
        if (other.sid != null) {
            this.sid = other.sid;
        }
        if (other.friendlyName != null) {
            this.friendlyName = other.friendlyName;
        }
        this.accessLevel = other.accessLevel;
        this.security = other.security;
        this.flags = other.flags;
        this.version = other.version;
        this.minSupportedVersion = other.minSupportedVersion;
        if (other.appData != null) {
            this.appData = other.appData;
        }
    }

    /**
     * Sets the int <CODE>accessLevel<CODE> to <CODE>val</CODE>.
     */
    public void setAccessLevel(final int val) {
        // Slot 0 belongs to accessLevel. The other setters use slot 1 for security and slot 3 for
        // version, the same slots read() sets.
        this.accessLevel = val;
        this.setFlags[0] = true;
    }

    /**
     * Sets the int <CODE>security<CODE> to <CODE>val</CODE>.
     */
    public void setSecurity(final int val) {
        this.security = val;
        this.setFlags[1] = true;
    }

    /**
     * Sets the short <CODE>version<CODE> to <CODE>val</CODE>.
     */
    public void setVersion(final short val) {
        this.version = val;
        this.setFlags[3] = true;
    }

    /**
     * Accepts fields in any order, dispatching on id, until a type-0 header. A known id with a
     * type code other than the one checked here, or an unknown id such as 5, goes to
     * ProtocolUtil.skip. Each numeric field sets its slot, so after reading, setFlags shows which
     * numbers the stream carried, though only slot 4 affects later output.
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
                    if (field.type == 11) {
                        this.sid = oprot.readString();
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        this.friendlyName = oprot.readString();
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 8) {
                        this.accessLevel = oprot.readI32();
                        this.setFlags[0] = true;
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 6) {
                        this.version = oprot.readI16();
                        this.setFlags[3] = true;
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 8) {
                        this.security = oprot.readI32();
                        this.setFlags[1] = true;
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 8) {
                        this.flags = oprot.readI32();
                        this.setFlags[2] = true;
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 8:
                    if (field.type == 6) {
                        this.minSupportedVersion = oprot.readI16();
                        this.setFlags[4] = true;
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 9:
                    if (field.type == 11) {
                        this.appData = oprot.readString();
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
     * Writes in ascending id order 1, 2, 3, 4, 6, 7, 8, 9. It leaves out null strings and an
     * unflagged minSupportedVersion but always sends accessLevel, version, security and flags.
     * E.g. a new object with only sid set writes fields 1, 3, 4, 6 and 7, the last four all zero,
     * and then the stop.
     */
    public void write(Protocol protocol) throws UnsupportedTransportException {
        // The name passed here is "Description", the same prefix toString uses, not the class
        // name.
        android.support.v4.media.e_2.v("Description", protocol);

        if (this.sid != null) {
            protocol.writeFieldBegin(SID_FIELD);
            protocol.writeString(this.sid);
            protocol.writeFieldEnd();
        }

        if (this.friendlyName != null) {
            protocol.writeFieldBegin(FRIENDLY_NAME_FIELD);
            protocol.writeString(this.friendlyName);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldBegin(ACCESS_LEVEL_FIELD);
        protocol.writeI32(this.accessLevel);
        protocol.writeFieldEnd();

        protocol.writeFieldBegin(VERSION_FIELD);
        protocol.writeI16(this.version);
        protocol.writeFieldEnd();

        protocol.writeFieldBegin(SECURITY_FIELD);
        protocol.writeI32(this.security);
        protocol.writeFieldEnd();

        protocol.writeFieldBegin(FLAGS_FIELD);
        protocol.writeI32(this.flags);
        protocol.writeFieldEnd();

        if (this.setFlags[4]) {
            protocol.writeFieldBegin(MIN_SUPPORTED_VERSION_FIELD);
            protocol.writeI16(this.minSupportedVersion);
            protocol.writeFieldEnd();
        }

        if (this.appData != null) {
            protocol.writeFieldBegin(APP_DATA_FIELD);
            protocol.writeString(this.appData);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();

    }

    /**
     * Compares field by field and returns false at the first difference. The strings must be both
     * null or equal. minSupportedVersion counts only when at least one side has slot 4 set, and
     * then both must have it with equal values. A null argument returns false.
     */
    public boolean matches(ServiceDescription _other) {
        if (_other == null) {
            return false;
        }
        boolean _this_sid = this.sid != null;
        boolean _that_sid = _other.sid != null;
        if (_this_sid || _that_sid) {
            if (!(_this_sid && _that_sid)) {
                return false;
            }
            if (!this.sid.equals(_other.sid)) {
                return false;
            }
        }
        boolean _this_friendlyName = this.friendlyName != null;
        boolean _that_friendlyName = _other.friendlyName != null;
        if (_this_friendlyName || _that_friendlyName) {
            if (!(_this_friendlyName && _that_friendlyName)) {
                return false;
            }
            if (!this.friendlyName.equals(_other.friendlyName)) {
                return false;
            }
        }
        // These four numbers are compared without looking at their flags, so an unset 0 equals a
        // set 0.
        if (this.accessLevel != _other.accessLevel) {
            return false;
        }
        if (this.security != _other.security) {
            return false;
        }
        if (this.flags != _other.flags) {
            return false;
        }
        if (this.version != _other.version) {
            return false;
        }
        final boolean _this_minSupportedVersion = this.setFlags[4];
        final boolean _other_minSupportedVersion = _other.setFlags[4];
        // E.g. two unflagged sides holding 3 and 7 still match, while a flagged 3 and an unflagged
        // 3 do not.
        if (_this_minSupportedVersion || _other_minSupportedVersion) {
            if (!(_this_minSupportedVersion && _other_minSupportedVersion)) {
                return false;
            }
            if (this.minSupportedVersion != _other.minSupportedVersion) {
                return false;
            }
        }
        boolean _this_appData = this.appData != null;
        boolean _that_appData = _other.appData != null;
        if (_this_appData || _that_appData) {
            if (!(_this_appData && _that_appData)) {
                return false;
            }
            if (!this.appData.equals(_other.appData)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Delegates to matches after the type check, so equals and matches give the same answer for
     * any ServiceDescription.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other instanceof ServiceDescription) {
            return matches((ServiceDescription)other);
        }
        return false;
    }

    /**
     * Follows matches. Constant true markers go before the four numbers it always compares, and
     * presence booleans go before the strings and minSupportedVersion, so each input hashed is one
     * that matches compares under the same presence rule.
     */
    @Override
    public int hashCode() {
        HashBuilder _hb = new HashBuilder();
        boolean _boolean = this.sid != null;
        _hb.appendBoolean(_boolean);
        if (_boolean) {
            _hb.appendObject(this.sid);
        }
        _boolean = this.friendlyName != null;
        _hb.appendBoolean(_boolean);
        if (_boolean) {
            _hb.appendObject(this.friendlyName);
        }
        _hb.appendBoolean(true);
        _hb.appendInt(this.accessLevel);
        _hb.appendBoolean(true);
        _hb.appendInt(this.security);
        _hb.appendBoolean(true);
        _hb.appendInt(this.flags);
        _hb.appendBoolean(true);
        _hb.appendShort(this.version);
        _boolean = this.setFlags[4];
        _hb.appendBoolean(_boolean);
        if (_boolean) {
            _hb.appendShort(this.minSupportedVersion);
        }
        _boolean = this.appData != null;
        _hb.appendBoolean(_boolean);
        if (_boolean) {
            _hb.appendObject(this.appData);
        }
        return _hb.total;
    }

    /**
     * Always prints sid, friendlyName and the four numbers, and adds minSupportedVersion or
     * appData only when it is flagged or non-null. E.g. a new object gives Description(sid:null,
     * friendlyName:null, accessLevel:0, security:0, flags:0, version:0).
     */
    @Override
    public String toString() {
        StringBuffer ret = new StringBuffer("Description(");
        ret.append("sid:");
        if (this.sid == null) {
            ret.append("null");
        } else {
            ret.append(this.sid);
        }
        ret.append(", ");
        ret.append("friendlyName:");
        if (this.friendlyName == null) {
            ret.append("null");
        } else {
            ret.append(this.friendlyName);
        }
        ret.append(", ");
        ret.append("accessLevel:").append(this.accessLevel);
        ret.append(", ");
        ret.append("security:").append(this.security);
        ret.append(", ");
        ret.append("flags:").append(this.flags);
        ret.append(", ");
        ret.append("version:").append(this.version);
        if (this.setFlags[4]) {
            ret.append(", ");
            ret.append("minSupportedVersion:").append(this.minSupportedVersion);
        }
        Object passappData = this.appData;
        if (passappData != null) {
            ret.append(", ");
            ret.append("appData:");
            if (this.appData == null) {
                ret.append("null");
            } else {
                ret.append(this.appData);
            }
        }
        ret.append(")");
        return ret.toString();
    }

}
