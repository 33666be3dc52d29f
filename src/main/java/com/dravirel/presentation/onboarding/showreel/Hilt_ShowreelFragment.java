/*
 * Adds dependency injection to ShowreelFragment's base fragment. Attaching wraps the host context
 * once and injects the fragment once through the component of a FragmentComponentManager that is
 * built lazily. The wrapped context is returned by getContext and given to a cloned layout
 * inflater, so lookups and inflated views go through this fragment's wrapper. ViewModels get their
 * default factory from Hilt's fragment factory, which wraps the superclass factory.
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

public abstract class Hilt_ShowreelFragment<T> extends BaseComposeFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Null until first built by initContextWrapper from the host context; after that, the same
   * wrapper is reused.
   */
  public ContextWrapper contextWrapper;

  /**
   * Taken at the same moment as the wrapper. When it is true, getContext still returns the wrapper
   * after the host context is cleared.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so that the unlocked read in componentManager() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Either onAttach overload may call inject, so this flag keeps injection to one run.
   */
  public boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Comes after super.onAttach, since the wrapper is built from the host context that
    // super.onAttach provides, and before inject, which runs once the wrapper exists.
    initContextWrapper();
    inject();
  }

  public final void initContextWrapper() {
    // The first call fixes both values from the unwrapped super.getContext(), and later calls
    // change nothing.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a context wrapped around this fragment, so inflated views resolve
    // through it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Example: with no host context, this returns null when contextFixDisabled is false, and the
    // earlier wrapper when it is true.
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
    // An existing wrapper must belong to the activity passed now, otherwise checkState throws with
    // the message below.
    Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is missing, and the inner
    // check keeps it to one instance.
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
    // Set first, so an injector call that throws is not repeated by a later attach.
    injected = true;
    ((ShowreelFragment_GeneratedInjector) generatedComponent()).injectShowreelFragment(UnsafeCasts.<ShowreelFragment>unsafeCast(this));
  }
}
