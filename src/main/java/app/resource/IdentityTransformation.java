package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import app.engine.ResourceHandle;
import app.transform.ResourceTransform;

import java.security.MessageDigest;

/**
 * Returns the input resource unchanged and writes nothing to the digest.
 */
public final class IdentityTransformation<T> implements ResourceTransform<T> {
    /**
     * The class holds no state, so one shared raw-typed instance serves every T.
     */
    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    @Override public void updateDigest(
        @NonNull MessageDigest digest) {  }

    @NonNull
    @Override public ResourceHandle<T> transform(@NonNull Context context,
        @NonNull ResourceHandle<T> resource, int outWidth, int outHeight) { return resource; }
}
