/*
 * Result struct for getKnownDevices whose write emits the Device list as field 0, after a helper
 * call with the struct name.
 */
package app.device.service;

import java.io.Serializable;
import java.util.List;

import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import thrift.TException;

public final class GetKnownDevicesResult implements Serializable {
    public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);
    public List<Device> success;

    public GetKnownDevicesResult(List<Device> success) {
        this.success = success;
    }

    public final void write(TProtocol protocol) throws TException {
        android.support.v4.media.e_2.v("getKnownDevices_result", protocol);
        // A null list leaves field 0 out, so only the stop marker and struct end are written; an
        // empty list still writes a header of size 0.
        if (this.success != null) {
            protocol.writeFieldBegin(SUCCESS_FIELD_DESC);
            // The header records the struct element type and the count, so a reader knows how many
            // Device structs follow.
            TList listHeader = new TList((byte) 12, this.success.size());
            protocol.writeListBegin(listHeader);
            for (Device struct : this.success) {
                struct.write((un.i_2) protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public GetKnownDevicesResult() {
    }
}
