package work.executor;

import java.util.concurrent.Executor;

/**
 * Executor that runs each command directly on the calling thread.
 */
public final class DirectExecutor implements Executor {
  /**
   * Shared variant-0 instance. A command's exception propagates straight out of execute, because
   * the command runs synchronously.
   */
  public static final DirectExecutor DIRECT = new DirectExecutor(0);
  public final int variant;

  public DirectExecutor(int variant) {
    this.variant = variant;
  }

  @Override
  public final void execute(Runnable command) {
    // Every variant runs the command in place.
    switch (variant) {
      case 0:
        command.run();
        return;
      default:
        command.run();
        return;
    }
  }
}
