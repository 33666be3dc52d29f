/*
 * Base fragment that connects SportsDataOverviewFragment to Hilt dependency injection. On attach
 * it wraps the host context, then injects the fragment once through a lazily created
 * FragmentComponentManager that generatedComponent() and inject() share. getContext, the layout
 * inflater and the default ViewModel factory all go through the wrapper or Hilt, so child views
 * and ViewModels see the fragment's component. The wrapper must exist before injection, which is
 * why both onAttach overloads call ensureContextWrapper before inject.
 */
package com.dravirel.presentation.hubpage.common.overview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.BaseComponentsFeedFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SportsDataOverviewFragment<T, BINDING extends ViewDataBinding> extends BaseComponentsFeedFragment<T, BINDING> implements GeneratedComponentManagerHolder {
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: once the manager is set, the volatile read skips the lock, and the
    // second check inside the lock stops two threads from each creating a manager.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Lazily wraps the base context so that Hilt can provide the fragment's dependencies.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach or after detach the base context is null. The fix flag stays false until
    // ensureContextWrapper runs, so in that case the method returns null instead of building a
    // wrapper around a null context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public void inject() {
    // The flag is set before the injector call, so a repeated or re-entrant onAttach never injects
    // twice.
    if (!injected) {
      injected = true;
      ((SportsDataOverviewFragment_GeneratedInjector) this.generatedComponent()).injectSportsDataOverviewFragment(UnsafeCasts.<SportsDataOverviewFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater so that inflated views receive the Hilt context wrapper.
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails if the fragment is attached again to a different activity than the one its existing
    // wrapper holds.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
