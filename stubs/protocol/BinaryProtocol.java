// Stand-in for libthrift's TBinaryProtocol under its restored name protocol.BinaryProtocol ("bp"): un.b_2 on the
// given transport (the stack's transports are all wn.e_2).
package protocol;

public class BinaryProtocol extends un.b_2 {
    public BinaryProtocol(basetransport.Transport transport) {
        super((wn.e_2) transport);
    }
}
