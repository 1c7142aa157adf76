package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import java.io.Serializable;
import java.util.List;

public final class GetServicesByDeviceResult implements Serializable {
    public List<ServiceDescription> success;
    /**
     * The result uses field id 0. Its list elements are written with type code 12, the struct code
     * used elsewhere.
     */
    public final static TField SUCCESS_FIELD = new TField("success", (byte)15, (short)0);

    public GetServicesByDeviceResult(List<ServiceDescription> success) {
        this.success = success;
    }

    public GetServicesByDeviceResult() {
    }

    public void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(new TStruct("getServicesByDevice_result"));

        if (this.success != null) {
            protocol.writeFieldBegin(SUCCESS_FIELD);
            // The count comes from size(), so the list must not change while being written. A null
            // list omits the field. An empty list writes a header with count 0.
            protocol.writeListBegin(new TList((byte)12, this.success.size()));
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
