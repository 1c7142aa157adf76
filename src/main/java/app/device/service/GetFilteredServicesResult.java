/*
 * Result struct for getFilteredServices whose write emits the ServiceDescription list as field 0,
 * after a helper call with the struct name.
 */
package app.device.service;

import java.io.Serializable;
import java.util.List;

import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import thrift.TException;

public final class GetFilteredServicesResult implements Serializable {
    public static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);
    public List<ServiceDescription> services;

    public GetFilteredServicesResult(List<ServiceDescription> services) {
        this.services = services;
    }

    public final void write(TProtocol protocol) throws TException {
        android.support.v4.media.e_2.v("getFilteredServices_result", protocol);
        // A null list leaves field 0 out, so only the stop marker and struct end are written; an
        // empty list still writes a header of size 0.
        if (this.services != null) {
            protocol.writeFieldBegin(SUCCESS_FIELD_DESC);
            // The header records the struct element type and the count, telling the reader how
            // many nested structs follow.
            protocol.writeListBegin(new TList((byte) 12, this.services.size()));
            for (ServiceDescription struct : this.services) {
                struct.write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public GetFilteredServicesResult() {
    }
}
