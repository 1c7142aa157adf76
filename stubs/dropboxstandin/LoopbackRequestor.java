// Stand-in part of the Dropbox server replacement: the served Dropbox client always builds https:// URLs; this
// requestor sends them as plain http:// to the stand-in (DropboxStandIn) on this machine, at the host and port that
// the setting dropbox.host names (the client itself is given the bare host: it takes no port).
package dropboxstandin;

import com.dropbox.core.http.StandardHttpRequestor;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class LoopbackRequestor extends StandardHttpRequestor {

    private final String hostAndPort;

    /** hostAndPort: the stand-in's "host:port", e.g. 127.0.0.1:8767. */
    public LoopbackRequestor(String hostAndPort) {
        super(StandardHttpRequestor.Config.DEFAULT_INSTANCE);
        this.hostAndPort = hostAndPort;
    }

    @Override
    protected HttpURLConnection prepRequest(String url, Iterable<Header> headers, boolean streaming) throws IOException {
        return super.prepRequest(url.replaceFirst("^https://[^/]+", "http://" + hostAndPort), headers, streaming);
    }
}
