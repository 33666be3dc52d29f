/*
 * Adds dependency injection to OlympicsShowreelNotificationsPageFragment on top of
 * BaseComposeFragment. When the fragment attaches, it builds a context wrapper once and creates
 * the component manager on demand. It then runs the subclass injector a single time. The wrapper
 * also backs getContext and cloned layout inflaters, and ViewModel creation goes through an
 * extended factory tied to the same component.
 */
package com.dravirel.olympics.presentation.onboarding;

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

public abstract class Hilt_OlympicsShowreelNotificationsPageFragment<T> extends BaseComposeFragment<T> implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public Context getContext() {
    // Returns null only while no host context exists and the fix flag is false. Otherwise it makes
    // sure the wrapper exists and hands out that wrapper, never the raw host context.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Guarded by the null check, so the wrapper and the flag below are computed together exactly
      // once.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field plus the second null check under the lock mean at most one
    // FragmentComponentManager is ever stored, even with concurrent callers.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Guards against reuse across activities: a second attach must resolve to the same activity
    // that the existing wrapper was built from, or the check fails.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
    "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The Context overload skips the activity check and only ensures the wrapper and the one-time
    // injection.
    ensureContextWrapper();
    inject();
  }

  public void inject() {
    // Prevents double injection when both onAttach overloads run, or when the same instance is
    // attached again.
    if (!injected) {
      injected = true;
      ((OlympicsShowreelNotificationsPageFragment_GeneratedInjector) generatedComponent()).injectOlympicsShowreelNotificationsPageFragment(UnsafeCasts.<OlympicsShowreelNotificationsPageFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone see a context wrapper bound to the fragment, which lets
    // them reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Extends the superclass factory so injected view models are created from the graph, with the
    // original factory used as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
