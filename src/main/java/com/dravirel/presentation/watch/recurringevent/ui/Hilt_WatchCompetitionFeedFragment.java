/*
 * Connects the competition feed fragment to Hilt dependency injection. On attach, it wraps the
 * host context so that lookups resolve through this fragment's component, then injects fields once
 * through the injector interface. componentManager creates a FragmentComponentManager lazily under
 * a lock. generatedComponent, inject and the layout inflater all reach the component through
 * componentManager. getContext hands out the wrapper instead of the raw context, and the Activity
 * overload of onAttach refuses reattachment to a different activity.
 */
package com.dravirel.presentation.watch.recurringevent.ui;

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

public abstract class Hilt_WatchCompetitionFeedFragment extends BasePagedComponentsFeedFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once from the first non-null host context and then reused; getContext returns it, and
   * onAttach(Activity) compares its activity with a later one.
   */
  public ContextWrapper contextWrapper;

  /**
   * When true, getContext returns the wrapper even after the host context has become null.
   */
  public boolean contextWrapperDisabled;

  /**
   * Volatile so that a thread passing the unlocked null check in componentManager also sees a
   * fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag keeps injection to a single pass.
   */
  public boolean componentInjected = false;

  public final void ensureContextWrapper() {
    // The null check means the wrapper is never replaced, so a second attach keeps the first
    // context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
  public Context getContext() {
    // With the flag unset, a detached fragment reports null like a plain fragment; in every other
    // case, the wrapper is created if needed and returned.
    if (super.getContext() == null && !contextWrapperDisabled) {
      return null;
    } else {
      ensureContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so ViewModels requested from this fragment can be built by Hilt, with
    // the base factory as fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!componentInjected) {
      // Set before the injector runs, so a re-entrant call during injection returns without
      // injecting twice.
      componentInjected = true;
      ((WatchCompetitionFeedFragment_GeneratedInjector) generatedComponent()).injectWatchCompetitionFeedFragment(
          UnsafeCasts.<WatchCompetitionFeedFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context wrapped around the fragment, so they too can
    // reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @MainThread
  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureContextWrapper, so the check below compares against a context from an
    // earlier attach, if there was one.
    ContextWrapper wrappedContext = contextWrapper;
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
