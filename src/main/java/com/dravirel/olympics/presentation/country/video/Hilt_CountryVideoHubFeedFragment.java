/*
 * Base for CountryVideoHubFeedFragment that wires Hilt injection into the fragment lifecycle. On
 * attach it wraps the host context in a component-aware ContextWrapper, then injects the fragment
 * once through a FragmentComponentManager created on first use. getContext and the layout inflater
 * return that wrapper, and the default ViewModel factory routes through Hilt. This way the views
 * and view models the fragment creates can reach the same component.
 */
package com.dravirel.olympics.presentation.country.video;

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

public abstract class Hilt_CountryVideoHubFeedFragment extends BasePagedComponentsFeedFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix when the wrapper is first built. When true, getContext keeps
   * returning the wrapper even after the base context has become null.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
    // and the lock keeps two threads from each creating one.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captures the wrapper from an earlier attach, if any; on the first attach it is null and the
    // check passes. If the fragment is attached again to another activity, the old wrapper still
    // points at the first one, findActivity returns it, and checkState throws with the message
    // below.
    ContextWrapper wrappedActivity = contextWrapper;
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    // The flag is set before injecting. So when one attach reaches both overloads, for example
    // when Fragment.onAttach(Context) forwards to onAttach(Activity), the second inject call does
    // nothing.
    if (!injected) {
      injected = true;
      ((CountryVideoHubFeedFragment_GeneratedInjector) generatedComponent()).injectCountryVideoHubFeedFragment(UnsafeCasts.<CountryVideoHubFeedFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so view models requested by this fragment can be built from the Hilt
    // component, with the fragment as owner.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
