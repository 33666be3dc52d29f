/*
 * Prepares a generic feed fragment for the Hilt library, keeping the type parameters T and BINDING
 * as the superclass declares them. When the fragment attaches, the host context is wrapped once
 * and the fragment's component injects the concrete LiveEventNewsFeedFragment. The component comes
 * from a FragmentComponentManager that is created on first demand and reused afterwards. The
 * cached wrapper is returned by getContext and backs the layout inflater, and view models are
 * built through a factory that can provide injected dependencies.
 */
package com.dravirel.presentation.liveevent.news;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.BaseComponentsFeedFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Abstract and generic so the concrete news feed fragment can pick T and a data-binding type;
 * inject casts this to that subclass through UnsafeCasts rather than a checked cast.
 */
public abstract class Hilt_LiveEventNewsFeedFragment<T, BINDING extends ViewDataBinding> extends BaseComponentsFeedFragment<T, BINDING> implements GeneratedComponentManagerHolder {

    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object componentManagerLock = new Object();

    public ContextWrapper contextWrapper;

    /**
     * Read from the same host context as contextWrapper and at the same moment, then kept for the
     * fragment's lifetime; it decides whether getContext may return the wrapper while detached.
     */
    public boolean fragmentGetContextFixDisabled;

    public boolean injected = false;

    /**
     * Called when the Fragment is attached to its parent Activity.
     *
     * @param context context for the fragment.
     * @see androidx.fragment.app.Fragment#onAttach(Context)
     **/
    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    /**
     * Returns the Hilt context wrapper, or null if the Fragment is not attached and the get-context fix is enabled.
     *
     * @return the ContextWrapper used to wrap the Activity this Fragment is attached to.
     **/
    @Override
    public Context getContext() {
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * Private here, so only this class decides when the wrapper is made; the null check means only
     * the first attach, or the first getContext call, builds it.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called when the Fragment is attached to an Activity; fails if it was attached to a different one before.
     *
     * @param activity activity for the fragment.
     * @see androidx.fragment.app.Fragment#onAttach(Activity)
     **/
    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments" +
                " should not be retained.");
        initContextWrapper();
        inject();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((LiveEventNewsFeedFragment_GeneratedInjector) generatedComponent())
                .injectLiveEventNewsFeedFragment((com.dravirel.presentation.liveevent.news.LiveEventNewsFeedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory so view models that declare injected dependencies
        // can be created, with the default factory used underneath.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper holding both the inflater's context and this fragment, so
        // views inflated from it can reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * @return The component managing injections in this Fragment.
     **/
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Creates a new component manager {@link FragmentComponentManager}.
     **/
    public FragmentComponentManager createComponentManager() {
        // Public and not final, so a subclass can return a different manager; componentManager
        // calls it at most once per fragment.
        return new FragmentComponentManager(this);
    }

    /**
     * @return the component manager for this Fragment
     **/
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
}
