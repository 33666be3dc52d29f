/*
 * Read-only view of a job step's outcome: the action, optional data typed by the host's post-data
 * parameter, and a time value that only some actions use.
 */
package com.kochava.core.job.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface JobResultApi<JobHostPostDataType>
{
    /**
     * The action being performed by the job.
     */
    @NonNull
    JobAction getAction();

    /**
     * Optional field that can be set in combination with some actions.
     */
    @Nullable
    JobHostPostDataType getData();

    /**
     * Value representing the time to be used by the action, if the action has no such property it will be ignored.
     */
    long getTimeMillis();
}
