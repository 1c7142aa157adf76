// Stand-in for the player SDK's task pool: named tasks run one at a time on a background thread;
// concurrent tasks each get a pooled thread.
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Tasks {
    private static final ExecutorService serial = Executors.newSingleThreadExecutor();
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static void submit(final String name, final Runnable task) {
        serial.execute(named(name, task));
    }

    public static void submitConcurrent(final String name, final Runnable task) {
        pool.execute(named(name, task));
    }

    private static Runnable named(final String name, final Runnable task) {
        return new Runnable() {
            @Override
            public void run() {
                Thread t = Thread.currentThread();
                String old = t.getName();
                t.setName(name);
                try {
                    task.run();
                } finally {
                    t.setName(old);
                }
            }
        };
    }
}
