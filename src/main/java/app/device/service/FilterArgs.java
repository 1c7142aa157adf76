/*
 * Argument struct carrying one DescriptionFilter as field 1, decoded by read.
 */
package app.device.service;

import java.io.Serializable;

import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import thrift.TException;

public final class FilterArgs implements Serializable {
    public static final TField FILTER_FIELD_DESC = new TField("filter", (byte) 12, (short) 1);
    public DescriptionFilter filter;

    public FilterArgs(DescriptionFilter filter) {
        this.filter = filter;
    }

    public final void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        // Reads until the stop marker; a field 1 of any type other than struct is skipped, as is
        // every other id, so filter stays null when no matching field arrives.
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == (byte) 0) {
                protocol.readStructEnd();
                return;
            }
            switch (field.id) {
                case (short) 1:
                    if (field.type != (byte) 12) {
                        TProtocolUtil.skip(protocol, field.type);
                        break;
                    }
                    // Each occurrence gets a fresh DescriptionFilter, which reads its own nested
                    // fields from the same protocol.
                    this.filter = new DescriptionFilter();
                    this.filter.read(protocol);
                    break;
                default:
                    TProtocolUtil.skip(protocol, field.type);
                    break;
            }
            protocol.readFieldEnd();
        }
    }

    public FilterArgs() {
    }
}
