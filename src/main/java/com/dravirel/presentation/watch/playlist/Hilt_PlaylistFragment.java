/*
 * Connects the playlist fragment, a data-binding fragment generic over T and BINDING, to Hilt's
 * fragment-level dependency injection. The first onAttach creates the context wrapper and injects
 * PlaylistFragment through the component held by a lazily built FragmentComponentManager, and
 * later attaches reuse both. Layout inflation, getContext and the default ViewModel factory all go
 * through Hilt-aware wrappers.
 */
package com.dravirel.presentation.watch.playlist;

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

public abstract class Hilt_PlaylistFragment<T, BINDING extends ViewDataBinding> extends BaseDataBindingFragment<T, BINDING> implements GeneratedComponentManagerHolder {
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
    // With no wrapper yet the check passes. Otherwise the activity found behind the wrapper must
    // be this same activity or attachment fails, because the wrapper is never rebuilt for a new
    // host.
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
    // Returns null before attachment, as a plain fragment would, unless the fix flag is disabled,
    // in which case the wrapper is ensured and returned.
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
    // componentManager calls this at most once per instance, under its lock, and a subclass
    // override changes which manager backs generatedComponent.
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          // The volatile write publishes the finished manager, so threads that see it non-null on
          // the unlocked read skip synchronization.
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      PlaylistFragment_GeneratedInjector injector = (PlaylistFragment_GeneratedInjector) generatedComponent();
      // The cast is unchecked: this generic base is treated as PlaylistFragment without verifying
      // type arguments, which holds when PlaylistFragment is the class extending this one.
      PlaylistFragment unsafeCasted = UnsafeCasts.unsafeCast(this);
      injector.injectPlaylistFragment(unsafeCasted);
    }
  }
}
