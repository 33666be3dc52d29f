/*
 * Wires dependency injection into the manage-homepage fragment through Hilt's fragment component
 * manager. On attach, either onAttach variant builds a context wrapper around the superclass
 * context once, then injects members once. Those members come from the component that
 * componentManager() creates lazily under a lock. getContext returns that wrapper rather than the
 * raw context, and onGetLayoutInflater clones the inflater into a similar wrapper, so views see
 * the fragment's component. The Activity overload also checks that a repeat attach goes to the
 * same activity the wrapper was built from.
 */
package com.dravirel.presentation.userprofile.managehomepage;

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

public abstract class Hilt_ManageHomepageFragment<VB> extends BaseComposeFragment<VB> implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and reused afterwards; getContext hands this out instead of the base
   * context.
   */
  public ContextWrapper contextWrapper;
  /**
   * Read once, together with the wrapper; when true, getContext still returns the wrapper after
   * the base context is gone.
   */
  public boolean isGetContextFixDisabled;
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public Hilt_ManageHomepageFragment() {
    super();
  }

  public final void initContextWrapper() {
    // Only the first call builds the wrapper and reads the flag; later attaches reuse both.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(
        super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A fragment with no base context normally reports null, unless the flag turned that behaviour
    // off.
    if (super.getContext() == null && !isGetContextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked read avoids the lock once set, and the locked read
    // prevents a second manager.
    if (componentManager == null ) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;

  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper left from an earlier attach must resolve to this same activity; reattaching to a
    // different activity fails this state check.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context!" + " Hilt Fragments should not be retained.");

    initContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fragment.onAttach(Context) calls onAttach(Activity) when hosted by an activity, so both
    // overloads can run for one attach; the wrapper null check and the injected flag make the
    // second pass do nothing.
    initContextWrapper();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory creates the view models it knows and delegates all others to the
    // superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every call wraps the inflater in a fresh context wrapper tied to this fragment, so inflated
    // views can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }


  public void inject() {
    if (!injected) {
      // Set before injecting so the nested onAttach path injects only once.
      injected = true;
      ((ManageHomepageFragment_GeneratedInjector) this.generatedComponent())
          .injectManageHomepageFragment(UnsafeCasts.<ManageHomepageFragment>unsafeCast(this));
    }
  }
}
