/*
 * Adds Hilt field injection to the lineup fragment while keeping the top-ad binding base class.
 * The first attach creates a context wrapper tied to this fragment and then injects through a
 * lazily built fragment component manager. Context lookups, layout inflation and ViewModel
 * creation are routed through that wrapper or component. The wrapper and the injected flag are set
 * once and never reset, so the fragment stays bound to the first activity it was attached to.
 */
package com.dravirel.presentation.matchpage.lineup.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.matchpage.BaseTopAdSimpleFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LineupFragment<BINDING extends ViewDataBinding> extends BaseTopAdSimpleFragment<BINDING> implements GeneratedComponentManagerHolder {
    /**
     * Set by ensureContextWrapper on first use and reused on every later getContext call.
     */
    public ContextWrapper contextWrapper;

    /**
     * Captured together with contextWrapper; it decides whether getContext may still return the
     * wrapper after the base context is gone.
     */
    public boolean fragmentGetContextFixDisabled;

    /**
     * Written under componentManagerLock; volatile makes the lock-free read in componentManager
     * see a complete object.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public void inject() {
        // Setting the flag before the call means an exception during injection is not retried by
        // the second onAttach overload.
        if (!this.injected) {
            this.injected = true;
            ((LineupFragment_GeneratedInjector) generatedComponent()).injectLineupFragment((LineupFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when this is the first attach or the same activity returns; a different activity
        // trips the check and throws.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The Context overload repeats the setup because either onAttach entry point can be the
        // one that runs.
        inject();
    }

    @Override
    public Context getContext() {
        // A null base context with the fix enabled means the fragment is detached, so null is
        // returned rather than a wrapper for a gone host.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned, not changed, so the inflater the parent returned keeps its own
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Calling super here avoids recursion through the overridden getContext.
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
            // Locks only when the manager is still null; the second check stops two threads from
            // each creating a manager.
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
        // Delegates to Hilt's fragment factory with the base factory as the fallback for
        // ViewModels it does not handle.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
