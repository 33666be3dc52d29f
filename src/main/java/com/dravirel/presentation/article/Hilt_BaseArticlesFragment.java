/*
 * Hilt base of BaseArticlesFragment: wraps its context for the fragment component, injects it on
 * attach and gives its view models Hilt's factory.
 */
package com.dravirel.presentation.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import com.dravirel.presentation.BaseComponentsNavFragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseArticlesFragment extends BaseComponentsNavFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Read once, together with the wrapper. It decides whether getContext returns null after detach.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so the unlocked read in componentManager sees a manager that another thread has fully
   * created.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final void initContextWrapper() {
    // The wrapper is built only on the first attach, from that attach's context, and is kept
    // afterwards.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking ensures one manager per fragment, and skips the lock once it exists.
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt view models, such as ArticleViewModel, are built from the
    // fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // The androidx Fragment's onAttach(Context) calls onAttach(Activity) when an activity hosts
    // it. That call has already built the wrapper and injected, so the next two lines do nothing
    // then.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper attachedWrapper = this.contextWrapper;
    boolean sameActivity = true;
    // A wrapper from an earlier attach that points to a different activity fails the check below,
    // because the wrapper and the injection are kept on the instance.
    if (attachedWrapper != null && FragmentComponentManager.findActivity(attachedWrapper) != activity) {
      sameActivity = false;
    }
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    // Views inflated by this fragment get a context that wraps the fragment, so they can reach its
    // component.
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  @Override
  public Context getContext() {
    // After detach the framework context is null. Unless the fix is disabled, this returns null
    // rather than the kept wrapper.
    if (super.getContext() == null && !this.contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return this.contextWrapper;
  }

  public void inject() {
    // The flag makes injection run once per instance, whichever onAttach arrives first.
    if (!this.injected) {
      this.injected = true;
      ((BaseArticlesFragment_GeneratedInjector) generatedComponent()).injectBaseArticlesFragment((BaseArticlesFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
