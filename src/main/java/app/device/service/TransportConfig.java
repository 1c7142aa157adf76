/*
 * Holds a cbIdPrefix string, an internalTransport string and three numbers (accessLevel, version,
 * security) as field ids 1 to 5, and is filled only through read(). setFlags records which of the
 * three numbers were given, either by the five-argument constructor or by read().
 */
package app.device.service;

import common.UnsupportedTransportException;
import java.io.Serializable;
import protocol.FieldHeader;
import protocol.Protocol;
import protocol.ProtocolUtil;

public final class TransportConfig implements Serializable {
    public String cbIdPrefix;
    public String internalTransport;
    public int accessLevel;
    public short version;
    public int security;
    /**
     * Here version is id 4 and security id 5, whereas in ServiceDescription security is id 6.
     */
    public final static FieldHeader CB_ID_PREFIX_FIELD = new FieldHeader("cbIdPrefix", (byte)11, (short)1);
    public final static FieldHeader INTERNAL_TRANSPORT_FIELD = new FieldHeader("internalTransport", (byte)11,
            (short)2);
    public final static FieldHeader ACCESS_LEVEL_FIELD = new FieldHeader("accessLevel", (byte)8, (short)3);
    public final static FieldHeader VERSION_FIELD = new FieldHeader("version", (byte)6, (short)4);
    public final static FieldHeader SECURITY_FIELD = new FieldHeader("security", (byte)8, (short)5);
    /**
     * Records which primitive fields have been set: accessLevel, version, security.
     */
    public boolean[] setFlags;

    /**
     * Leaves both strings null, the numbers 0 and all three flags false.
     */
    public TransportConfig() {
        setFlags = new boolean[3];
    }

    /**
     * Marks all three numbers as set. The slots are 0 for accessLevel, 1 for version and 2 for
     * security, unlike ServiceDescription, where slot 1 is security and slot 3 is version.
     */
    public TransportConfig(String cbIdPrefix, String internalTransport, int accessLevel, short version, int security) {
        this();
        this.cbIdPrefix = cbIdPrefix;
        this.internalTransport = internalTransport;
        this.accessLevel = accessLevel;
        this.setFlags[0] = true;
        this.version = version;
        this.setFlags[1] = true;
        this.security = security;
        this.setFlags[2] = true;
    }

    /**
     * Reads fields in any order until a type-0 header, and each number sets its flag slot when it
     * arrives with the expected type code. A known id with the wrong type, or an unknown id, is
     * skipped, and a missing field keeps its earlier value and flag. E.g. on a new object, a
     * stream holding only fields 1 and 4 leaves setFlags as false, true, false.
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
                        this.cbIdPrefix = oprot.readString();
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        this.internalTransport = oprot.readString();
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
                        this.setFlags[1] = true;
                    } else {
                        ProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 8) {
                        this.security = oprot.readI32();
                        this.setFlags[2] = true;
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

}
