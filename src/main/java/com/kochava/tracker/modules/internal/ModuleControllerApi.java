package com.kochava.tracker.modules.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.task.manager.internal.TaskManagerApi;
import com.kochava.tracker.job.internal.DependencyApi;
import com.kochava.tracker.job.internal.JobApi;

/**
 * Module controller which can be passed to the controllers of other modules
 * for communication.
 */
@AnyThread
public interface ModuleControllerApi
{
    /**
     * The task manager, which can be used by the module.
     *
     * @return The task manager.
     */
    @NonNull TaskManagerApi getTaskManager();

    /**
     * Queues a new job to the job queue.
     * <p>
     * Note: Jobs should not be queued outside of the task manager queue.
     *
     * @param jobItem The item to track.
     */
    void queueJob(@NonNull JobApi jobItem);

    /**
     * Queues a dependency to the job queue.
     * <p>
     * Dependencies should always be queued before their parent.
     *
     * @param dependencyItem The dependency to queue.
     */
    void queueDependency(@NonNull DependencyApi dependencyItem);

    /**
     * Get the application context.
     *
     * @return The context.
     */
    @NonNull Context getContext();
}
