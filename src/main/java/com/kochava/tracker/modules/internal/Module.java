/*
 * Base of the tracker's modules (the tracker, events, engagement): holds the controller that the
 * module works through. Setting a controller starts the module on it, clearing it shuts the module
 * down; jobs and dependencies queued without a controller are dropped with a warning.
 */
package com.kochava.tracker.modules.internal;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.job.internal.DependencyApi;
import com.kochava.tracker.job.internal.JobApi;

@AnyThread
public abstract class Module<T extends ModuleControllerApi>
        implements ModuleApi<T>
{
    @NonNull
    public final Object lock = new Object();
    @NonNull
    private final ClassLoggerApi logger;
    @Nullable
    private T controller = null;

    public Module(@NonNull final ClassLoggerApi logger)
    {
        this.logger = logger;
    }

    public abstract void startModule(@NonNull Context context);

    public abstract void shutdownModule();

    @Override
    public final void setController(@Nullable final T moduleController)
    {
        synchronized (lock) {
            controller = moduleController;
            if (moduleController != null) {
                startModule(moduleController.getContext());
            } else {
                shutdownModule();
            }
        }
    }

    @Nullable
    @Override
    public final T getController()
    {
        synchronized (lock) {
            return controller;
        }
    }

    public final void queueJob(@NonNull final JobApi job)
    {
        synchronized (lock) {
            if (controller == null) {
                logger.warn("Cannot queue job " + job.getId() + ", the module is not started");
                return;
            }
            controller.queueJob(job);
        }
    }

    public final void queueDependency(@NonNull final DependencyApi dependency)
    {
        synchronized (lock) {
            if (controller == null) {
                logger.warn("Cannot queue dependency " + dependency.getId() + ", the module is not started");
                return;
            }
            controller.queueDependency(dependency);
        }
    }
}
