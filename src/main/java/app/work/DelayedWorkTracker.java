/*
 * Keeps at most one pending delayed launch per work id. schedule cancels any earlier runnable for
 * the same id, then registers a new one with the RunnableScheduler; when that runnable fires it
 * hands the WorkSpec to the Scheduler. cancel removes and cancels the pending runnable for an id.
 */
package app.work;

import java.util.HashMap;
import java.util.Map;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkSpec;

public class DelayedWorkTracker {

    private static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    private final Scheduler launcher;

    private final Map<String, Runnable> scheduledWork;

    private final RunnableScheduler alarm;

    public DelayedWorkTracker(Scheduler launcher, RunnableScheduler alarm) {
        this.launcher = launcher;
        this.alarm = alarm;
        this.scheduledWork = new HashMap<>();
    }

    public void schedule(final WorkSpec handle) {
        Runnable previous = this.scheduledWork.remove(handle.id);

        if (previous != null) {
            this.alarm.cancel(previous);
        }

        Runnable work = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG, "Scheduling work " + handle.id);
                launcher.schedule(handle);
            }
        };

        // The entry is not removed when the runnable fires; it stays until cancel or a later
        // schedule for the same id.
        this.scheduledWork.put(handle.id, work);

        long current = System.currentTimeMillis();
        // The delay is the next run time minus now: 65000 minus 60000 gives 5000 ms, and a run
        // time already past gives a negative delay.
        long delay = handle.calculateNextRunTime() - current;

        this.alarm.scheduleWithDelay(delay, work);
    }

    public void cancel(String id) {
        Runnable scheduledWork = this.scheduledWork.remove(id);

        if (scheduledWork != null) {
            this.alarm.cancel(scheduledWork);
        }
    }
}
