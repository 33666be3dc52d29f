/*
 * Connects the generic compose VOD fragment to Hilt. When it attaches, it wraps the host context
 * through FragmentComponentManager, checks that it is not being reattached to a different
 * activity, and injects members once through a lazily built component. getContext and
 * onGetLayoutInflater hand out wrapped contexts so that lookups and inflated views reach the
 * fragment's component. ViewModels come from a Hilt factory that wraps the default one.
 */
package com.dravirel.presentation.video.vod;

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

public abstract class Hilt_VodFragment<T> extends BaseComposeFragment<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Built once by ensureContextWrapper and never cleared here; onAttach(Activity) compares its
   * activity with the new host.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the FragmentGetContextFix flag when the wrapper is built and false until then, so an
   * unattached fragment reports a null context.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the common path skip the lock, and the inner
    // check stops a second manager being built.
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
    // With the fix on, a detached fragment reports null as a plain fragment does. With it off, the
    // stale wrapper is still returned after detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Wraps the base context from the first attach; later calls reuse this instance.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapped context so that views inflated for this fragment can
    // resolve its component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The first attach has no wrapper and passes. A later attach passes only if the wrapper's
    // activity is the same instance; otherwise it throws.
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
    // Both onAttach overloads can run for one attach; the injected flag turns the second inject()
    // into a no-op.
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-provided ViewModels come from this factory; any others go to the wrapped default.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set before the injector call so that repeat calls from either onAttach do nothing.
      injected = true;
      ((VodFragment_GeneratedInjector) generatedComponent())
          .injectVodFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Initialized at construction despite being declared last; only inject() sets it true.
   */
  public boolean injected = false;
}
