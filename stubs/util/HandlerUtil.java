// Stand-in for the player SDK's handler helper: runs a task on its own named background thread.
package util;

public final class HandlerUtil {
    public static void post(String name, Runnable task) {
        Thread t = new Thread(task, name);
        t.setDaemon(true);
        t.start();
    }
}
