/*
 * Injects dependencies into the calendar-results fragment when it attaches, using the Hilt
 * library. Both onAttach overloads wrap the host context once and then call inject. inject fetches
 * the fragment's component from a lazily built FragmentComponentManager and passes the concrete
 * subclass to its injector. getContext and the layout inflater hand out that wrapper, and view
 * models come from a factory able to supply injected dependencies.
 */
package com.dravirel.presentation.liveevent.calendarresults.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.scorecenter.calendarresults.allsports.ui.BaseCalendarResultsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LiveEventCalendarResultsFragment extends BaseCalendarResultsFragment implements GeneratedComponentManagerHolder {

    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Created on the first attach and never replaced, so every later getContext call and every
     * re-attach use the wrapper built from the first host.
     */
    public ContextWrapper contextWrapper;

    public boolean fragmentGetContextFixDisabled;

    /**
     * Both onAttach overloads call inject in a single attach, because the platform's
     * onAttach(Context) also calls onAttach(Activity); this flag keeps injection to one run.
     */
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
        // When the fragment has no host and the flag is false, null is returned as a plain
        // fragment would return it; with the flag true, the cached wrapper keeps coming back after
        // detach.
        if (super.getContext() == null && !fragmentGetContextFixDisabled) {
            return null;
        }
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
        // The wrapper is built once, so a re-attach to a different activity would leave it and the
        // injected objects tied to the old one; checkState throws in that case. A first attach
        // always passes, since the wrapper is still null.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments" +
                " should not be retained.");
        initContextWrapper();
        inject();
    }

    public void inject() {
        if (!injected) {
            // Set before the injector runs, so a nested or repeated call returns at once.
            injected = true;
            ((LiveEventCalendarResultsFragment_GeneratedInjector) generatedComponent())
                .injectLiveEventCalendarResultsFragment((com.dravirel.presentation.liveevent.calendarresults.ui.LiveEventCalendarResultsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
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
        // Double-checked locking: the unlocked read skips the lock once the manager exists, the
        // second check under componentManagerLock stops two threads from each building one, and
        // the volatile field makes the finished instance visible to other threads.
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
