package app.work;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;

import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks and schedules delayed work through a {@link RunnableScheduler}.
 */
public class DelayedWorkTracker {
    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    final WorkScheduler scheduler;
    private final RunnableScheduler timer;
    private final Map<String, Runnable> pendingRunnables;

    /**
     * @param scheduler A {@link WorkScheduler} instance.
     * @param runnableScheduler A {@link RunnableScheduler} instance.
     */
    public DelayedWorkTracker(WorkScheduler scheduler, RunnableScheduler runnableScheduler) {
        this.scheduler = scheduler;
        this.timer = runnableScheduler;
        this.pendingRunnables = new HashMap<>();
    }

    /**
     * Schedules work for after the specified amount of time has elapsed.
     *
     * @param workSpec The {@link WorkSpec} to schedule
     */
    public void schedule(final WorkSpec workSpec) {
        // At most one runnable is pending per work id. Scheduling the same id again cancels the
        // earlier one first, so the work starts once, at the newest run time.
        Runnable existingRunnable = pendingRunnables.remove(workSpec.id);
        if (existingRunnable != null) {
            timer.cancel(existingRunnable);
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG,
                        String.format("Scheduling work %s", workSpec.id));
                scheduler.startWork(workSpec);
            }
        };

        // The entry is not removed when the runnable runs. It leaves the map only through a later
        // schedule or unschedule for the same id.
        pendingRunnables.put(workSpec.id, runnable);

        long now = System.currentTimeMillis();
        // The delay is negative when the run time has passed. With a next run time of 10000 and
        // now at 12500, the delay is -2500.
        long delay = workSpec.calculateNextRunTime() - now;

        timer.scheduleWithDelay(delay, runnable);
    }

    /**
     * Cancels work.
     *
     * @param workSpecId The identifier spec for work to be cancelled
     */
    public void unschedule(String workSpecId) {
        // An id with nothing pending is ignored.
        Runnable runnable = pendingRunnables.remove(workSpecId);
        if (runnable != null) {
            timer.cancel(runnable);
        }
    }
}
