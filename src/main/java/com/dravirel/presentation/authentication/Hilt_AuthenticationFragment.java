/*
 * Base for AuthenticationFragment that injects on attach and gives the fragment a Hilt-aware
 * context. Both onAttach overloads build a ContextWrapper around the host context once and then
 * inject. getContext and onGetLayoutInflater hand out wrapped contexts, so lookups and inflated
 * views resolve against the fragment component. The FragmentComponentManager is created lazily
 * under componentManagerLock. The Activity overload also rejects attaching to a second, different
 * activity.
 */
package com.dravirel.presentation.authentication;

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

public abstract class Hilt_AuthenticationFragment<T, BINDING extends ViewDataBinding> extends BaseDataBindingFragment<T, BINDING> implements GeneratedComponentManagerHolder
{
    /**
     * Set once by ensureContextWrapper and never replaced. For that reason the Activity overload
     * of onAttach refuses a different activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is built. It decides whether getContext may
     * return the wrapper when the host context is gone.
     */
    public boolean contextFixDisabled;
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_AuthenticationFragment()
    {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public final void ensureContextWrapper()
    {
        if (this.contextWrapper == null) {
            // Both values come from super.getContext, the raw host context, because this class's
            // own getContext would return the wrapper.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager()
    {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent()
    {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext()
    {
        // For example, after detach super.getContext() is null. With contextFixDisabled false this
        // returns null. If it was set true on attach, the earlier wrapper is returned instead.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject()
    {
        if (!this.injected) {
            this.injected = true;
            ((AuthenticationFragment_GeneratedInjector) this.generatedComponent()).injectAuthenticationFragment(((AuthenticationFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or the wrapper's activity is this same activity.
        // Otherwise checkState throws with the given message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.ensureContextWrapper();
        // The wrapper must exist before inject, since injection reads the component through the
        // fragment's context.
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context, so views inflated for this fragment can
        // reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager()
    {
        // Double-checked locking on the volatile field: after the first creation, callers return
        // without taking the lock.
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = this.createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }
}
