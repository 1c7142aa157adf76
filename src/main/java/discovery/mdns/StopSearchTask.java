package discovery.mdns;

/**
 * Runs JmdnsManager.stopSearch on the explorer's task thread.
 */
public final class StopSearchTask implements Runnable {
    public final JmdnsManager manager;

    public StopSearchTask(JmdnsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.stopSearch();
    }
}
