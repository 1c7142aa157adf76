/*
 * Runnable that, while holding the lock on worker.b, calls worker.c() when worker.c is true and
 * otherwise passes task to worker.d.l(). The check and the call both run under that lock, so code
 * that sets worker.c under the same lock cannot interleave between them.
 */
package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import le.c_2;

final public class ConstraintCheckTask implements Runnable {
        public final ConstraintTrackingWorker worker;
        public final c_2 task;

        @Override
        public final void run() {
            synchronized (this.worker.b) {
                if (worker.c) {
                    worker.c();
                } else {
                    worker.d.l(task);
                }
            }
        }

        public ConstraintCheckTask(ConstraintTrackingWorker worker, c_2 task) {
            this.worker = worker;
            this.task = task;
        }
    }
