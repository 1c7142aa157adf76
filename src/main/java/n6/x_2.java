package n6;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class x_2<Data> implements n_2 {

    /**
     * Only these two schemes are accepted; a Uri with no scheme gives null, which is not in the
     * set, so it is rejected.
     */
    public static final Set<String> b = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

    public final n_2<g_2, Data> a;

    @Override
    public final boolean a(@NonNull Object model) {
        // Callers must pass a Uri; any other model throws ClassCastException.
        Uri uri = (Uri) model;
        return b.contains(uri.getScheme());
    }

    @Override
    public final n_2.a_2 b(@NonNull Object model, int width, int height, @NonNull h6.h_2 options) {
        Uri uri = (Uri) model;
        // The whole Uri string is wrapped and passed on with the same size and options.
        g_2 glideUrl = new g_2(uri.toString());
        return a.b(glideUrl, width, height, options);
    }

    public x_2(n_2<g_2, Data> delegate) {
        this.a = delegate;
    }

    /**
     * Factory for loading {@link InputStream}s from Uris.
     */
    public static final class a_2 implements o_2<Uri, InputStream> {

        @Override
        @NonNull
        public final n_2<Uri, InputStream> b(r_2 registry) {
            return new x_2<>(registry.b(g_2.class, InputStream.class));
        }
    }
}
