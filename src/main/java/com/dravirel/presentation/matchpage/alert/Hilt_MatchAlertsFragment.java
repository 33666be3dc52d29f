/*
 * Connects the match alerts fragment to Hilt dependency injection. On attach it builds a context
 * wrapper that knows the fragment's component, then lazily creates a fragment component manager
 * and has its component inject the fragment's fields. getContext, the layout inflater and the
 * default ViewModel factory all go through that wrapper or component, so later lookups resolve
 * against the same component. Injection must follow attach, because the component manager needs
 * the host activity.
 */
package com.dravirel.presentation.matchpage.alert;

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

public abstract class Hilt_MatchAlertsFragment<T> extends BaseComposeFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Built once by ensureContextWrapper and kept afterwards; onAttach(Activity) checks that a
     * later host activity matches the one it wraps.
     */
    public ContextWrapper contextWrapper;

    /**
     * Read from the base context at the same moment the wrapper is built; when true, getContext
     * keeps returning the wrapper even once the fragment is detached.
     */
    public boolean fragmentGetContextFixDisabled;

    /**
     * volatile so that the unsynchronized first null check in componentManager sees a fully
     * constructed manager that another thread published.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public void inject() {
        // Both onAttach overloads call inject, and a fragment can be attached again, so this flag
        // limits injection to the first call.
        if (!this.injected) {
            this.injected = true;
            ((MatchAlertsFragment_GeneratedInjector) generatedComponent()).injectMatchAlertsFragment((MatchAlertsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a different activity would still hold a wrapper around the old
        // one, so this throws IllegalStateException instead.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a detached fragment returns null like a plain fragment instead of
        // the wrapper built during an earlier attach.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this cloned inflater get a wrapped context, so they can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Uses super.getContext() because the overridden getContext calls back into this
            // method.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: only the first caller creates the manager, and later callers
            // return without taking the lock.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so ViewModels that Hilt knows are built with injected
        // dependencies, and other ViewModels fall back to the base factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
