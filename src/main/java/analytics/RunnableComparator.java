package analytics;

import java.util.Comparator;

/**
 * A Comparator is responsible for comparing two runnables that have an internal priority.
 */
public final class RunnableComparator implements Comparator {

    /**
     * Returns the priority of a given runnable.
     *
     * @param runnable a runnable to execute
     *
     * @return The priority if the runnable is, or wraps, a {@code PriorityRunnable},
     * {@code Integer.MAX_VALUE} otherwise.
     */
    public static int getPriority(Runnable runnable) {
        int priority = Integer.MAX_VALUE;
        if (runnable != null) {
            // The wrapped runnable is read through a weak reference. Once it has been collected,
            // the future sorts last with Integer.MAX_VALUE.
            if (runnable instanceof WeakRunnableFuture) {
                PriorityRunnable slRunnable = (PriorityRunnable) ((WeakRunnableFuture) runnable).runnableRef.get();
                if (slRunnable != null) {
                    priority = slRunnable.priority;
                }
            } else if (runnable instanceof PriorityRunnable) {
                PriorityRunnable slRunnable = (PriorityRunnable) runnable;
                priority = slRunnable.priority;
            }
        }
        return priority;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        Runnable lhsRun = (Runnable) lhs;
        Runnable rhsRun = (Runnable) rhs;
        int lhsPriority = getPriority(lhsRun);
        int rhsPriority = getPriority(rhsRun);
        // Smaller priorities sort first, so null and unknown runnables (MAX_VALUE) go last.
        // Comparing explicitly avoids the int overflow a subtraction would hit, e.g. 0 -
        // Integer.MIN_VALUE.
        if (lhsPriority < rhsPriority) {
            return -1;
        }
        return lhsPriority > rhsPriority ? 1 : 0;
    }
}
