/*
 * Makes a data-binding live-box fragment injectable by Hilt. On attach, the host context is
 * wrapped once and the fields are injected a single time. The wrapper, the lazily built component
 * manager and the injected flag then stay with the fragment for its lifetime. getContext, the
 * layout inflater and the default ViewModel factory are all routed through that wrapper or through
 * Hilt, so anything built from them can reach the fragment's component. Injection depends on
 * onAttach having run first.
 */
package com.dravirel.presentation.main.result;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.scorecenter.livebox.BaseLiveBoxFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GlobalLiveBoxFragment<BINDING extends ViewDataBinding> extends BaseLiveBoxFragment<BINDING> implements
        GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper parentContext = contextWrapper;
    // A second attach is allowed only if the stored wrapper leads back to the same activity. A
    // different activity makes checkState throw, because the component is tied to the first host.
    Preconditions.checkState(parentContext == null || FragmentComponentManager.findActivity(parentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public final void ensureContextWrapper() {
    // A null check guards creation, so the first attach fixes both the wrapper and the fix flag.
    // Neither is rebuilt on later attaches.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field plus a second null check inside the lock mean at most one manager is ever
    // created, even when several threads race here.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // After detach the base context is null. Unless the fix is disabled, callers then get null
    // instead of the old wrapper, which still points at the departed host.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public void inject() {
    // Setting the flag first makes repeat calls from either onAttach overload no-ops. The cast
    // relies on this object being a GlobalLiveBoxFragment.
    if (!injected) {
      injected = true;
      ((GlobalLiveBoxFragment_GeneratedInjector) generatedComponent()).injectGlobalLiveBoxFragment(UnsafeCasts.<GlobalLiveBoxFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper so that views created here carry the fragment's
    // component in their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory takes over ViewModel creation where it can and passes the rest to the base
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
