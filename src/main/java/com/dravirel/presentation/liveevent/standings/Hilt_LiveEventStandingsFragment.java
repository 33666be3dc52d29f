/*
 * Connects the standings fragment to the Hilt library so its fields are filled when it attaches.
 * Attaching first builds a context wrapper from the host. inject then obtains the fragment's
 * component through a FragmentComponentManager created on first use and hands that component the
 * concrete LiveEventStandingsFragment. Later getContext calls and the layout inflater reuse the
 * same wrapper, and view models are made by a factory that supports injected dependencies.
 */
package com.dravirel.presentation.liveevent.standings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.scorecenter.standings.allsports.ui.BaseStandingsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LiveEventStandingsFragment extends BaseStandingsFragment implements GeneratedComponentManagerHolder {

    /**
     * Null until componentManager first runs; volatile so a thread reading it outside the lock
     * sees a fully built manager.
     */
    public volatile FragmentComponentManager fragmentComponentManager;

    /**
     * Lock object for componentManager; a separate object keeps creation from synchronizing on the
     * fragment itself.
     */
    public final Object componentManagerLock = new Object();

    public ContextWrapper contextWrapper;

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
        // Runs after super.onAttach so super.getContext() already returns the host context that
        // the wrapper is built from.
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
        // Reached with no host only when the fix is disabled, in which case the wrapper cached by
        // an earlier attach is returned instead of null.
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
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
        // Example: the fragment is attached to activity A, detached, then attached to activity B.
        // findActivity on the cached wrapper yields A, which is not B, so the check throws instead
        // of keeping dependencies bound to A.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments" +
                " should not be retained.");
        initContextWrapper();
        inject();
    }

    public void inject() {
        if (!injected) {
            // The flag flips before generatedComponent is asked, so the second onAttach call in
            // the same attach, or any later attach, skips injection.
            injected = true;
            ((LiveEventStandingsFragment_GeneratedInjector) generatedComponent())
                .injectLiveEventStandingsFragment((com.dravirel.presentation.liveevent.standings.LiveEventStandingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every call builds a new wrapper around the inflater's own context plus this fragment,
        // separate from contextWrapper.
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
