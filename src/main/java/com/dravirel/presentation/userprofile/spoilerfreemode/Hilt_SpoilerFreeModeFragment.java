/*
 * Wires dependency injection into the spoiler-free-mode fragment through Hilt's fragment component
 * manager. Attaching, through either onAttach variant, first builds a single context wrapper
 * around the superclass context. It then injects members once from the component that
 * componentManager() creates lazily under a lock. getContext returns that wrapper instead of the
 * base context, and onGetLayoutInflater clones the inflater into a fresh wrapper, so inflated
 * views see the fragment's component. The Activity overload checks that a repeat attach targets
 * the activity the existing wrapper belongs to.
 */
package com.dravirel.presentation.userprofile.spoilerfreemode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.BaseComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SpoilerFreeModeFragment<VB> extends BaseComposeFragment<VB> implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach and kept; getContext returns this in place of the base context.
   */
  public ContextWrapper contextWrapper;
  /**
   * Captured once with the wrapper; when true, getContext keeps returning the wrapper even when
   * the base context is null.
   */
  public boolean isGetContextFixDisabled;
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public Hilt_SpoilerFreeModeFragment() {
    super();
  }

  public final void initContextWrapper() {
    // Only the first call creates the wrapper and reads the flag; a later attach reuses them.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(
        super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context this returns null, unless the flag disabled that check.
    if (super.getContext() == null && !isGetContextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking, as the volatile field requires: lock-free once set, a single
    // instance when threads race.
    if (componentManager == null ) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;

  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // An existing wrapper must resolve to the activity being attached; a different activity fails
    // the state check.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context!" + " Hilt Fragments should not be retained.");

    initContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // When the host is an activity, super.onAttach(context) already ran onAttach(Activity), so the
    // null check and the injected flag turn these two calls into no-ops.
    initContextWrapper();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory builds the view models it knows and passes the rest to the
    // superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call creates a new wrapper around the inflater tied to this fragment, so views inflated
    // with it can reach the component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }


  public void inject() {
    if (!injected) {
      // Set before the injector call so the nested onAttach path cannot inject twice.
      injected = true;
      ((SpoilerFreeModeFragment_GeneratedInjector) this.generatedComponent())
          .injectSpoilerFreeModeFragment(UnsafeCasts.<SpoilerFreeModeFragment>unsafeCast(this));
    }
  }
}
