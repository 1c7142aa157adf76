// Stand-in for libthrift's TJSONProtocol under its restored name protocol.JsonProtocol ("jp"): the adapter un.b_2
// handing on to libthrift's TJSONProtocol.
package protocol;

import org.apache.thrift.protocol.TJSONProtocol;

public class JsonProtocol extends un.b_2 {
    public JsonProtocol(basetransport.Transport transport) {
        super((wn.e_2) transport, new TJSONProtocol.Factory());
    }
}
