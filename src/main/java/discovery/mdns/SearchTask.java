package discovery.mdns;

/**
 * Runs JmdnsManager.search on the explorer's task thread.
 */
public final class SearchTask implements Runnable {
    public final JmdnsManager manager;

    public SearchTask(JmdnsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.search();
    }
}
