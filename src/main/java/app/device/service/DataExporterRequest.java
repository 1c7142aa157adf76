/*
 * Carries one ServiceDescription under field id 1 and offers only read(), not write().
 */
package app.device.service;

import common.UnsupportedTransportException;
import java.io.Serializable;
import protocol.FieldHeader;
import protocol.Protocol;
import protocol.ProtocolUtil;

public final class DataExporterRequest implements Serializable {
    public ServiceDescription dataExporter;
    public final static FieldHeader DATA_EXPORTER_FIELD = new FieldHeader("dataExporter", (byte)12,
            (short)1);

    public DataExporterRequest(ServiceDescription dataExporter) {
        this.dataExporter = dataExporter;
    }

    public DataExporterRequest() {
    }

    /**
     * Loops over field headers until one of type 0 arrives. Field 1 with type 12 gets a new
     * ServiceDescription read from the same protocol; anything else, including field 1 with
     * another type, is skipped. If field 1 never arrives, dataExporter keeps what it held before,
     * which is null for a new object.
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
                    if (field.type == 12) {
                        this.dataExporter = new ServiceDescription();
                        this.dataExporter.read(oprot);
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
