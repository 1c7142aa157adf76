/*
 * A Glide model loader for Uris with an http or https scheme. Each Uri becomes a GlideUrl built
 * from its string form, and the load is handed to a delegate loader for GlideUrl. The nested
 * factory takes the delegate from Glide's registry for GlideUrl to InputStream, so this loader
 * yields InputStreams.
 */
package n6;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class x_2<Data> implements ModelLoader {

    public static final Set<String> b = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

    public final ModelLoader<GlideUrl, Data> a;

    @Override
    public final boolean handles(@NonNull Object model) {
        Uri uri = (Uri) model;
        // The scheme is compared exactly, so "HTTP" or a null scheme is not handled.
        return b.contains(uri.getScheme());
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        Uri uri = (Uri) model;
        GlideUrl glideUrl = new GlideUrl(uri.toString());
        return a.buildLoadData(glideUrl, width, height, options);
    }

    public x_2(ModelLoader<GlideUrl, Data> delegate) {
        this.a = delegate;
    }

    /**
     * Factory for loading {@link InputStream}s from Uris.
     */
    public static final class a_2 implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        @NonNull
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            return new x_2<>(registry.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public final void teardown() {
        }
    }
}
