/*
 * Injects dependencies into StandingsEventFragment and routes its context, layout inflater and
 * ViewModel factory through Hilt. On attach, initContextWrapper wraps the host context once, and
 * inject fills the fragment's fields from the component of a lazily built
 * FragmentComponentManager, at most once. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so lookups made from the fragment's views reach its component.
 */
package com.dravirel.presentation.scorecenter.standings.allsports.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.scorecenter.common.BaseScoreCenterTemplatedViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import org.jetbrains.annotations.NotNull;

public abstract class Hilt_StandingsEventFragment extends BaseStandingsFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  @NotNull
  public ViewModel getViewModel() {
    // Both view model getters return superclass getViewModel_3, so the untyped and typed accessors
    // always yield the same object.
    return super.getViewModel_3();
  }

  @Override
  @NotNull
  public BaseScoreCenterTemplatedViewModel getViewModel_2() {
    return super.getViewModel_3();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // The flag is read together with wrapping and is later used by getContext to decide what to
      // return once the fragment is detached.
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null. Unless the fix is disabled, null is returned here
    // instead of the wrapper kept from the earlier attach.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A fragment reattached to a different activity would keep a wrapper bound to the old one, so
    // this check fails fast before injecting.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a fragment-aware wrapper so that views inflated here see this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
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
    // Double-checked locking on componentManagerLock, with the volatile field, ensures only one
    // manager is ever created.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  public void inject() {
    // AndroidX's onAttach(Context) also calls onAttach(Activity) when an activity hosts the
    // fragment, so both overrides can run for one attach. The flag limits injection to a single
    // pass.
    if (!injected) {
      injected = true;
      ((StandingsEventFragment_GeneratedInjector) generatedComponent()).injectStandingsEventFragment(UnsafeCasts.<StandingsEventFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
