/*
 * Connects the sport live-box fragment to Hilt by swapping its context for one that
 * resolves through a fragment component. It then injects the subclass on attach. A lazily built
 * component manager backs getContext, inflation and injection alike, so they all share one
 * component. Injected members are usable only after onAttach.
 */
package com.dravirel.presentation.hubpage.sport.livebox;

import com.dravirel.presentation.databinding.FragmentSportLiveboxBinding;
import com.dravirel.presentation.scorecenter.livebox.BaseLiveBoxFragment;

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

public abstract class Hilt_SportLiveBoxFragment extends BaseLiveBoxFragment<FragmentSportLiveboxBinding> implements GeneratedComponentManagerHolder {

    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Flips to true just before injecting and stays true, so a detach and reattach never repeats
     * injection.
     */
    public boolean injected = false;

    public ContextWrapper contextWrapper;

    /**
     * Captured once alongside the wrapper and false before that, which makes getContext return
     * null while the fragment has no host.
     */
    public boolean contextFixDisabled;

    // Lazily wraps the host context so it resolves through the fragment component.
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is taken from the raw host context, not from the wrapper just built.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // No host and the fix on gives null. If the fix is disabled, the cached wrapper is handed
        // back even with no host.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes on first attach, since the wrapper is null. A later attach passes only if the
        // wrapper's activity is this same activity instance.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Whichever onAttach overload reaches inject first does the work, and the flag makes the
        // other a no-op.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper around the inflater so inflated views can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((SportLiveBoxFragment_GeneratedInjector) generatedComponent())
                    .injectSportLiveBoxFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The lock is taken only while the manager is unset, and the inner check ensures exactly
        // one manager even if two threads race here.
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory serves Hilt view models from this component and is built on the
        // superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
