/*
 * Hooks the product fragment into Hilt. On attach it builds, once per instance, a context wrapper
 * bound to the fragment's component and then injects the ProductFragment subclass a single time
 * through a lazily created component manager. getContext returns that wrapper while a host is
 * present, and the inflater and the default ViewModel factory are wrapped so that views and view
 * models resolve dependencies from the same component. The data-binding type parameters are passed
 * straight through to BaseDataBindingFragment.
 */
package com.dravirel.presentation.iap;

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

/**
 * T and BINDING are only forwarded to the superclass; inject casts this to ProductFragment, so any
 * other subclass fails at attach time.
 */
public abstract class Hilt_ProductFragment<T, BINDING extends ViewDataBinding> extends BaseDataBindingFragment<T, BINDING> implements GeneratedComponentManagerHolder {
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
     * Volatile so that the double-checked lock in componentManager never exposes a partly built
     * manager.
     */
    public volatile FragmentComponentManager componentManagerField;

    public final Object componentLock = new Object();

    /**
     * Ensures the injector runs once even though both onAttach overloads call inject.
     */
    public boolean injected = false;

    /**
     * The first call fixes both the wrapper and the context-fix flag; later calls leave them
     * untouched.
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

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked read avoids locking on every call; the locked re-check keeps one manager
        // when threads race.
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
        // A detached fragment gets null unless the flag was read as true; otherwise the wrapper is
        // built if missing and returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models for this fragment receive injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Flag is raised before injecting, so nested or repeated calls return without injecting
        // again.
        if (!injected) {
            injected = true;
            ((ProductFragment_GeneratedInjector) generatedComponent()).injectProductFragment((ProductFragment) UnsafeCasts.<ProductFragment>unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super must run first so that a host context exists when the wrapper is built.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper tied to this fragment, so inflated views reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Throws if a wrapper already exists for a different activity; the first attach, with a
        // null wrapper, always passes.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The wrapper is built and fields injected only after the check succeeds.
        ensureContextWrapper();
        inject();
    }
}
