/*
 * Connects MatchPageDynamicTabFragment, a data-binding fragment typed by T and BINDING, to
 * dependency injection. Attaching caches a context wrapper and then injects the subclass's fields
 * through a component manager that is built lazily and only once. Context lookups, layout
 * inflation and the default view model factory are all rerouted through that component. The
 * wrapper, the manager and the injected flag are shared by the attach, context and inflation
 * paths. They are set once and never reset.
 */
package com.dravirel.presentation.matchpage.webview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.BaseDataBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MatchPageDynamicTabFragment<T, BINDING extends ViewDataBinding> extends BaseDataBindingFragment<T, BINDING> implements GeneratedComponentManagerHolder {
    /**
     * Stays null until the first attach or getContext call, then keeps the same wrapper for the
     * fragment's lifetime.
     */
    public ContextWrapper contextWrapper;

    public boolean contextFixDisabled;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final void initContextWrapper() {
        // The null check makes setup one-time; contextFixDisabled is captured from the same base
        // context as the wrapper.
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
        if (componentManager == null) {
            // The manager is built under the lock, and the repeated null check means a racing
            // thread uses the first manager instead of replacing it.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        // Guards against double injection when both attach overloads run for one attach, or when
        // attach runs again.
        if (!injected) {
            injected = true;
            ((MatchPageDynamicTabFragment_GeneratedInjector) generatedComponent())
                    .injectMatchPageDynamicTabFragment(UnsafeCasts.<MatchPageDynamicTabFragment>unsafeCast(this));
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
        // Fails when the fragment comes back attached to a different activity than the one its
        // cached wrapper was built from.
        Preconditions.checkState(wrapper == null ||  FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a detached fragment reports no context, matching the base
        // fragment; otherwise the stale wrapper is still returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflation gets a fresh wrapper around the inflater, so inflated views can reach
        // this fragment's component.
        return inflater.cloneInContext( FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
