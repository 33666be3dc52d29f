/*
 * Provides Hilt injection for the premium watch feed fragment. Attach builds a context wrapper
 * around the host context. inject then asks the fragment component, created lazily and cached by
 * componentManager, to populate WatchPremiumFeedFragment exactly once. The wrapper then backs
 * getContext and inflated views, and ViewModel creation goes through Hilt's factory with the
 * superclass factory as fallback.
 */
package com.dravirel.presentation.watch.premium.ui;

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

public abstract class Hilt_WatchPremiumFeedFragment extends BasePagedComponentsFeedFragment implements GeneratedComponentManagerHolder {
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
    // Snapshot of any wrapper left from an earlier attach, compared against the incoming activity
    // below.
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
    super.onAttach(context);
    initContextWrapper();
    // Both overloads end in the same two calls, and because each is guarded, running both during
    // one attach still creates one wrapper and injects once.
    inject();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment has no base context, and null is returned then, as with a normal
    // Fragment. If the context fix is disabled, the wrapper is kept and returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }

    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component generated for this fragment.
   */
  @Override
  public final Object generatedComponent() {
    // Triggers lazy creation of the manager on first use, so the component exists from the first
    // inject onward.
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
      // Reads the component built for this fragment. The flag above is already true, so if this
      // cast or the injection throws, a later attach will not retry.
      WatchPremiumFeedFragment_GeneratedInjector injector = (WatchPremiumFeedFragment_GeneratedInjector) generatedComponent();
      WatchPremiumFeedFragment unsafeCasted = UnsafeCasts.unsafeCast(this);
      injector.injectWatchPremiumFeedFragment(unsafeCasted);
    }
  }
}
