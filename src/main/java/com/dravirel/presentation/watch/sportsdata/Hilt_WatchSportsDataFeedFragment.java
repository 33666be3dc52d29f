/*
 * Connects the sports data feed fragment to Hilt dependency injection. On attach, it wraps the
 * host context so that lookups resolve through this fragment's component, then injects fields once
 * through the injector interface. componentManager creates the FragmentComponentManager lazily
 * under a lock. Every path to the component runs through componentManager: generatedComponent,
 * inject and the layout inflater. getContext returns the wrapper, and onAttach(Activity) fails if
 * the fragment is attached again to a different activity.
 */
package com.dravirel.presentation.watch.sportsdata;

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

public abstract class Hilt_WatchSportsDataFeedFragment extends BasePagedComponentsFeedFragment implements GeneratedComponentManagerHolder {
  /**
   * Created from the first non-null host context and kept afterwards; it is both what getContext
   * returns and what onAttach(Activity) checks.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the host context; when set, a detached fragment still returns the wrapper from
   * getContext instead of null.
   */
  public boolean contextWrapperDisabled;

  /**
   * Volatile is needed for the lock-free first read in componentManager to see a completely built
   * object.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Stops the second onAttach overload from injecting fields again after the first one has.
   */
  public boolean componentInjected = false;

  public final void ensureContextWrapper() {
    // Idempotent: once set, the wrapper stays, even across repeated attaches.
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
    // Null is returned only while detached with the flag unset; otherwise, the wrapper is made on
    // demand and returned.
    if (super.getContext() == null && !contextWrapperDisabled) {
      return null;
    } else {
      ensureContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt supply ViewModels for this fragment, with the superclass factory as fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!componentInjected) {
      // Flipped before the injector call, so a nested call during injection does nothing.
      componentInjected = true;
      ((WatchSportsDataFeedFragment_GeneratedInjector) generatedComponent()).injectWatchSportsDataFeedFragment(
          UnsafeCasts.<WatchSportsDataFeedFragment>unsafeCast(this));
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
    // Clones the inflater with a context wrapping this fragment, so inflated views can reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first null check avoids taking the lock on the common path; the second, under the lock,
    // ensures only one manager is ever stored.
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
    // Captured before ensureContextWrapper, so only a wrapper from a previous attach is tested.
    ContextWrapper wrappedContext = contextWrapper;
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
