/*
 * Base for a JobService whose fields Hilt injects when the service is created. onCreate runs
 * inject, which takes the component from a ServiceComponentManager, casts it to
 * LatestNewsAppWidgetUpdaterJob_GeneratedInjector and injects the concrete job. The manager is
 * created lazily with double-checked locking on componentManagerLock. The injected flag prevents
 * repeat injection.
 */
package com.dravirel.presentation.appwidget;

import android.app.job.JobService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LatestNewsAppWidgetUpdaterJob extends JobService implements GeneratedComponentManagerHolder
{
    /**
     * Marked volatile so that a manager built under the lock is visible to threads that read the
     * field without taking it, as the first null check does.
     */
    public volatile ServiceComponentManager componentManagerCache;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_LatestNewsAppWidgetUpdaterJob()
    {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public ServiceComponentManager createComponentManager()
    {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent()
    {
        return this.componentManager().generatedComponent();
    }

    public void inject()
    {
        if (!this.injected) {
            this.injected = true;
            ((LatestNewsAppWidgetUpdaterJob_GeneratedInjector) this.generatedComponent()).injectLatestNewsAppWidgetUpdaterJob(((LatestNewsAppWidgetUpdaterJob) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    @CallSuper
    public void onCreate()
    {
        // Injection comes before super.onCreate, so anything the superclass does during creation
        // already sees the injected fields.
        this.inject();
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager()
    {
        // The unlocked check skips synchronization once the manager exists. The second check,
        // under the lock, stops two threads that both saw null from each building a manager.
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = this.createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }
}
