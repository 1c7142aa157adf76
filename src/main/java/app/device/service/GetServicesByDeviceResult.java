/*
 * Wraps a list of ServiceDescriptions as field 0 of a result struct that is only written, never
 * read.
 */
package app.device.service;

import common.UnsupportedTransportException;
import java.io.Serializable;
import java.util.List;
import protocol.FieldHeader;
import protocol.ListHeader;
import protocol.Protocol;

public final class GetServicesByDeviceResult implements Serializable {
    public List<ServiceDescription> success;
    public final static FieldHeader SUCCESS_FIELD = new FieldHeader("success", (byte)15, (short)0);

    public GetServicesByDeviceResult(List<ServiceDescription> success) {
        this.success = success;
    }

    public GetServicesByDeviceResult() {
    }

    /**
     * A null list leaves field 0 out and writes only the stop. An empty list still writes field 0,
     * with a list header of size 0. The header's size comes from success.size() and has to equal
     * the number of elements written after it.
     */
    public void write(Protocol protocol) throws UnsupportedTransportException {
        android.support.v4.media.e_2.v("getServicesByDevice_result", protocol);

        if (this.success != null) {
            protocol.writeFieldBegin(SUCCESS_FIELD);
            protocol.writeListBegin(new ListHeader((byte)12, this.success.size()));
            for (ServiceDescription description : this.success) {
                description.write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();

    }

}
