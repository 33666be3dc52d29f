/*
 * Gives CompetitionBracketFragment, a data-binding fragment with type parameters T and BINDING,
 * its Hilt wiring. On attach the fragment first wraps its base context in initContext and then
 * calls inject, which casts the component to CompetitionBracketFragment_GeneratedInjector and
 * hands it this fragment. The component manager is created on first use with double-checked
 * locking. The context wrapper is reused by getContext and by the cloned layout inflater, so
 * everything the fragment inflates or looks up sees the same component.
 */
package com.dravirel.presentation.hubpage.competition.bracket;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.BaseDataBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CompetitionBracketFragment<T, BINDING extends ViewDataBinding> extends BaseDataBindingFragment<T, BINDING> implements
    GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  /**
   * Read outside the lock in componentManager, hence volatile; it is written only inside the
   * synchronized block.
   */
  public volatile FragmentComponentManager lazyComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Once true it stays true, so a second attach of the same instance does not inject again.
   */
  public boolean injected = false;

  public Hilt_CompetitionBracketFragment() {
  }

  public final void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      // Read from the unwrapped base context at the moment the wrapper is built, then consulted by
      // getContext on every later call.
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment = */ this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Returns null while detached unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory so that view models this fragment requests through
    // ViewModelProvider go through Hilt's fragment factory, with the original factory passed
    // along.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((CompetitionBracketFragment_GeneratedInjector) generatedComponent()).injectCompetitionBracketFragment(UnsafeCasts.<CompetitionBracketFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, /* fragment = */ this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (lazyComponentManager == null) {
      synchronized (componentManagerLock) {
        if (lazyComponentManager == null) {
          lazyComponentManager = createComponentManager();
        }
      }
    }
    return lazyComponentManager;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A first attach has a null wrapper and passes. A later attach must find the same activity
    // behind the stored wrapper, or checkState throws.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
