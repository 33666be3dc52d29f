/*
 * Ties the sport hub fragment into Hilt. Either onAttach overload wraps the host context once and
 * then injects the SportHubFragment subclass, through a component manager that is created lazily
 * under a lock. getContext hands out that wrapper while a host context exists. The inflater and
 * the default ViewModel factory are wrapped too, so inflated views and view models draw on the
 * same component.
 */
package com.dravirel.presentation.hubpage.sport;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.hubpage.BaseHubFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Only SportHubFragment can extend this usefully, because inject casts this to that type and any
 * other subclass fails the cast.
 */
public abstract class Hilt_SportHubFragment extends BaseHubFragment implements GeneratedComponentManagerHolder {
    /**
     * The {@link ContextWrapper} bound to this fragment's Hilt component, returned by
     * {@link #getContext()}.
     */
    public ContextWrapper componentContext;

    /**
     * Whether {@link #getContext()} keeps returning the {@code componentContext} even when the
     * fragment has no host context.
     */
    public boolean contextFixDisabled;

    /**
     * Volatile so that, under the double-checked lock in componentManager, a non-null read always
     * means a fully built manager.
     */
    public volatile FragmentComponentManager componentManagerField;

    public final Object componentLock = new Object();

    /**
     * Makes inject idempotent: only the first call reaches the injector.
     */
    public boolean injected = false;

    /**
     * Keeps the first wrapper for the rest of the instance's life; later calls do nothing once
     * componentContext is set.
     */
    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The unlocked null check avoids locking after the first call, and the second check under the
     * lock keeps the manager unique when threads race.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerField == null) {
            synchronized (componentLock) {
                if (componentManagerField == null) {
                    componentManagerField = createComponentManager();
                }
            }
        }
        return componentManagerField;
    }

    @Override
    public Context getContext() {
        // Returns null for a detached fragment unless the context-fix flag was read as true; in
        // every other case the wrapper is created if needed and returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to Hilt so view models for this fragment are created with
        // their dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Raised before injecting, so a re-entrant call sees true and returns at once.
            injected = true;
            ((SportHubFragment_GeneratedInjector) generatedComponent()).injectSportHubFragment((SportHubFragment) UnsafeCasts.<SportHubFragment>unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The host context must be in place, hence super first, before the wrapper is built from
        // it.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment rather than the bare host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Throws on a second attach whose activity differs from the one behind the existing
        // wrapper; a null wrapper always passes.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Only after the check passes are the wrapper built and the fields injected.
        ensureContextWrapper();
        inject();
    }
}
