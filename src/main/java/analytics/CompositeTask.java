/*
 * Runs each non-null Step of a list in order; an exception from one step skips the rest and
 * propagates.
 */
package analytics;

import tasks.Step;

import java.util.List;

public final class CompositeTask extends SafeRunnable {
    public final List tasks;

    @Override
    public final void runSafely() throws Exception {
        for (Step step : (List<Step>) tasks) {
            if (step != null) {
                step.execute();
            }
        }
    }

    public CompositeTask(List list) {
        this.tasks = list;
    }
}
