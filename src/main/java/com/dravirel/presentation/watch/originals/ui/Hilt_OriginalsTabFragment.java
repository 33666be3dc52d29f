/*
 * Hooks an originals-tab feed fragment into Hilt's fragment-scoped dependency graph. Either
 * onAttach overload wraps the host context once. Then inject takes the component from a lazily
 * built FragmentComponentManager and injects the concrete OriginalsTabFragment a single time.
 * getContext returns the cached wrapper, and because the injected flag and the wrapper are kept,
 * repeated attaches skip that work.
 */
package com.dravirel.presentation.watch.originals.ui;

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

public abstract class Hilt_OriginalsTabFragment extends BasePagedComponentsFeedFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManagerCache;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @CallSuper
  @MainThread
  @Override
  @SuppressWarnings({"deprecation", "MissingSuperCall"})
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Re-attachment is accepted only to the activity the existing wrapper belongs to. A wrapper
    // from another activity means the instance outlived its host, and the check fails with this
    // message.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  @SuppressWarnings({"deprecation", "MissingSuperCall"})
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Outside attachment the base context is null. In that case null is returned instead of the
    // cached wrapper, unless the context fix flag read in initContextWrapper is disabled.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }

    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component generated for this fragment.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates the component manager. This can be overridden if a subclass needs to return a custom
   * ComponentManager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation: the volatile read skips the lock once the manager exists, and the
    // re-check under the lock keeps two threads from each creating one.
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so any later onAttach finds it true and the fields are injected only
      // once per instance.
      injected = true;
      OriginalsTabFragment_GeneratedInjector injector = (OriginalsTabFragment_GeneratedInjector) generatedComponent();
      // This holds only when the object really is an OriginalsTabFragment, that is, when that
      // class extends this one.
      OriginalsTabFragment unsafeCasted = UnsafeCasts.unsafeCast(this);
      injector.injectOriginalsTabFragment(unsafeCasted);
    }
  }
}
