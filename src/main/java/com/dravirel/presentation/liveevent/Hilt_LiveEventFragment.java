/*
 * Connects LiveEventFragment to Hilt. On attach it builds a context wrapper around the host
 * context and injects once. getContext() then hands out that wrapper, and onGetLayoutInflater
 * clones the inflater onto a matching wrapper so inflated views also see the fragment's component.
 * A lazily created FragmentComponentManager backs generatedComponent() and injection, and
 * ViewModel creation goes through Hilt's fragment factory.
 */
package com.dravirel.presentation.liveevent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.common.tabs.BaseOnDemandTabManagerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LiveEventFragment<T> extends BaseOnDemandTabManagerFragment<T> implements GeneratedComponentManagerHolder {
  public volatile FragmentComponentManager lazyComponentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper contextWrapper;

  /**
   * Read from FragmentGetContextFix when the wrapper is built; while true, getContext() keeps
   * returning the wrapper even after the base context becomes null.
   */
  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so a null base context gives null rather
    // than creating a wrapper around null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built once and kept for the fragment's lifetime, so later attaches reuse it; the flag is
      // read at the same moment.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (lazyComponentManager == null) {
      synchronized (componentManagerLock) {
        // Second check under the lock keeps concurrent first calls from creating two managers.
        if (lazyComponentManager == null) {
          lazyComponentManager = createComponentManager();
        }
      }
    }
    return lazyComponentManager;
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper from an earlier attach must belong to this same activity; a different activity
    // fails the check with IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  public void inject() {
    if (!injected) {
      // Set before injecting so a repeat onAttach, or either overload after the other, injects
      // only once.
      injected = true;
      ((LiveEventFragment_GeneratedInjector) generatedComponent()).injectLiveEventFragment(UnsafeCasts.<LiveEventFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the original inflater untouched while views inflated through it get the
    // Hilt-aware context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
