/*
 * Connects BracketCloseDialogFragment to Hilt injection through the fragment lifecycle. Both
 * onAttach overloads call initContext and then inject, so the Hilt-aware context wrapper exists
 * before the component is requested, and the injector runs at most once. componentManager builds
 * the FragmentComponentManager lazily under a lock. generatedComponent, getContext,
 * onGetLayoutInflater and the default view model factory all route through that manager or through
 * the stored wrapper.
 */
package com.dravirel.presentation.hubpage.competition.bracket;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BracketCloseDialogFragment extends BaseDialogFragment implements
    GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  /**
   * Volatile so that the unlocked first null check in componentManager sees a fully published
   * manager written by another thread.
   */
  public volatile FragmentComponentManager lazyComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject: when both onAttach overloads fire for one attach, only the first call performs
   * injection.
   */
  public boolean injected = false;

  public Hilt_BracketCloseDialogFragment() {
  }

  public final void initContext() {
    if (contextWrapper == null) {
      // Built only once, so later calls keep the first wrapper even if the base context changes;
      // the activity check in onAttach(Activity) compares against this stored wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((BracketCloseDialogFragment_GeneratedInjector) generatedComponent()).injectBracketCloseDialogFragment(UnsafeCasts.<BracketCloseDialogFragment>unsafeCast(this));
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
    // Cloning the inflater with a component-aware wrapper lets views inflated for this dialog
    // reach the fragment's component.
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
    // Rejects reattaching to a different activity. An existing wrapper must resolve to the same
    // activity that is passed in, otherwise checkState throws with the given message.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
