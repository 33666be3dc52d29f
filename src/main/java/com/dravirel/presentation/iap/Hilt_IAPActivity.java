/*
 * Connects IAPActivity to Hilt. The constructor registers a listener that injects the activity
 * once a context is available, using an ActivityComponentManager that is created lazily under a
 * lock. onCreate takes the SavedStateHandleHolder from that manager and supplies default creation
 * extras when it is invalid, and onDestroy clears it. The default ViewModel factory is wrapped so
 * that view models also come from the component.
 */
package com.dravirel.presentation.iap;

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

/**
 * inject casts this to IAPActivity, so only that subclass can extend this base without failing the
 * cast.
 */
public abstract class Hilt_IAPActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile and set at most once, under componentLock, by componentManager.
     */
    public volatile ActivityComponentManager componentManagerField;

    public final Object componentLock = new Object();

    /**
     * Keeps injection to one time even if context-available listeners fire more than once.
     */
    public boolean injected = false;

    public Hilt_IAPActivity() {
        super();
        // The listener is registered during construction, so it is already in place when a context
        // first becomes available.
        initHiltInternal();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The second null check inside the lock stops two threads from each creating a manager.
        if (componentManagerField == null) {
            synchronized (componentLock) {
                if (componentManagerField == null) {
                    componentManagerField = createComponentManager();
                }
            }
        }
        return componentManagerField;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((IAPActivity_GeneratedInjector) generatedComponent()).injectIAPActivity((IAPActivity) UnsafeCasts.<IAPActivity>unsafeCast(this));
        }
    }

    // Injects as soon as a context becomes available to the activity.
    public final void initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the holder is set up once the base activity has been
        // created.
        initSavedStateHandle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application is not a component manager, hence the null
        // check before clearing.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final void initSavedStateHandle() {
        // Only an application that implements GeneratedComponentManager leads to a holder;
        // otherwise the field is left null.
        if (getApplication() instanceof GeneratedComponentManager<?>) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid, so a holder that is
            // already valid keeps its existing extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
}
