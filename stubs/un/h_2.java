// Stand-in for libthrift's TMessage (a message header) under this build's R8 name un.h_2: a the method name, b the
// message type (1 call, 2 reply, 3 exception, 4 one-way), c the sequence id.
package un;

public final class h_2 {
    public final String a;
    public final byte b;
    public final int c;

    public h_2(String name, byte type, int seqid) {
        this.a = name;
        this.b = type;
        this.c = seqid;
    }
}
