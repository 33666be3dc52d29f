/*
 * Adds dependency injection to ActivateDplusFragment's base fragment. When the fragment attaches,
 * it wraps the host context once and then injects itself once through the component from a lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater return the wrapped context
 * instead of the bare host, so views and lookups made from this fragment go through it. ViewModels
 * get their default factory from the fragment-level Hilt factory, which wraps the superclass
 * factory.
 */
package com.dravirel.presentation.onboarding.dplusactivation;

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

public abstract class Hilt_ActivateDplusFragment<T> extends BaseComposeFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Built once by initContextWrapper from the host context and then reused, so it stays null until
   * the first attach or the first non-null getContext call.
   */
  public ContextWrapper contextWrapper;

  /**
   * Computed together with contextWrapper. When it is true, getContext still returns the wrapper
   * even after the host context is gone.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so that a thread that skips the lock in componentManager() sees a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag keeps injection to a single run per
   * instance.
   */
  public boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built from super.getContext(), which has a value only once super.onAttach has
    // run, so the wrapper must come after it and before injection.
    initContextWrapper();
    inject();
  }

  public final void initContextWrapper() {
    // Only the first call does any work. Later calls keep the existing wrapper and flag even if
    // the host context changes.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so that views it inflates see a context wrapped around this fragment,
    // not the bare host.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With contextFixDisabled false this
    // returns null, and with it true the earlier wrapper is returned.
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
    // If a wrapper already exists, the activity found inside it must be the one passed now.
    // Otherwise checkState throws with the message below.
    Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once a manager exists, and the inner
    // check stops racing threads from creating two managers.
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
    // The flag is set before the injector call, so an injection that throws is not tried again on
    // a later attach.
    injected = true;
    ((ActivateDplusFragment_GeneratedInjector) generatedComponent()).injectActivateDplusFragment(UnsafeCasts.<ActivateDplusFragment>unsafeCast(this));
  }
}
