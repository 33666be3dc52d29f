/*
 * Base fragment for HubFallbackFragment that sets up Hilt injection. On attach it wraps the host
 * context in a component context and calls inject() once through the lazily created fragment
 * component manager. getContext and onGetLayoutInflater return that wrapped context, so views and
 * callers can resolve fragment-scoped dependencies. A precondition rejects a second attach to a
 * different activity, because the wrapper and the component are built only once per instance.
 */
package com.dravirel.presentation.hubpage.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dravirel.presentation.BaseViewBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HubFallbackFragment<T, BINDING extends ViewBinding> extends BaseViewBindingFragment<T, BINDING> implements GeneratedComponentManagerHolder {
  /** Holder component for {@link dagger.hilt.android.components.FragmentComponent}. */
  public volatile FragmentComponentManager fragmentComponentManager;

  /**
   * Lock used only for the first creation of fragmentComponentManager.
   */
  public final Object componentLock = new Object();

  /**
   * Created on the first attach and kept from then on; later attaches reuse it.
   */
  public ContextWrapper componentContext;

  /**
   * Read from the host context in initComponentContext; it decides what getContext returns after
   * the fragment detaches.
   */
  public boolean disableGetContextFix;

  public boolean injected;

  /**
   * Returns the {@link dagger.hilt.android.components.FragmentComponent} scoped to this
   * Fragment.
   *
   * <p>By default calling this method will create a new {@link dagger.hilt.android.components.FragmentComponent} unless a custom
   * {@link FragmentComponentManager} is provided by overriding {@link #createComponentManager()}.</p>
   *
   * @return A {@link dagger.hilt.android.components.FragmentComponent} scoped to this Fragment.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on the volatile field, so only one manager is ever created even under
    // concurrent first calls.
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  /**
   * Creates a new {@link FragmentComponentManager}
   *
   * <p>Override this method to provide a custom {@link FragmentComponentManager}.</p>
   *
   * @return The new {@link FragmentComponentManager} instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // For example, before the first attach super.getContext() is null and the flag is still false,
    // so this returns null. After a detach with the flag true, it returns the wrapper built
    // earlier instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  public final void initComponentContext() {
    // Only the first call builds the wrapper and reads the flag; later attaches keep both values.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the dependencies of this fragment, only once.
   */
  public void inject() {
    // Both onAttach overloads can run for one attach, and this flag keeps injection to a single
    // pass.
    if (!injected) {
      injected = true;
      ((HubFallbackFragment_GeneratedInjector) generatedComponent())
          .injectHubFallbackFragment((HubFallbackFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  public Hilt_HubFallbackFragment() {
    injected = false;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // The superclass may also call onAttach(Activity) from here, which is why the following calls
    // must tolerate repeats.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // On a repeat attach, an existing wrapper must belong to the same activity; otherwise this
    // throws with the message shown.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into the component wrapper gives inflated views a context that carries
    // the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
