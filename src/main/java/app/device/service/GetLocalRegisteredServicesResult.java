/*
 * Encodes the reply of getLocalRegisteredServices. write emits the struct header, then the list
 * field only when services is non-null, then the stop marker and the struct end.
 */
package app.device.service;

import java.io.Serializable;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

/**
 * Reply struct for getLocalRegisteredServices. The list goes in field id 0, which is the reply slot for a
 * call's return value.
 */
public final class GetLocalRegisteredServicesResult implements Serializable {
    public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);
    public List<ServiceDescription> services;

    public GetLocalRegisteredServicesResult(List<ServiceDescription> services) {
        this.services = services;
    }

    public final void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(new TStruct("getLocalRegisteredServices_result"));
        // A null list leaves out the success field entirely, so the reply carries only the stop
        // marker. An empty list still writes the field, with a zero-length list.
        if (this.services != null) {
            protocol.writeFieldBegin(SUCCESS_FIELD_DESC);
            // Element type 12 declares struct entries, and the size written here must match the
            // number of entries that follow.
            protocol.writeListBegin(new TList((byte) 12, this.services.size()));
            for (ServiceDescription struct : this.services) {
                struct.write((protocol.Protocol) protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public GetLocalRegisteredServicesResult() {
    }
}
