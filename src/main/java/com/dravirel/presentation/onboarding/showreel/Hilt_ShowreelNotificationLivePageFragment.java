/*
 * Adds dependency injection to ShowreelNotificationLivePageFragment's base. When attached, the
 * fragment wraps its host context once and injects itself once, using the component held by a
 * FragmentComponentManager that is created lazily under a lock. getContext and onGetLayoutInflater
 * return the wrapped context, so views inflated and lookups made from this fragment use it instead
 * of the bare host. The default ViewModel factory is Hilt's fragment factory, which wraps the
 * superclass factory.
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

public abstract class Hilt_ShowreelNotificationLivePageFragment<T> extends BaseComposeFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Built once from the host context by initContextWrapper and kept, so it is null only before the
   * first attach or the first getContext call that gets past its null check.
   */
  public ContextWrapper contextWrapper;

  /**
   * Fixed when the wrapper is built. When it is true, getContext keeps returning the wrapper after
   * the host context is gone.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so that a thread that skips the lock in componentManager() still sees a completely
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject; this flag stops the second call from injecting again.
   */
  public boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built from super.getContext(), which has a value only once super.onAttach has
    // run, so this comes after it and ahead of inject.
    initContextWrapper();
    inject();
  }

  public final void initContextWrapper() {
    // Only the first call builds anything. The wrapper and the flag both come from the unwrapped
    // super.getContext() at that time.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a context wrapped around this fragment, so inflated views see
    // the fragment's wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Example: once the host context is null, contextFixDisabled false makes this return null,
    // while true returns the stored wrapper.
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
    // A wrapper kept from an earlier attach must hold the same activity as the one passed now,
    // otherwise checkState throws with the message below.
    Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: concurrent first calls still produce a single manager, and later
    // calls avoid the lock.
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
    // Set before the injector runs, so a failed injection is not retried on a later attach.
    injected = true;
    ((ShowreelNotificationLivePageFragment_GeneratedInjector) generatedComponent()).injectShowreelNotificationLivePageFragment(UnsafeCasts.<ShowreelNotificationLivePageFragment>unsafeCast(this));
  }
}
