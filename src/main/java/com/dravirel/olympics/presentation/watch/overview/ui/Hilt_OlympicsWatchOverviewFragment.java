/*
 * Base class for OlympicsWatchOverviewFragment that connects it to Hilt. On attach it wraps the
 * host context in a fragment-component context and injects the fragment once. getContext and
 * onGetLayoutInflater both hand out that wrapper, so lookups and inflated views reach the
 * fragment's component. The wrapper is created lazily and then reused.
 */
package com.dravirel.olympics.presentation.watch.overview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.dravirel.presentation.watch.overview.ui.WatchOverviewFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OlympicsWatchOverviewFragment extends WatchOverviewFragment {
  /**
   * Created once, on the first attach or the first getContext that passes its null check, and
   * reused afterwards; the Activity check in onAttach compares against it.
   */
  public ContextWrapper componentContext;

  public boolean contextFixDisabled;

  /**
   * Guard so injection runs at most once, even though both onAttach overloads call inject.
   */
  public boolean injected = false;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach the parent context is null, and contextFixDisabled is still false until
    // initComponentContext first runs, so an unattached fragment gets null here instead of a
    // wrapper around a missing context.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((OlympicsWatchOverviewFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectOlympicsWatchOverviewFragment(UnsafeCasts.<OlympicsWatchOverviewFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper makes views inflated by this fragment see the fragment's component
    // context instead of only the Activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects attaching to a different Activity, because the cached wrapper would still point at
    // the first one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
