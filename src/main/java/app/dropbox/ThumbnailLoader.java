package app.dropbox;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import qn.d0_2;

import r8.p0_2;
import r8.q0_2;
import r8.r0_2;
import r8.s0_2;
import r8.t0_2;
import r8.u0_2;

/**
 * Serves image requests whose URI has scheme and host both "dropbox", fetching a thumbnail through
 * the get_thumbnail route.
 */
public final class ThumbnailLoader extends ti.w_2 {

    public final i8.a_2 client;

    public ThumbnailLoader(i8.a_2 client) {
        this.client = client;
    }

    @Override
    public final ti.w_2.a_2 f(ti.u_2 request, int networkPolicy) throws IOException {
        s0_2 format = s0_2.JPEG;
        try {
            r8.f_2 files = client.b;
            String path = request.c.getPath();
            if (path == null) {
                throw new IllegalArgumentException("Required value for 'path' is null");
            }
            // Accepted forms are an absolute path, "id:…", "rev:" followed by at least 9 hex
            // digits, or "ns:<digits>" with an optional path; anything else fails before any
            // network call.
            if (!Pattern.matches("(/(.|[\\r\\n])*|id:.*)|(rev:[0-9a-f]{9,})|(ns:[0-9]+(/.*)?)", path)) {
                throw new IllegalArgumentException("String 'path' does not match pattern");
            }
            t0_2 mode = t0_2.STRICT;
            // Every request asks for a 1024x768 JPEG in strict mode.
            u0_2 size = u0_2.W1024H768;
            p0_2 thumbnailArg = new p0_2(path, format, size, mode);
            List headers = Collections.emptyList();
            b8.i_2 thumb;
            try {
                i8.e_2 rawClient = files.a;
                thumb = rawClient.b(rawClient.b.b, "2/files/get_thumbnail", thumbnailArg, headers,
                        p0_2.a_2.b, r8.r_2.a_2.b, q0_2.a_2.b);
            } catch (b8.r_2 e) {
                // Route errors are rethrown with the route name and the decoded error.
                throw new r0_2("2/files/get_thumbnail", e.b, e.c, (q0_2) e.a);
            }
            if (thumb.c) {
                throw new IllegalStateException("This downloader is already closed.");
            }

            d0_2 source = qn.r_2.g(thumb.b);
            return new ti.w_2.a_2(source, ti.r_2.d_2.NETWORK);
        } catch (b8.j_2 e) {
            // Other client failures surface as IOException, the only checked exception f declares.
            throw new IOException(e);
        }

    }

    @Override
    public final boolean c(ti.u_2 request) {
        return "dropbox".equals(request.c.getScheme()) && "dropbox".equals(request.c.getHost());
    }
}
