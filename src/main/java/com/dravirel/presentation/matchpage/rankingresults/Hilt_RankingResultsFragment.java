/*
 * Adds Hilt field injection to the ranking results fragment on top of the top-ad binding base
 * class. The first attach builds a context wrapper linked to this fragment, then the fragment's
 * component injects its fields through a component manager created once on demand. getContext,
 * inflated views and default ViewModel creation all resolve through that wrapper or component.
 * Because the wrapper is never rebuilt, the fragment must not be reattached to a different
 * activity, and the attach check enforces this.
 */
package com.dravirel.presentation.matchpage.rankingresults;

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

public abstract class Hilt_RankingResultsFragment<BINDING extends ViewDataBinding> extends BaseTopAdSimpleFragment<BINDING> implements GeneratedComponentManagerHolder {
    /**
     * Single wrapper around the first base context; getContext and the reattach check both rely on
     * it.
     */
    public ContextWrapper contextWrapper;

    /**
     * Set alongside the wrapper; when false, getContext hides the wrapper once the fragment is
     * detached.
     */
    public boolean fragmentGetContextFixDisabled;

    /**
     * Lazily assigned once; volatile lets readers outside the lock see the finished instance.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public void inject() {
        // Injection happens once per fragment instance, however many attach callbacks arrive.
        if (!this.injected) {
            this.injected = true;
            ((RankingResultsFragment_GeneratedInjector) generatedComponent()).injectRankingResultsFragment((RankingResultsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // findActivity walks the wrapper back to its activity; a different activity means the
        // fragment was kept across hosts, so this throws.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Same order as the Activity overload: build the wrapper first, then inject, because
        // injection goes through the component.
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null for a detached fragment unless the fix is disabled, in which case the
        // earlier wrapper is returned.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater's context carries the component, so views inflated from it can be
        // injected.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Uses super.getContext() so this method does not call itself through the getContext
            // override.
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
            // Only the thread that still finds null after taking the lock creates the manager, so
            // there is only ever one.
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
        // Falls back to the base factory for ViewModels that the Hilt fragment factory does not
        // create.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
