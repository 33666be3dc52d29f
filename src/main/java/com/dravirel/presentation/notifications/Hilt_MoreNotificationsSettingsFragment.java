/*
 * Connects MoreNotificationsSettingsFragment, which builds on BaseNotificationsFragment, to
 * dependency injection. The first attach creates and caches a context wrapper, then injects the
 * subclass once through a component manager made on first use. Context requests, inflated views
 * and view model creation are routed through wrappers or factories tied to this fragment's
 * component. The wrapper, manager and injected flag are set once and shared by all of these paths.
 */
package com.dravirel.presentation.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MoreNotificationsSettingsFragment extends BaseNotificationsFragment implements GeneratedComponentManagerHolder {
    /**
     * Holds the wrapper returned by getContext; it is built once and reused for the fragment's
     * lifetime.
     */
    public ContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * final, so subclasses cannot change when the wrapper and flag are first captured.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Both values come from the base context; they are written together and only the first
            // time.
            contextWrapper =  FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled =  FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return  DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public  FragmentComponentManager createComponentManager() {
        return new  FragmentComponentManager(this);
    }

    @Override
    public final  FragmentComponentManager componentManager() {
        // The lock is taken only while the manager is still null; the inner check keeps concurrent
        // first calls from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // Repeated calls, from a second attach overload or a reattach, return without touching the
        // component.
        if (!injected) {
            injected = true;
            ((MoreNotificationsSettingsFragment_GeneratedInjector) generatedComponent())
                    .injectMoreNotificationsSettingsFragment(UnsafeCasts.<MoreNotificationsSettingsFragment>unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = contextWrapper;
        // Reattaching to the activity that owns the cached wrapper passes; any other activity
        // makes the state check fail.
        Preconditions.checkState(wrapper == null ||  FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // A detached fragment returns null while the fix is active; with the fix disabled the
        // cached wrapper is handed out even after detach.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every call wraps the inflater anew so views created in this fragment can reach its
        // component.
        return inflater.cloneInContext( FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
