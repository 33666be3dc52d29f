/*
 * Adds Hilt field injection to the match page live comment feed fragment and exposes the feed
 * ViewModel through getViewModel. On the first attach it wraps the base context with one that can
 * reach the fragment's component. It then injects fields through a fragment component manager,
 * which is created once behind a lock. Layout inflation, getContext and the default ViewModel
 * factory all use that wrapper or component, so views and ViewModels resolve dependencies from the
 * same place.
 */
package com.dravirel.presentation.matchpage.livecomment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentFeedFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import org.jetbrains.annotations.NotNull;

public abstract class Hilt_MatchPageLiveCommentFeedFragment extends BaseLiveCommentFeedFragment implements GeneratedComponentManagerHolder {
    /**
     * Created lazily and never cleared; onAttach(Activity) uses it to detect reattachment to
     * another activity.
     */
    public ContextWrapper contextWrapper;

    /**
     * Taken from the base context when the wrapper is built; controls what getContext returns once
     * the base context is null.
     */
    public boolean fragmentGetContextFixDisabled;

    /**
     * volatile because componentManager reads this field before taking the lock.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Private lock object for componentManager, so outside code that locks on the fragment cannot
     * block manager creation.
     */
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public void inject() {
        // Guards against a second injection when both onAttach variants run, or when the fragment
        // is attached again.
        if (!this.injected) {
            this.injected = true;
            ((MatchPageLiveCommentFeedFragment_GeneratedInjector) generatedComponent()).injectMatchPageLiveCommentFeedFragment((MatchPageLiveCommentFeedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs after super.onAttach and before the wrapper is reused, so a mismatched activity
        // throws before any injection uses the old wrapper.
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
        // With the fix on, a detached fragment reports null; with it off, the wrapper from the
        // first attach is still returned.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every inflation gets a fresh wrapper around the inflater's context, unlike getContext,
        // which reuses one wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // super.getContext() is read directly; the overridden getContext would call back into
            // this method.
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
            // Example: two threads both see null, one enters the lock and creates the manager, and
            // the other rechecks, finds it set and skips creation.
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
        // Hilt's fragment factory handles ViewModels it knows and passes the rest to the base
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the base class's live comment feed ViewModel as the general ViewModel type that
     * getViewModel declares.
     */
    @Override
    @NotNull
    public ViewModel getViewModel() {
        return super.getLiveCommentFeedViewModel();
    }
}
