/*
 * Binds the event calendar-results fragment to Hilt. The host context is wrapped so lookups go
 * through a fragment component, and the subclass is injected once when attached. A single manager,
 * created lazily on first request, feeds the wrapped context, the cloned layout inflater and the
 * injector, so they resolve from one component. Read injected members only after onAttach.
 */
package com.dravirel.presentation.scorecenter.calendarresults.allsports.ui;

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

public abstract class Hilt_CalendarResultsEventFragment extends BaseCalendarResultsFragment implements GeneratedComponentManagerHolder {

    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards inject. It is set before the injector runs and is never reset.
     */
    public boolean injected = false;

    public ContextWrapper contextWrapper;

    /**
     * Assigned only when the wrapper is built. Until then it is false, so getContext returns null
     * while the fragment has no host.
     */
    public boolean contextFixDisabled;

    // Lazily wraps the host context so it resolves through the fragment component.
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Uses the unwrapped host context to read the flag.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Mirrors a plain fragment by returning null without a host, unless the fix is disabled,
        // in which case the existing wrapper is returned.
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
        // Rejects a second attach to a different activity. A first attach passes because no
        // wrapper exists yet.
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
        // Safe to reach from both overloads: inject checks the flag and injects at most once.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater clone wraps the original inflater so views it builds look up this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((CalendarResultsEventFragment_GeneratedInjector) generatedComponent())
                    .injectCalendarResultsEventFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Volatile double-checked creation: after the first call no lock is taken, and concurrent
        // first calls still produce one manager.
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
        // Hilt-provided view models resolve from this fragment's component, and the superclass
        // factory is passed in as the base factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
