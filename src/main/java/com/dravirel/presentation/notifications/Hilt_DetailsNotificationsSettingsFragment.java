/*
 * Sits between BaseNotificationsFragment and DetailsNotificationsSettingsFragment and connects the
 * fragment to dependency injection. When the fragment attaches, initContextWrapper caches a
 * wrapper around the host context and inject fills the subclass's fields once from a lazily built
 * component. getContext, onGetLayoutInflater and the default view model factory are overridden so
 * lookups through them reach this fragment's component. All of these paths share the same wrapper,
 * manager and injected flag.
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

public abstract class Hilt_DetailsNotificationsSettingsFragment extends BaseNotificationsFragment implements GeneratedComponentManagerHolder {
    /**
     * Cached on the first attach and kept until the fragment is gone; nothing here resets it.
     */
    public ContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Runs only while the wrapper is null, so the fix flag is read once and stays fixed
            // afterwards.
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
        // Wraps the base fragment's factory, so view models this fragment obtains through its
        // default factory go through the injection-aware factory first.
        return  DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public  FragmentComponentManager createComponentManager() {
        return new  FragmentComponentManager(this);
    }

    @Override
    public final  FragmentComponentManager componentManager() {
        // Volatile field plus double-checked lock: the first caller builds the manager and later
        // callers read it without locking.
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
        if (!injected) {
            // Marking the flag before calling the injector keeps injection to a single run across
            // both attach overloads.
            injected = true;
            ((DetailsNotificationsSettingsFragment_GeneratedInjector) generatedComponent())
                    .injectDetailsNotificationsSettingsFragment(UnsafeCasts.<DetailsNotificationsSettingsFragment>unsafeCast(this));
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
        // The cached wrapper must belong to the activity being attached; a fragment that survives
        // into a new activity fails this check.
        Preconditions.checkState(wrapper == null ||  FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // When the fix is active and the base fragment has no context, callers get null instead of
        // a wrapper around a stale context.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with its own new wrapper, distinct from contextWrapper, so inflated
        // views resolve through this fragment.
        return inflater.cloneInContext( FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
