/*
 * Base of the dependencies: initialize gives the state before the first update, update decides
 * met or not, and onIsMetUpdated hears each change. A not met result with a delay is updated again when the delay has passed, and
 * updateAll asks the host for a new pass (when the condition may have changed).
 */
package com.kochava.core.job.dependency.internal;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.job.internal.JobListener;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.task.manager.internal.TaskManagerApi;

@AnyThread
public abstract class Dependency<JobHostParametersType>
        implements DependencyApi<JobHostParametersType>
{
    @NonNull
    private final String id;
    @NonNull
    private final ClassLoggerApi logger;
    private JobListener<JobHostParametersType> listener = null;
    private TaskManagerApi taskManager = null;
    private JobHostParametersType params = null;
    private boolean initialized = false;
    private volatile boolean met = false;
    private long delayUntilMillis = 0;
    private final Runnable delayedUpdate = this::onDelayEnded;

    public Dependency(@NonNull final String id, @NonNull final ClassLoggerApi logger)
    {
        this.id = id;
        this.logger = logger;
    }

    @WorkerThread
    public abstract DependencyConfigApi initialize(@NonNull JobHostParametersType params);

    @NonNull
    @WorkerThread
    public abstract DependencyResultApi update(@NonNull JobHostParametersType params);

    /**
     * Told on each change of the met state, after the change.
     */
    @WorkerThread
    public void onIsMetUpdated(@NonNull final JobHostParametersType params, final boolean isMet)
    {
    }

    @NonNull
    @Override
    public final String getId()
    {
        return id;
    }

    @Override
    public final synchronized void attach(@NonNull final JobListener<JobHostParametersType> listener,
                                          @NonNull final TaskManagerApi taskManager,
                                          @NonNull final JobHostParametersType params)
    {
        this.listener = listener;
        this.taskManager = taskManager;
        this.params = params;
    }

    @Override
    public final synchronized void cancel()
    {
        if (taskManager != null) {
            taskManager.getPrimaryThreadHandler().removeCallbacks(delayedUpdate);
        }
        listener = null;
    }

    @Override
    public final boolean isMet()
    {
        return met;
    }

    @Override
    @WorkerThread
    public final synchronized void evaluate()
    {
        if (params == null) {
            return;
        }
        if (!initialized) {
            initialized = true;
            met = initialize(params).isDefaultMet();
        }
        if (System.currentTimeMillis() < delayUntilMillis) {
            return;
        }
        final DependencyResultApi result = update(params);
        final boolean wasMet = met;
        met = result.isMet();
        if (wasMet != met) {
            logger.trace("Dependency " + id + (met ? " is met" : " is not met"));
            onIsMetUpdated(params, met);
        }
        if (!met && result.getDelayMillis() >= 0 && taskManager != null) {
            delayUntilMillis = System.currentTimeMillis() + result.getDelayMillis();
            taskManager.getPrimaryThreadHandler().postDelayed(delayedUpdate, result.getDelayMillis());
        }
    }

    private synchronized void onDelayEnded()
    {
        delayUntilMillis = 0;
        updateAll();
    }

    /**
     * Asks the host for a new pass over its dependencies and jobs.
     */
    public final void updateAll()
    {
        final JobListener<JobHostParametersType> listener = this.listener;
        if (listener != null) {
            listener.update();
        }
    }
}
