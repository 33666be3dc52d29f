/*
 * Adds dependency injection to ShowreelDonePageFragment's base fragment. Attaching builds a
 * wrapped host context once and injects the fragment once through the component held by a lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater hand out that wrapped
 * context, so anything inflated or looked up from this fragment sees it rather than the bare host.
 * ViewModels get their default factory from Hilt's fragment-level factory, which wraps the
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

public abstract class Hilt_ShowreelDonePageFragment<T> extends BaseComposeFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Built lazily from the host context in initContextWrapper and kept afterwards, so it is null
   * only before the fragment first attaches.
   */
  public ContextWrapper contextWrapper;

  /**
   * Captured when the wrapper is built. A true value lets getContext keep returning the wrapper
   * after the host context is gone.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so that the read outside the lock in componentManager() never sees a half-built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Both onAttach paths call inject, and this flag makes the second call return at once.
   */
  public boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach, because the wrapper is built from super.getContext(), which has a
    // value only once attached, and before inject.
    initContextWrapper();
    inject();
  }

  public final void initContextWrapper() {
    // Does work only on the first call. The wrapper and the flag both come from the unwrapped
    // super.getContext().
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context wrapped around this fragment, so inflated views
    // resolve through the fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Example: with the host context gone and contextFixDisabled false, this returns null. With
    // contextFixDisabled true, it returns the wrapper kept from earlier.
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
    // Reattaching is allowed only to the activity inside the existing wrapper. A different
    // activity makes checkState throw with the message below.
    Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: one manager is created even under concurrent first calls, and later
    // calls skip the lock entirely.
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
    // Marked done before the injector runs, so a failing injection is not attempted a second time.
    injected = true;
    ((ShowreelDonePageFragment_GeneratedInjector) generatedComponent()).injectShowreelDonePageFragment(UnsafeCasts.<ShowreelDonePageFragment>unsafeCast(this));
  }
}
