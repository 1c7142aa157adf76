package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a service description plus a list of strings. A null field means it was absent from the
 * input.
 */
public final class DeviceDescription implements Serializable {

    public ServiceDescription description;

    public List<String> internalTransportsSupported;

    public static final TField DESCRIPTION_FIELD_DESC = new TField("description", (byte) 12, (short) 1);

    public static final TField INTERNAL_TRANSPORTS_SUPPORTED_FIELD_DESC = new TField("internalTransportsSupported",
            (byte) 15, (short) 2);


    public DeviceDescription() {
    }

    public DeviceDescription(ServiceDescription description, List<String> internalTransportsSupported) {
        this();
        this.description = description;
        this.internalTransportsSupported = internalTransportsSupported;
    }
    
    /**
     * Fields missing from the input keep their previous values. Unknown ids and unexpected type
     * codes go to un.l_2.a and are not stored.
     */
    public void read(TProtocol iprot) throws TException {
        TField field;

        iprot.readStructBegin();

        while (true) {
            field = iprot.readFieldBegin();

            // type 0 ends the struct
            if (field.type == 0) {
                break;
            }

            switch (field.id) {

                // field 1: description
                case 1: {
                    if (field.type == 12) {
                        description = new ServiceDescription();

                        description.read(iprot);

                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                }

                // field 2: internalTransportsSupported
                case 2: {
                    if (field.type == 15) {

                        TList listHeader = iprot.readListBegin();

                        // The header count sizes the list, and a negative count throws
                        // IllegalArgumentException. Each element is read with iprot.s() without
                        // checking the element type in the header.
                        internalTransportsSupported = new ArrayList<String>(listHeader.size);

                        for (int i = 0; i < listHeader.size; i++) {

                            String transport = iprot.readString();

                            internalTransportsSupported.add(transport);
                        }

                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                }

                default: {
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
            }

            iprot.readFieldEnd();
        }

        iprot.readStructEnd();
    }

}
