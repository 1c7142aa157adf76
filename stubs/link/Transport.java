// Stand-in for libthrift's TTransport under its restored name link.Transport (see basetransport.Transport): start()
// opens it, read(buf, len) reads exactly len bytes, getEndpointName() names the far end where the transport knows it.
package link;

public abstract class Transport extends basetransport.Transport {
    public abstract void start();

    public abstract int read(byte[] buf, int len);

    public String getEndpointName() {
        return null;
    }
}
