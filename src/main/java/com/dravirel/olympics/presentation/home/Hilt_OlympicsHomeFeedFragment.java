/*
 * Base for OlympicsHomeFeedFragment that ties the fragment to Hilt. On attach it wraps the host
 * context, lazily creates a FragmentComponentManager and injects the fragment once through that
 * component. getContext and the layout inflater expose the wrapped context, so views and lookups
 * can reach the component. The default ViewModel factory is routed through Hilt's fragment
 * factory, with the superclass factory passed in as the delegate.
 */
package com.dravirel.olympics.presentation.home;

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

public abstract class Hilt_OlympicsHomeFeedFragment extends BasePagedComponentsFeedFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContextWrapper;

  /**
   * Both onAttach overloads call inject. This flag is set before injecting, which keeps injection
   * to a single run per instance even if injection throws.
   */
  public boolean injected = false;

  public boolean fragmentGetContextFixDisabled;

  public volatile FragmentComponentManager componentManagerInstance;

  public final Object componentManagerLock = new Object();

  public final void initComponentContextWrapper() {
    if(componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only together with the first wrapper creation. Later attaches keep the
      // value seen at that time.
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
  public Context getContext() {
    // When the fragment is detached and the fix is enabled, null is returned, as from a plain
    // fragment. With the fix disabled, the earlier wrapper keeps being returned.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }

    initComponentContextWrapper();
    return componentContextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this fragment through the generated component, once.
   */
  public void inject(){
    if (!injected) {
      injected = true;

      ((OlympicsHomeFeedFragment_GeneratedInjector) generatedComponent()).injectOlympicsHomeFeedFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context means views inflated by this fragment get a
    // context that can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      // Double-checked locking: the volatile read skips the lock once the manager is set, and the
      // second check inside the lock stops two threads from each creating a manager.
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContextWrapper;
    // On a first attach the wrapper is still null, so the check passes. A later attach must come
    // from the same activity as the existing wrapper, otherwise the check fails before any
    // re-initialization or injection.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContextWrapper();
    inject();
  }
}
