/*
 * Adds dependency injection to OlympicsShowreelWelcomePageFragment on top of BaseComposeFragment.
 * Attaching creates the context wrapper and injects the subclass once, using a component from a
 * FragmentComponentManager that is built lazily and shared across threads by double-checked
 * locking. The same wrapper is exposed through getContext and applied to layout inflaters. The
 * default ViewModel factory is wrapped so view models come from that component too.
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

public abstract class Hilt_OlympicsShowreelWelcomePageFragment<T> extends BaseComposeFragment<T> implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  @Override
  public Context getContext() {
    // A null super context leads to null here unless the fix flag was already set true by
    // ensureContextWrapper. In that case the wrapper stored from the earlier attach is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Only the first call creates the wrapper and records the flag. Later calls change nothing,
      // even if the host context has changed.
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
    // First fast path without locking. The manager is created under the lock only if it is still
    // null after the second check.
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
    // Fails if this instance was attached earlier to a different activity, because the stored
    // wrapper stays tied to that first activity.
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
    // Same steps as the Activity overload, without the activity check. The injected flag keeps a
    // repeat call harmless.
    ensureContextWrapper();
    inject();
  }

  public void inject() {
    // Guards the injector call so the subclass fields are injected only once per instance.
    if (!injected) {
      injected = true;
      ((OlympicsShowreelWelcomePageFragment_GeneratedInjector) generatedComponent()).injectOlympicsShowreelWelcomePageFragment(UnsafeCasts.<OlympicsShowreelWelcomePageFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses a wrapper bound to this fragment, so inflated views resolve against
    // this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Extends the superclass factory so view models are resolved from the graph, falling back to
    // the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
