/*
 * Connects this hub fragment to Hilt injection. On attach it wraps the host context in a wrapper
 * bound to the fragment's component, then injects the FamilyHubFragment subclass once, through a
 * component manager that is built lazily and shared by generatedComponent and inject. The layout
 * inflater and the default ViewModel factory are wrapped the same way, so views and view models
 * made for this fragment draw on the same component.
 */
package com.dravirel.presentation.hubpage.family;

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
 * Meant to be extended only by FamilyHubFragment: inject casts this instance to that type, so any
 * other subclass fails the cast at attach time.
 */
public abstract class Hilt_FamilyHubFragment extends BaseHubFragment implements GeneratedComponentManagerHolder {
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
     * Written once by componentManager; volatile so a thread that reads it as non-null also sees
     * the fully built manager.
     */
    public volatile FragmentComponentManager componentManagerField;

    /**
     * Lock that guards the one-time creation of componentManagerField.
     */
    public final Object componentLock = new Object();

    /**
     * Set before the injector runs, so repeated onAttach calls inject only once per instance.
     */
    public boolean injected = false;

    /**
     * Runs its body only while componentContext is null, so the first host context seen is kept
     * even if a later one differs.
     */
    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read together with the wrapper, so it stays false until the first
            // wrapper exists.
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
     * Double-checked locking: the outer read skips the lock once the manager exists, and the inner
     * check stops two racing threads from each creating one.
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
        // With no host context and the flag false, null is returned as for a detached fragment;
        // otherwise the wrapper is built on demand and returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    /**
     * Wraps the default factory so view models requested from this fragment can be built with
     * injected dependencies.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the injector call, so a nested or later call does not inject
            // a second time.
            injected = true;
            ((FamilyHubFragment_GeneratedInjector) generatedComponent()).injectFamilyHubFragment((FamilyHubFragment) UnsafeCasts.<FamilyHubFragment>unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super runs first so the host context exists before ensureContextWrapper reads it.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater under a component-bound wrapper, so views inflated for this fragment
        // see the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Passes on a first attach, when no wrapper exists yet; fails the state check if the
        // earlier wrapper belongs to a different activity, as when one instance is reattached to a
        // new host.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
