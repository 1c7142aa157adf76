/*
 * Tracks work specs against seven constraint controllers built over the application context and
 * answers whether a given work id is held back by any of them. replaceAll hands the new work specs
 * to every controller and registers this tracker as each controller's d. reset clears each
 * controller's a, and isConstrained scans the controllers for a match. All three take the same
 * lock, so their passes over the shared controllers never interleave.
 */
package work.constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import controllers.BatteryNotLowConstraintController;
import controllers.ChargingConstraintController;
import controllers.ConstraintController;
import controllers.NetworkConnectedConstraintController;
import controllers.NetworkMeteredConstraintController;
import controllers.NetworkNotRoamingConstraintController;
import controllers.NetworkUnmeteredConstraintController;
import controllers.StorageNotLowConstraintController;

import model.WorkSpec;

import taskexecutor.TaskExecutor;

import work.Logger;

public final class WorkConstraintsTracker implements ConstraintController.a_2 {
    public static final String TAG = Logger.e("WorkConstraintsTracker");
    public final ConstraintController<?>[] controllers;

    @Nullable
    public final ConstraintListener listener;

    // Guards every access to the controllers.
    public final Object lock;

    public WorkConstraintsTracker(@NonNull Context context, @NonNull TaskExecutor taskExecutor,
                                  @Nullable ConstraintListener listener) {
        // The application context is passed to every controller, whatever context the caller
        // supplied.
        Context appContext = context.getApplicationContext();
        this.listener = listener;
        controllers = new ConstraintController<?>[]{
                new ChargingConstraintController(appContext, taskExecutor),
                new BatteryNotLowConstraintController(appContext, taskExecutor),
                new StorageNotLowConstraintController(appContext, taskExecutor),
                new NetworkConnectedConstraintController(appContext, taskExecutor),
                new NetworkUnmeteredConstraintController(appContext, taskExecutor),
                new NetworkNotRoamingConstraintController(appContext, taskExecutor),
                new NetworkMeteredConstraintController(appContext, taskExecutor)
        };
        lock = new Object();
    }

    /**
     * @param workSpecId The {@link WorkSpec} id to check
     * @return {@code true} If work with {@code workSpecId} is not constrained.
     */
    public boolean isConstrained(@NonNull String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                Object value = controller.b;
                // A controller matches only when its b is non-null, c(b) returns true and its a
                // contains the id; the first match returns false, so true means no controller
                // matched.
                if (value != null && controller.c(value) && controller.a.contains(workSpecId)) {
                    Logger.c().a(TAG,
                            String.format("Work %s constrained by %s",
                                    workSpecId,
                                    controller.getClass().getSimpleName()));
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Replaces all {@link WorkSpec}s.
     *
     * @param workSpecs The new list of {@link WorkSpec}s to track
     */
    public void replaceAll(@NonNull Iterable<WorkSpec> workSpecs) {
        // Order matters: each controller's d is cleared with e(null, b) first, the new specs are
        // applied through d(workSpecs), and only then is d set back to this with e(this, b).
        synchronized (lock) { // Detach this tracker from every controller
            for (ConstraintController controller : controllers) {
                if (controller.d != null) {
                    controller.d = null;
                    controller.e(null, controller.b);
                }
            }
            // Register new work specs.
            for (ConstraintController<?> controller : controllers) {
                controller.d(workSpecs);
            }
            // Register this tracker as the callback where it is not yet set.
            for (ConstraintController controller : controllers) {
                // After the first loop d is null on every controller unless d(workSpecs) assigned
                // it, so this normally calls e(this, b) on each one.
                if (controller.d != this) {
                    controller.d = this;
                    controller.e(this, controller.b);
                }
            }
        }
    }

    /**
     * Resets the state of the tracker.
     */
    public void reset() {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                // Empty controllers are skipped, so c.b(controller) is called only for controllers
                // that actually had entries to clear.
                if (!controller.a.isEmpty()) {
                    controller.a.clear();
                    controller.c.b(controller);
                }
            }
        }
    }
}
