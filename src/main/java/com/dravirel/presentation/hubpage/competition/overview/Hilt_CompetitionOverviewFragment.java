/*
 * Attaches the watch overview fragment to Hilt. A context wrapper tied to this fragment is built
 * on first attach, and a FragmentComponentManager is created lazily on the first component
 * request. inject then uses that component to fill CompetitionOverviewFragment's fields once. Views are
 * inflated with the wrapped context and getContext returns it, while ViewModels come through
 * Hilt's fragment factory wrapping the superclass default.
 */
package com.dravirel.presentation.hubpage.competition.overview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.BasePagedComponentsFeedFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CompetitionOverviewFragment extends BasePagedComponentsFeedFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManagerCache;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @CallSuper
  @MainThread
  @Override
  @SuppressWarnings({"deprecation", "MissingSuperCall"})
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  @SuppressWarnings({"deprecation", "MissingSuperCall"})
  public void onAttach(Context context) {
    // Unlike the Activity overload, this path does not check that a re-attach targets the same
    // host.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  public final void initContextWrapper() {
    // contextWrapper is never cleared, so the wrapper and the context-fix flag are computed on the
    // first call only, and later attaches and getContext calls reuse them.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }

    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapper of its own context means views inflated for this
    // fragment see a context tied to this fragment rather than just to the activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the fallback that Hilt's factory wraps, so ViewModels
    // Hilt does not manage are still created.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component generated for this fragment.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates the component manager. This can be overridden if a subclass needs to return a custom
   * ComponentManager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The fragment component must implement CompetitionOverviewFragment_GeneratedInjector, or this
      // cast throws ClassCastException.
      CompetitionOverviewFragment_GeneratedInjector injector = (CompetitionOverviewFragment_GeneratedInjector) generatedComponent();
      CompetitionOverviewFragment unsafeCasted = UnsafeCasts.unsafeCast(this);
      injector.injectCompetitionOverviewFragment(unsafeCasted);
    }
  }
}
