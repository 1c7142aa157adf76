/*
 * Runs a queued task inline on the calling thread when its state is 0, and otherwise hands it to
 * the wrapped executor. It returns true once the task has been run or submitted, and false if
 * either path throws.
 */
package analytics;

import java.util.Timer;
import java.util.concurrent.Executor;

public final class SerialExecutor extends ExecutorQueue {
    public Executor executor;

    public SerialExecutor(Executor executor, String name) {
        super(name);
        this.executor = executor;
    }

    static {
        new Timer("ExecutorQueue Global Timer", true);
    }

    @Override
    public final synchronized boolean enqueue(TaskRunner.QueuedTask task) {
        try {
            boolean runNow = false;
            // The state is read under the task's own lock, and that lock is released before the
            // task runs or is handed off.
            synchronized (task) {
                if (task.state == 0) {
                    runNow = true;
                }
            }
            if (runNow) {
                task.run();
            } else {
                this.executor.execute(task);
            }
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }

}
