/*
 * Injects EditorialSportSubItemsFragment's dependencies when it attaches. First it builds a
 * context wrapper tied to this fragment from the base context. Then it fetches the fragment
 * component from a lazily created component manager and injects the fragment once. The same
 * manager also backs generatedComponent and the view-model factory. getContext and the layout
 * inflater hand out wrapped contexts instead of the raw host context.
 */
package com.dravirel.presentation.main.sport.sportitems;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.BaseComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EditorialSportSubItemsFragment<T> extends BaseComposeFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Built once by initContextWrapper and then reused; getContext returns it instead of the raw
   * base context.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read together with the wrapper from the base context; while it is false, getContext returns
   * null whenever the fragment has no base context.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so that a manager written under the lock is seen by threads that read it without
   * locking.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Set before the injector is called, so a second onAttach or a nested call does nothing.
   */
  public boolean injected = false;

  /**
   * Every call goes through the same lazily created manager, so all callers share one component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The null check makes this idempotent, so both onAttach overloads and getContext can call it
   * freely; the flag is read only on that first pass.
   */
  public final void initContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Uses double-checked locking: the unlocked read skips the lock once the manager exists, and the
   * locked read stops two threads that both saw null from each creating one.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  /**
   * componentManager is final and calls this at most once per instance; a subclass can override it
   * to supply another manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Hands the superclass's default factory to Hilt's fragment factory, which decides how this
   * fragment's view models are built.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * super.onAttach runs first so the base context exists before initContextWrapper reads it; the
   * injected flag keeps injection to one time whichever overload runs.
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  /**
   * On the first attach the wrapper is still null, so the check passes. Later attaches must find
   * the same activity behind the stored wrapper, or checkState throws.
   */
  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper attachedWrapper = this.contextWrapper;
    // A retained fragment must not be re-attached to a different activity
    boolean sameActivity = true;
    if (attachedWrapper != null && FragmentComponentManager.findActivity(attachedWrapper) != activity) {
      sameActivity = false;
    }
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  /**
   * Clones the inflater into a context wrapped around this fragment, so views inflated here get a
   * fragment-bound context rather than the plain host one.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  /**
   * Before attach, super.getContext() is null and contextFixDisabled is still false, so this
   * returns null. After attach, it returns the cached wrapper.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !this.contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return this.contextWrapper;
  }

  /**
   * The unsafe cast assumes this instance is an EditorialSportSubItemsFragment; the injector then
   * fills that subclass's injected members.
   */
  public void inject() {
    if (!this.injected) {
      this.injected = true;
      ((EditorialSportSubItemsFragment_GeneratedInjector) generatedComponent()).injectEditorialSportSubItemsFragment((EditorialSportSubItemsFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
