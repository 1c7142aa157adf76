package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import java.io.Serializable;

/**
 * Ids 1 to 5 are contiguous here, and security is id 5, unlike id 6 in ServiceDescription. The two
 * classes' field constants are not interchangeable.
 */
public final class TransportConfig implements Serializable {
    public String cbIdPrefix;
    public String internalTransport;
    public int accessLevel;
    public short version;
    public int security;
    public final static TField CB_ID_PREFIX_FIELD = new TField("cbIdPrefix", (byte)11, (short)1);
    public final static TField INTERNAL_TRANSPORT_FIELD = new TField("internalTransport", (byte)11,
            (short)2);
    public final static TField ACCESS_LEVEL_FIELD = new TField("accessLevel", (byte)8, (short)3);
    public final static TField VERSION_FIELD = new TField("version", (byte)6, (short)4);
    public final static TField SECURITY_FIELD = new TField("security", (byte)8, (short)5);
    /**
     * Records which primitive fields have been set: accessLevel, version, security.
     */
    public boolean[] setFlags;

    public TransportConfig() {
        // All flags start false. Only the full constructor and read() set them.
        setFlags = new boolean[3];
    }

    public TransportConfig(String cbIdPrefix, String internalTransport, int accessLevel, short version, int security) {
        this();
        this.cbIdPrefix = cbIdPrefix;
        this.internalTransport = internalTransport;
        this.accessLevel = accessLevel;
        // Flag order is accessLevel 0, version 1, security 2. ServiceDescription puts security at
        // 1 and version at 3, so flag indexes cannot be shared between the two.
        this.setFlags[0] = true;
        this.version = version;
        this.setFlags[1] = true;
        this.security = security;
        this.setFlags[2] = true;
    }

    /**
     * Fields missing from the input keep their values, and their flags stay false. This lets a
     * caller tell a read 0 from a primitive that never arrived.
     */
    public void read(TProtocol oprot) throws TException {
        oprot.readStructBegin();
        while (true) {
            TField field = oprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        this.cbIdPrefix = oprot.readString();
                    } else {
                        TProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        this.internalTransport = oprot.readString();
                    } else {
                        TProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 8) {
                        this.accessLevel = oprot.readI32();
                        this.setFlags[0] = true;
                    } else {
                        TProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 6) {
                        this.version = oprot.readI16();
                        this.setFlags[1] = true;
                    } else {
                        TProtocolUtil.skip(oprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 8) {
                        this.security = oprot.readI32();
                        this.setFlags[2] = true;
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

}
