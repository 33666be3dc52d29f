/*
 * Base for BaseArticlesActivity that ties Hilt injection and Hilt-aware ViewModel creation to the
 * activity lifecycle. The constructor registers a context-available listener. The listener injects
 * during the activity's onCreate, before initSavedStateHandle runs. initSavedStateHandle takes a
 * SavedStateHandleHolder from the lazily built ActivityComponentManager, and onDestroy clears that
 * holder.
 */
package com.dravirel.presentation.article;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseArticlesActivity extends BaseActivity implements GeneratedComponentManagerHolder
{
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentManagerLock;
    public boolean injected;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_BaseArticlesActivity()
    {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The listener has to be in place before the framework dispatches context availability in
        // onCreate, which is why it is registered from the constructor.
        this.registerContextListener();
    }

    public ActivityComponentManager createComponentManager()
    {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent()
    {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Wraps the default factory so Hilt-aware ViewModels are created from the activity
        // component, with the superclass factory passed in as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject()
    {
        if (!this.injected) {
            this.injected = true;
            ((BaseArticlesActivity_GeneratedInjector) this.generatedComponent()).injectBaseArticlesActivity(((BaseArticlesActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the context listener has already injected and the
        // component manager can be used.
        this.initSavedStateHandle();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The holder stays null when initSavedStateHandle skipped it, so the null check keeps
        // onDestroy from failing in that case.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public final void registerContextListener()
    {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context)
            {
                Hilt_BaseArticlesActivity.this.inject();
            }
        });
    }

    public final void initSavedStateHandle()
    {
        // The holder is only fetched when the application is a GeneratedComponentManager.
        // Otherwise savedStateHandleHolder stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // When the holder reports itself invalid, it is given this activity's default
            // ViewModel creation extras.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager()
    {
        // Double-checked locking: the volatile read avoids the lock once the manager exists, and
        // the inner check ensures only one manager is ever created.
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
