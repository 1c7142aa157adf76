// Stand-in for libthrift's TField under its restored name protocol.FieldHeader (the field header that
// protocol.Protocol reads and writes): a libthrift TField, so it goes to any protocol as it is.
package protocol;

public class FieldHeader extends org.apache.thrift.protocol.TField {
    public FieldHeader() {
    }

    public FieldHeader(String name, byte type, short id) {
        super(name, type, id);
    }
}
