/*
 * Adds dependency injection to ShowreelFeaturesPageFragment's base. When attached, the fragment
 * wraps the host context once and then injects itself once, using the component from a
 * FragmentComponentManager that is created lazily under a lock. That wrapped context is what
 * getContext returns and what the cloned layout inflater carries, so lookups made from this
 * fragment go through it. The default ViewModel factory is Hilt's fragment factory, which wraps
 * the superclass factory.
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

public abstract class Hilt_ShowreelFeaturesPageFragment<T> extends BaseComposeFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach or the first getContext call that gets past its null check, then
   * reused for the rest of the instance's life.
   */
  public ContextWrapper contextWrapper;

  /**
   * Set together with contextWrapper. When it is true, getContext keeps returning the wrapper
   * after the host context is gone.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile because componentManager() reads it before taking the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads reach inject; this flag limits injection to the first call.
   */
  public boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Must follow super.onAttach, because the wrapper is built from super.getContext(), which only
    // has a value after attach, and must come before injection.
    initContextWrapper();
    inject();
  }

  public final void initContextWrapper() {
    // Runs only while no wrapper exists: both values are taken from the unwrapped
    // super.getContext() at that moment.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a context wrapped around this fragment, so inflated views see the fragment's
    // wrapper and not the host alone.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. contextFixDisabled false gives null; true
    // returns the wrapper already built.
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
    // If an earlier attach left a wrapper, its activity must be the one passed now, or checkState
    // throws with the message below.
    Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the inner null check prevents a second manager when two threads pass
    // the outer check together.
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
    // The flag goes up before the injector call, so an exception here is not followed by a retry
    // on a later attach.
    injected = true;
    ((ShowreelFeaturesPageFragment_GeneratedInjector) generatedComponent()).injectShowreelFeaturesPageFragment(UnsafeCasts.<ShowreelFeaturesPageFragment>unsafeCast(this));
  }
}
