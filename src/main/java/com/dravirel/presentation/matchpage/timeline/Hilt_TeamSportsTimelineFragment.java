/*
 * Connects TeamSportsTimelineFragment to dependency injection and keeps the context it hands out
 * tied to that injection. On either attach callback, initContextWrapper caches a wrapper around
 * the host context. Then inject asks the lazily built component to fill the subclass's fields, and
 * it does so only once. getContext, onGetLayoutInflater and the default view model factory all
 * route through this fragment's component. componentManager is shared by every path and is created
 * at most once, under a lock.
 */
package com.dravirel.presentation.matchpage.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.BaseComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TeamSportsTimelineFragment<T> extends BaseComposeFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and never cleared, so a later attach to the same activity reuses
     * it.
     */
    public ContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final void initContextWrapper() {
        // Both fields are written only on the first call, so contextFixDisabled is read once,
        // together with the wrapper.
        if (contextWrapper == null) {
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
        // Double-checked locking. The volatile read skips the lock once the manager exists, and
        // the inner check stops two threads that both saw null from each building a manager.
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
            // The flag is set before the injector call, so a second attach callback through either
            // overload does not inject again.
            injected = true;
            ((TeamSportsTimelineFragment_GeneratedInjector) generatedComponent())
                    .injectTeamSportsTimelineFragment(UnsafeCasts.<TeamSportsTimelineFragment>unsafeCast(this));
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
        // A second attach is accepted only when the cached wrapper resolves to this same activity;
        // a different activity makes the check fail.
        Preconditions.checkState(wrapper == null ||  FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // After detach this returns null, unless the fix flag is disabled, in which case the
        // cached wrapper keeps being returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built on each call, separate from contextWrapper, so views inflated
        // here resolve through this fragment's component.
        return inflater.cloneInContext( FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
