package discovery.mdns;

/**
 * Runs JmdnsManager.stop on the explorer's task thread.
 */
public final class StopTask implements Runnable {
    public final JmdnsManager manager;

    public StopTask(JmdnsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.stop();
    }
}
