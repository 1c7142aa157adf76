/*
 * A Glide transformation that returns the resource it gets, unchanged at any requested size, and
 * writes nothing into the disk cache key.
 */
package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {
    /**
     * A raw-typed shared instance; the class holds no state, so one object can serve every element
     * type.
     */
    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    @Override public void updateDiskCacheKey(
        @NonNull MessageDigest digest) {  }

    @NonNull
    @Override public Resource<T> transform(@NonNull Context context,
        @NonNull Resource<T> resource, int outWidth, int outHeight) { return resource; }
}
