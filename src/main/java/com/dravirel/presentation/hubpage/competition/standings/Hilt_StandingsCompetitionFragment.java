/*
 * Hilt's base of StandingsCompetitionFragment, as for StandingsEventFragment: wraps its context and
 * injects it from its fragment component once.
 */
package com.dravirel.presentation.hubpage.competition.standings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.dravirel.presentation.scorecenter.standings.allsports.ui.BaseStandingsFragment;

import com.dravirel.presentation.scorecenter.common.BaseScoreCenterTemplatedViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import org.jetbrains.annotations.NotNull;

/**
 * On attach, the context wrapper is built, and then inject pulls the component through
 * componentManager and generatedComponent, which create the FragmentComponentManager on first use.
 */
public abstract class Hilt_StandingsCompetitionFragment extends BaseStandingsFragment implements GeneratedComponentManagerHolder {
  /**
   * Built by the first initContextWrapper call and never cleared, so every later attach and
   * getContext call reuses it.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the host context together with the wrapper; it decides whether getContext still
   * returns the wrapper after the fragment has lost its host context.
   */
  public boolean fragmentGetContextFixDisabled;

  /**
   * Volatile, for the double-checked locking in componentManager, so concurrent first calls create
   * just one manager.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject so that fields are injected once, even if onAttach runs again.
   */
  public boolean injected = false;

  /**
   * This and getViewModel_2 both return super.getViewModel_3(), whose value must fit both return
   * types, ViewModel and BaseScoreCenterTemplatedViewModel.
   */
  @Override
  @NotNull
  public ViewModel getViewModel() {
    return super.getViewModel_3();
  }

  @Override
  @NotNull
  public BaseScoreCenterTemplatedViewModel getViewModel_2() {
    return super.getViewModel_3();
  }

  /**
   * Uses super.getContext(), the host context, because this class's getContext calls back into
   * this method.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the flag false, a fragment whose host context is null gets null; with it true, the
    // wrapper built earlier is returned.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // On a re-attach, the wrapper made earlier must belong to the same activity; otherwise the
    // check fails, because the wrapper and the component stay tied to the first activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Unlike the Activity overload, this overload does not check the host on a re-attach.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context wrapper bound to this fragment, not only the
    // activity's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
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
    // The first check skips the lock once a manager exists, and the second check stops a thread
    // that waited on the lock from making another one.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a later attach does not inject again even if this
      // injection throws; the generated component must implement
      // StandingsCompetitionFragment_GeneratedInjector, or the cast throws ClassCastException.
      injected = true;
      ((StandingsCompetitionFragment_GeneratedInjector) generatedComponent()).injectStandingsCompetitionFragment(UnsafeCasts.<StandingsCompetitionFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is kept as the fallback for ViewModels Hilt does not create.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
