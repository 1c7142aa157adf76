// Stand-in for libthrift's TServiceClientFactory under this build's R8 name tn.k_2: a(p) is getClient(p). The stack's
// factories write it either for un.i_2 or for protocol.TProtocol; each form hands on to the other, so a caller may use
// either (the protocols at run time are un.i_2).
package tn;

public interface k_2 {
    default j_2 a(un.i_2 protocol) {
        return a((protocol.TProtocol) protocol);
    }

    default j_2 a(protocol.TProtocol protocol) {
        return a((un.i_2) protocol);
    }
}
