package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import java.io.Serializable;

/**
 * Wraps a single ServiceDescription under id 1 and defines only read().
 */
public final class DataExporterRequest implements Serializable {
    public ServiceDescription dataExporter;
    public final static TField DATA_EXPORTER_FIELD = new TField("dataExporter", (byte)12,
            (short)1);

    public DataExporterRequest(ServiceDescription dataExporter) {
        this.dataExporter = dataExporter;
    }

    public DataExporterRequest() {
    }

    public void read(TProtocol oprot) throws TException {
        oprot.readStructBegin();
        while (true) {
            TField field = oprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 12) {
                        // A new object per field means a repeated id 1 replaces the earlier one. A
                        // mistyped field is skipped, and the previous value, null by default,
                        // stays.
                        this.dataExporter = new ServiceDescription();
                        this.dataExporter.read(oprot);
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
