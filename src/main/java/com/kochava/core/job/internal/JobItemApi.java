/*
 * What jobs and dependencies share: an id that other jobs name in their dependency lists, and the
 * host (listener, task manager, parameters) that the job manager attaches when the item is queued.
 */
package com.kochava.core.job.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.job.job.internal.JobListener;
import com.kochava.core.task.manager.internal.TaskManagerApi;

@AnyThread
public interface JobItemApi<JobHostParametersType>
{
    @NonNull
    String getId();

    void attach(@NonNull JobListener<JobHostParametersType> listener,
                @NonNull TaskManagerApi taskManager,
                @NonNull JobHostParametersType params);

    /**
     * Stops the item: pending delays and time outs are dropped and it no longer reports back.
     */
    void cancel();
}
