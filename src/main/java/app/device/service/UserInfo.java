/*
 * A one-field struct carrying a user id as field 1 with string type. read keeps userId only when
 * both id and type match and skips anything else, and write leaves the field out when userId is
 * null. A null id therefore goes out as an empty struct, which read on a fresh instance turns back
 * into a null userId.
 */
package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

public final class UserInfo implements Serializable {

    public static final TField USER_ID_DESC = new TField("userId", (byte)11, (short)1);

    public String userId;

    public UserInfo() { }
    public UserInfo(
      String userId) {
        this.userId = userId;
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField __field = iprot.readFieldBegin();
            if (__field.type == 0) {
                break;
            }
            // A field 1 of another type is skipped, not rejected, so userId keeps its earlier
            // value.
            if (__field.id == 1 && __field.type == 11) {
                this.userId = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, __field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("UserInfo"));
        if (this.userId != null) {
            oprot.writeFieldBegin(USER_ID_DESC);
            oprot.writeString(this.userId);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
