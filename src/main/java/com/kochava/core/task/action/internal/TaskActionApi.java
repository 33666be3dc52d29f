/*
 * The unit of work a Task runs: doAction does the work (throwing TaskFailedException for an
 * ordinary failed run) and reset makes the action ready to run again after a cancel or reset.
 */
package com.kochava.core.task.action.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

@AnyThread
public interface TaskActionApi<Result>
{
    @WorkerThread
    void doAction() throws TaskFailedException;

    void reset();
}
