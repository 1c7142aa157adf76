/*
 * Wraps one non-null value as a Glide Resource that reports the value's runtime class, a fixed
 * size of 1, and a recycle that does nothing.
 */
package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

public class SimpleResource<T> implements Resource<T> {
    public final T value;

    public SimpleResource(@NonNull T value) {
        this.value = Objects.requireNonNull(value, "Argument must not be null");
    }

    @Override public final void recycle() { }

    @NonNull @Override public final Class<T> getResourceClass() {
        // The unchecked cast takes the class from the stored object, so a subclass instance
        // reports the subclass, not T.
        return (Class<T>) value.getClass();
    }

    @NonNull @Override public final T get() { return value; }

    @Override public final int getSize() { return 1; }
}
