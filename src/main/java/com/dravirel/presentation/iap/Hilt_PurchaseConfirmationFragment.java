/*
 * Links the purchase confirmation fragment to Hilt. Attaching creates, once per instance, a
 * context wrapper bound to the fragment's component, then injects the PurchaseConfirmationFragment
 * subclass one time through a component manager that is built lazily under a lock. getContext
 * returns the wrapper while a host is attached, and both the layout inflater and the default
 * ViewModel factory are routed through the same component. T and BINDING are passed on unchanged
 * to BaseDataBindingFragment.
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
 * inject casts this to PurchaseConfirmationFragment, so that is the only subclass that attaches
 * without a cast failure; the type parameters are simply forwarded.
 */
public abstract class Hilt_PurchaseConfirmationFragment<T, BINDING extends ViewDataBinding> extends BaseDataBindingFragment<T, BINDING> implements GeneratedComponentManagerHolder {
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
     * Written once under componentLock; volatile so the unlocked read in componentManager sees a
     * complete object.
     */
    public volatile FragmentComponentManager componentManagerField;

    public final Object componentLock = new Object();

    /**
     * Stops a second injection, since both onAttach overloads end by calling inject.
     */
    public boolean injected = false;

    /**
     * Nothing changes once componentContext is set, so the first host context seen stays in use
     * for the life of the instance.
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
        // Double-checked locking: the cheap read covers the common case, and the re-check under
        // the lock keeps the manager unique.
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
        // Null for a detached fragment while the flag is false; otherwise the wrapper is lazily
        // created and returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes default view model creation through Hilt so this fragment's view models get their
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Set before the injector call, so any call arriving during or after injection is a no-op.
        if (!injected) {
            injected = true;
            ((PurchaseConfirmationFragment_GeneratedInjector) generatedComponent()).injectPurchaseConfirmationFragment((PurchaseConfirmationFragment) UnsafeCasts.<PurchaseConfirmationFragment>unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Runs super first so the host context is available to ensureContextWrapper.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-bound wrapper so views inflated here resolve
        // through this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Fails the state check when the stored wrapper points at another activity; a first attach
        // always passes.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The wrapper is built and fields injected only once the check has passed.
        ensureContextWrapper();
        inject();
    }
}
