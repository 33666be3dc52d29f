/*
 * Deletes finished work that has no dependents, regardless of how long such work was meant to be
 * kept, and records the outcome in an Operation that callers can observe through getFuture().
 */
package app.work2;

import androidx.work.Operation;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.WorkManagerImpl;

public class RunWorkTask implements Runnable {
    public final WorkManagerImpl workManager;
    public final OperationImpl future;

    public RunWorkTask(WorkManagerImpl workManager) {
        this.workManager = workManager;
        this.future = new OperationImpl();
    }

    /**
     * Returns the same OperationImpl that run() marks, so a caller can wait on it before or after
     * the task runs.
     */
    public Operation getFuture() {
        return future;
    }

    @Override
    public void run() {
        try {
            workManager.getWorkDatabase().workSpecDao().pruneFinishedWorkWithZeroDependentsIgnoringKeepForAtLeast();
            future.markState(Operation.SUCCESS);
        } catch (Throwable throwable) {
            // Any Throwable, including errors, is recorded as a failed state instead of
            // propagating to the executing thread.
            future.markState(new Operation.State.FAILURE(throwable));
        }
    }
}
