/*
 * Thrift struct holding a list of explorer id strings as field 1, with read decoding it from a
 * protocol stream.
 */
package app.device.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import protocol.TField;
import protocol.TList;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import thrift.TException;

public final class ExplorerIdList implements Serializable {
    public static final TField EXPLORER_IDS_FIELD_DESC = new TField("explorerIds", (byte) 15, (short) 1);
    public List<String> explorerIds;

    public ExplorerIdList(List<String> explorerIds) {
        this.explorerIds = explorerIds;
    }

    public final void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        // Loops over fields until the stop marker (type 0); unknown ids, and a field 1 whose type
        // is not a list, are skipped and leave explorerIds untouched.
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == (byte) 0) {
                protocol.readStructEnd();
                return;
            }
            switch (field.id) {
                case (short) 1:
                    if (field.type != (byte) 15) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    org.apache.thrift.protocol.TList listBegin = protocol.readListBegin();
                    // Replaces any earlier list with a new one sized from the header; for example
                    // a header of size 3 leads to three readString calls into a fresh ArrayList.
                    this.explorerIds = new ArrayList<>(listBegin.size);
                    for (int i = 0; i < listBegin.size; i++) {
                        String readString = protocol.readString();
                        this.explorerIds.add(readString);
                    }
                    protocol.readListEnd();
                    break;
                default:
                    TProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // readFieldEnd runs after every handled or skipped field so the next readFieldBegin
            // starts at a field boundary.
            protocol.readFieldEnd();
        }
    }

    public ExplorerIdList() {
    }
}
