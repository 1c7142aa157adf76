package analytics;

import java.util.concurrent.Future;

/**
 * Work handler that marks itself as the thread's active executor while it runs work,
 * offering the work to its parent chain first.
 */
public class ChainedExecutor extends QueuedWorkHandler {

	public ChainedExecutor(final String name, final WorkHandler parent) {
		super(name, parent, false);
	}

	/**
	 * Per-thread record of the executor whose execute is currently running on that thread.
	 */
	public static final ThreadLocal<ChainedExecutor> activeExecutor = new ThreadLocal<>();

	@Override
	public final Future<Void> submit(final Runnable runnablenew) {
		return super.submit(runnablenew);
	}

	/**
	 * Executes the work, running it through the defined chain of responsibility.
	 *
	 * @param work The work to run.
	 */
	@Override
	public final boolean execute(final Runnable work) {
        ChainedExecutor current;
		synchronized (this) {
            // The previous value is restored in finally, so nested execute calls on one thread
            // unwind back to their outer executor.
            current = activeExecutor.get();
            activeExecutor.set(this);
            Thread.currentThread();
		}

		try {

			// Parents are asked nearest first. The first that returns true takes the work. It runs
			// here only when no parent accepts it.
			for (WorkHandler lv = this.parent; lv != null; lv = lv.parent) {
				boolean flag = lv.execute(work);
				if (flag) {
					return true;
				}
			}

			work.run();
			return true;
		} finally {
			synchronized (this) {
				activeExecutor.set(current);
			}
		}
	}
}
