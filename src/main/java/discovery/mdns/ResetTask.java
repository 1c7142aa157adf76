package discovery.mdns;

/**
 * Runs JmdnsManager.reset on the explorer's task thread.
 */
public final class ResetTask implements Runnable {
    public final JmdnsManager manager;

    public ResetTask(JmdnsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.reset();
    }
}
