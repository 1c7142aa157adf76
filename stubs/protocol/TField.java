// Stand-in for libthrift's TField under its restored name protocol.TField (the field header of protocol.TProtocol):
// a protocol.FieldHeader, and so a libthrift TField.
package protocol;

public class TField extends FieldHeader {
    public TField() {
    }

    public TField(String name, byte type, short id) {
        super(name, type, id);
    }
}
