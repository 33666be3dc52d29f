/*
 * Connects NotificationActivity, which builds on BaseActivity, to dependency injection. The
 * constructor registers a listener that injects the subclass's fields once the activity's context
 * is available. The component comes from a manager that is built lazily under a lock. onCreate
 * then sets up a SavedStateHandleHolder from that manager, and onDestroy clears it. The default
 * view model factory is wrapped so view models go through the activity's component.
 */
package com.dravirel.presentation.notifications;

import android.app.Application;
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

public abstract class Hilt_NotificationActivity extends BaseActivity implements GeneratedComponentManagerHolder  {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Stays null when the application is not a component manager; onDestroy relies on that null
     * check.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public boolean injected = false;

    public Hilt_NotificationActivity() {
        // Registered in the constructor so injection runs as soon as the context is available
        // during onCreate, before code after super.onCreate runs.
        registerContextListener();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Calls inject only once; the injected flag turns any repeated context callback
                // into a no-op.
                inject();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked locking on a volatile field: only the first caller builds the
            // manager, and others see the finished object.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Set first, so injection happens once even if inject is called again.
            injected = true;
            ((NotificationActivity_GeneratedInjector) generatedComponent())
                    .injectNotificationActivity(UnsafeCasts.<NotificationActivity>unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context listener has already injected the
        // activity.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers activities whose application skipped holder setup.
        if(savedStateHandleHolder != null){
            savedStateHandleHolder.clear();
        }
    }

    public final void initSavedStateHandleHolder() {
        Application application = getApplication();
        // Only an application that is itself a component manager gets a holder; otherwise the
        // field stays null.
        if (application instanceof GeneratedComponentManager) {
            savedStateHandleHolder =
                    ((ActivityComponentManager) componentManager()).getSavedStateHandleHolder();
            // An invalid holder is given this activity's default view model creation extras before
            // use.
            if(savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
}
