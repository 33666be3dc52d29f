/*
 * Base for AuthenticationActivity that sets up Hilt injection and Hilt-aware ViewModel creation.
 * Injection runs from a context-available listener added in the constructor, so it happens while
 * the activity's onCreate runs and before initSavedStateHandle. The SavedStateHandleHolder comes
 * from an ActivityComponentManager built lazily under componentManagerLock. It is cleared in
 * onDestroy.
 */
package com.dravirel.presentation.authentication;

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

public abstract class Hilt_AuthenticationActivity extends BaseActivity implements GeneratedComponentManagerHolder
{
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentManagerLock;
    public boolean injected;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_AuthenticationActivity()
    {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registering the listener here, before any lifecycle callback, means it is present when
        // context availability is dispatched.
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
        // The superclass factory is passed to Hilt as the delegate, and the result is a factory
        // that can build ViewModels from the activity component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject()
    {
        if (!this.injected) {
            this.injected = true;
            ((AuthenticationActivity_GeneratedInjector) this.generatedComponent()).injectAuthenticationActivity(((AuthenticationActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, because by then the listener has injected and the activity's
        // creation extras are available.
        this.initSavedStateHandle();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The holder is only assigned when the application is a GeneratedComponentManager.
        // Otherwise it is null here and nothing is cleared.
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
                Hilt_AuthenticationActivity.this.inject();
            }
        });
    }

    public final void initSavedStateHandle()
    {
        // Only an application that is a GeneratedComponentManager can supply the holder. With any
        // other application the field is left null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // A holder that reports itself invalid is given this activity's default ViewModel
            // creation extras.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager()
    {
        // The first unlocked check keeps the common path lock-free. The locked recheck stops two
        // threads that both saw null from each creating a manager.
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
