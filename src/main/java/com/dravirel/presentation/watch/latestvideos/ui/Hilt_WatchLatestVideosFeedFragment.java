/*
 * Connects the paged latest-videos feed fragment to Hilt. Attaching wraps the host context through
 * FragmentComponentManager, checks that the fragment is not moving to another activity, and
 * injects members once from a lazily created component. The wrapped context is what getContext
 * returns, and the layout inflater is cloned around one so that inflated views can reach the
 * fragment's component. ViewModels are created through Hilt's factory, with the default as
 * fallback.
 */
package com.dravirel.presentation.watch.latestvideos.ui;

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

public abstract class Hilt_WatchLatestVideosFeedFragment extends BasePagedComponentsFeedFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Set once by ensureContextWrapper and never cleared in this class; onAttach(Activity) checks a
   * new host against its activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Copied from the FragmentGetContextFix flag when the wrapper is built. It starts false, so
   * before any attach getContext returns null.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile read skips the lock after the first build; the check inside the lock keeps
    // concurrent first calls from creating two managers.
    if (componentManager == null) {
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

  @Override
  public Context getContext() {
    // If the fragment has no base context, for example after detach, null is returned unless the
    // fix flag is off; in that case the existing wrapper is handed back.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built from the first base context; later calls return the same wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapped context so that views inflated for this feed resolve
    // the fragment's component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The check fails only when a wrapper already exists and its activity differs from the
    // attaching one; the first attach always passes.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // A single attach can run both onAttach overloads; inject() is guarded, so only the first call
    // injects.
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Injected ViewModels come from Hilt's factory, and all others come from the wrapped default.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Marked before the injector call so that repeat calls are no-ops.
      injected = true;
      ((WatchLatestVideosFeedFragment_GeneratedInjector) generatedComponent())
          .injectWatchLatestVideosFeedFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Initialized to false at construction even though it is declared last; inject() is the only
   * place that sets it.
   */
  public boolean injected = false;
}
