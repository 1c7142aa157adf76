package analytics;

import java.lang.ref.WeakReference;
import java.util.concurrent.FutureTask;

/**
 * A FutureTask that also keeps a weak reference to the Runnable it wraps.
 */
public final class WeakRunnableFuture<V> extends FutureTask<V> {
    public final WeakReference<Runnable> runnableRef;

    public WeakRunnableFuture(Runnable runnable, V result) {
        super(runnable, result);
        new WeakReference<>(null);
        // RunnableComparator reads the wrapped runnable's priority through this reference.
        runnableRef = new WeakReference<>(runnable);
    }

}
