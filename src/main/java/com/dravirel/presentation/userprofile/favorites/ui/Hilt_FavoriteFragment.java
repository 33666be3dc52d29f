/*
 * Gives FavoriteFragment its Hilt wiring: a lazily created FragmentComponentManager, a context
 * wrapper that exposes the fragment's component, one-time member injection, a Hilt-aware ViewModel
 * factory and an inflater bound to the component. Both onAttach overloads call initContextWrapper
 * before inject, so the wrapper exists before injection runs. getContext and onGetLayoutInflater
 * then hand out that wrapper, or a new wrapper around the inflater, instead of the plain context.
 * The type parameter T is passed straight to BaseComposeFragment and is not used here.
 */
package com.dravirel.presentation.userprofile.favorites.ui;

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

public abstract class Hilt_FavoriteFragment<T> extends BaseComposeFragment<T> implements GeneratedComponentManagerHolder {
    // Holds the ContextWrapper reference if it is initialized.
    public ContextWrapper contextWrapper;

    /**
     * Read once, alongside creation of the wrapper. When true, getContext keeps taking the wrapper
     * path even after the fragment's own context has become null.
     */
    public boolean isGetContextFixDisabled;

    // Generated Hilt component holder.
    public volatile FragmentComponentManager fragmentComponentManager;

    // Lock used to prevent multiple instantiations of the component.
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * Adds Hilt functionality to the {@link Context} returned by {@link #getContext()}.
     */
    public final void initContextWrapper() {
        // The wrapper is created only once. Later calls, including every getContext after attach,
        // reuse the first wrapper and the flag that was read with it.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (fragmentComponentManager == null) {
            synchronized (componentManagerLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = createComponentManager();
                }
            }
        }
        return fragmentComponentManager;
    }

    /**
     * Creates a new component manager {@link FragmentComponentManager}.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, super.getContext() is null and null is returned, unless the flag
        // disables this check, in which case the wrapper path is taken instead.
        if (super.getContext() == null && !isGetContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    // Inflate views with the Hilt context wrapper.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapper lets views inflated for this fragment reach the
        // fragment's component through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Same scheme as the Activity: Hilt's fragment factory handles Hilt view models and
        // delegates the rest to the base class factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Hilt injection occurs in onAttach, so we
     * need to manage some state to ensure the injection only happens once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((FavoriteFragment_GeneratedInjector) generatedComponent())
                    .injectFavoriteFragment(UnsafeCasts.<FavoriteFragment>unsafeCast(this));
        }
    }

    /**
     * This overload takes an Activity. Besides the wrapper and injection steps of the Context
     * overload, it checks that a re-attached fragment still belongs to the same Activity.
     */
    @SuppressWarnings("deprecation")
    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper from an earlier attach is kept rather than rebuilt. It must therefore point at
        // this same Activity, or the fragment would keep using the old Activity's context and
        // component.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        // Runs after initContextWrapper. The injected flag makes any later onAttach skip member
        // injection.
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }
}
