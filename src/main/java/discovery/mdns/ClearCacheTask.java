package discovery.mdns;

/**
 * Runs JmdnsManager.clearCache on the explorer's task thread.
 */
public final class ClearCacheTask implements Runnable {
    public final JmdnsManager manager;

    public ClearCacheTask(JmdnsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.clearCache();
    }
}
