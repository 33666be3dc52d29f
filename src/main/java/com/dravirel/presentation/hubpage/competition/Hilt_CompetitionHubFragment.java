/*
 * Connects CompetitionHubFragment, a BaseHubFragment, to Hilt. Attaching builds a context wrapper
 * around the host context and then injects the fragment's fields once, through a
 * FragmentComponentManager created on first use under a lock. Later calls to getContext, inflation
 * and ViewModel creation go through that wrapper or Hilt's factory, so they all reach the same
 * component.
 */
package com.dravirel.presentation.hubpage.competition;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.hubpage.BaseHubFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CompetitionHubFragment extends BaseHubFragment implements GeneratedComponentManagerHolder {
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
    // Only the first caller to find the field still null inside the synchronized block creates the
    // manager; later reads return the same instance without locking.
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
      // The fix flag is read from the same base context and cached together with the wrapper.
      // Neither is recomputed once the wrapper is set, even if the fragment reattaches later.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((CompetitionHubFragment_GeneratedInjector) this.generatedComponent()).injectCompetitionHubFragment(UnsafeCasts.<CompetitionHubFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Under the androidx Fragment contract, super.onAttach(Context) may also invoke
    // onAttach(Activity), so the wrapper and injection can already run there. Both steps are
    // guarded, so repeating them here does nothing.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater so that inflated views receive the Hilt context wrapper.
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper is made from the inflater's own context rather than from contextWrapper, and a
    // new one is made on each call.
    return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, so ViewModels declared for injection are built from
    // the fragment's component and all others fall back to the default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
