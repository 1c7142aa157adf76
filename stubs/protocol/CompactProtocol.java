// Stand-in for libthrift's TCompactProtocol under its restored name protocol.CompactProtocol ("cp"): the adapter
// un.b_2 handing on to libthrift's TCompactProtocol.
package protocol;

import org.apache.thrift.protocol.TCompactProtocol;

public class CompactProtocol extends un.b_2 {
    public CompactProtocol(basetransport.Transport transport) {
        super((wn.e_2) transport, new TCompactProtocol.Factory());
    }
}
