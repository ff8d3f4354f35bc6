package app.work;

import androidx.work.impl.model.WorkSpec;

/**
 * Starts the work that {@link DelayedWorkTracker} hands on at its run time; the tracker's caller provides it.
 */
public interface WorkScheduler {
    void startWork(WorkSpec workSpec);
}
