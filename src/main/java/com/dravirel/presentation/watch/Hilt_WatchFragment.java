/*
 * Connects the tabbed watch fragment to Hilt. On attach, it builds a context wrapper around the
 * host context, checks that the fragment is not reattached to a different activity, and injects
 * members once from a lazily created FragmentComponentManager. The same wrapper is returned by
 * getContext, and the layout inflater is cloned around a wrapped context so that inflated views
 * reach the fragment's component. ViewModels are made through Hilt's factory around the default.
 */
package com.dravirel.presentation.watch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.common.tabs.BaseOnViewCreatedTabManagerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WatchFragment extends BaseOnViewCreatedTabManagerFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Assigned only once, in ensureContextWrapper, and never reset here; later attaches are checked
   * against its activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Taken from the FragmentGetContextFix flag when the wrapper is first made. Before that it is
   * false, so getContext yields null for a fragment without a base context.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unsynchronized read returns quickly once set; the locked recheck stops two threads from
    // each creating a manager.
    if (componentManager == null) {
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

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With the fix on this returns null; with
    // it off, the old wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Wraps the context of the first attach; every later call keeps this instance.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapped context, so views inflated in this fragment can look
    // up its component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach, when there is no wrapper, or when the wrapper's activity is the
    // one now attaching; a different activity throws.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Either onAttach may call inject(), and both can run for a single attach; the flag keeps
    // injection to once.
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates injected ViewModels and hands the rest to the wrapped default.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set first so that any further call returns without injecting.
      injected = true;
      ((WatchFragment_GeneratedInjector) generatedComponent())
          .injectWatchFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Declared after its use but set to false at construction; only inject() changes it.
   */
  public boolean injected = false;
}
