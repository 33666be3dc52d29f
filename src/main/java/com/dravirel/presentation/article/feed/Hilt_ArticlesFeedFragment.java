/*
 * Injects ArticlesFeedFragment's dependencies when it attaches. It first wraps the base context in a
 * context tied to this fragment, then injects once through the component of a lazily created
 * component manager. That manager also serves generatedComponent and the view-model factory.
 * getContext and the layout inflater return fragment-bound wrappers, and the generic parameters
 * are passed straight through to BaseComponentsFeedFragment.
 */
package com.dravirel.presentation.article.feed;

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

public abstract class Hilt_ArticlesFeedFragment<T, BINDING extends ViewDataBinding> extends BaseComponentsFeedFragment<T, BINDING> implements GeneratedComponentManagerHolder {
  /**
   * Created once from the base context by initContextWrapper and returned by getContext from then
   * on.
   */
  public ContextWrapper contextWrapper;

  /**
   * Captured together with the wrapper; while false, getContext yields null whenever the base
   * context is missing.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so that a manager assigned under the lock is seen by threads that read it without
   * locking.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Flipped before the injector call, so later attaches or nested calls skip injection.
   */
  public boolean injected = false;

  /**
   * All callers share the component of the single lazily created manager.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Because of the null guard, repeat calls from either onAttach or getContext reuse the first
   * wrapper and keep the first flag value.
   */
  public final void initContextWrapper() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Uses double-checked locking: the outer read avoids the lock after creation, and the inner read
   * keeps two threads that both saw null from each creating a manager.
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
   * Called at most once per instance from the final componentManager; a subclass can override it
   * to return another manager.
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
   * super.onAttach must come first so the base context is set before the wrapper is built from it;
   * the injected flag makes any second injection a no-op.
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  /**
   * On the first attach the stored wrapper is null, so the check passes. Any later attach must
   * come from the same activity, or checkState throws with the message below.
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
   * Wraps the inflater's context around this fragment and clones the inflater into it, so views
   * inflated here get the fragment-bound context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  /**
   * Trace: with no host yet, super.getContext() is null and contextFixDisabled is false, so this
   * returns null. Once attached, it returns the stored wrapper.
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
   * The unsafe cast assumes this object is a ArticlesFeedFragment, whose members the injector then
   * fills.
   */
  public void inject() {
    if (!this.injected) {
      this.injected = true;
      ((ArticlesFeedFragment_GeneratedInjector) generatedComponent()).injectArticlesFeedFragment((ArticlesFeedFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
