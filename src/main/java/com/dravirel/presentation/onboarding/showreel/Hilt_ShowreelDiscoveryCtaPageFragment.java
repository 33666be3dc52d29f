/*
 * Adds dependency injection to ShowreelDiscoveryCtaPageFragment's base. On attach, the fragment
 * wraps its host context once and injects itself once, using the component from a
 * FragmentComponentManager that is created lazily under a lock. The wrapped context is what
 * getContext returns and what the cloned layout inflater uses, so lookups from this fragment go
 * through it and not through the bare host. The default ViewModel factory comes from Hilt's
 * fragment factory, which wraps the superclass factory.
 */
package com.dravirel.presentation.onboarding.showreel;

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

public abstract class Hilt_ShowreelDiscoveryCtaPageFragment<T> extends BaseComposeFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach or the first getContext call that gets past its null check. After
   * that, the same wrapper is reused for the life of the instance.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read in getContext to decide what happens once the host context is gone. Its value is fixed by
   * the same call that builds the wrapper.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile because componentManager() reads it without holding the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards against double injection, since either onAttach overload may run inject.
   */
  public boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Needs the host context that super.onAttach has just set, and must run before inject so the
    // wrapper exists when injection starts.
    initContextWrapper();
    inject();
  }

  public final void initContextWrapper() {
    // The guard makes this run only once: both values come from the unwrapped super.getContext()
    // at the time of the first call.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper around this fragment, so inflated views get the wrapped context
    // and not the host's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null. With the fix on (contextFixDisabled
    // false) this returns null; with it off, the stored wrapper comes back.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // A wrapper left from an earlier attach must point at the same activity as the one passed now,
    // or checkState throws with the message below.
    Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking creates exactly one manager even if several threads arrive before it
    // exists.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (injected) {
      return;
    }
    // Set before calling the injector, so an injection that throws is not retried on the next
    // attach.
    injected = true;
    ((ShowreelDiscoveryCtaPageFragment_GeneratedInjector) generatedComponent()).injectShowreelDiscoveryCtaPageFragment(UnsafeCasts.<ShowreelDiscoveryCtaPageFragment>unsafeCast(this));
  }
}
