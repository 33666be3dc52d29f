/*
 * Base fragment that lets a Hilt component inject OlympicsFragment while keeping the generic
 * tab-manager behaviour of BaseOnDemandTabManagerFragment. On attach it wraps the host context,
 * lazily creates a FragmentComponentManager, and injects the fragment once per instance through
 * the generated injector. getContext and the layout inflater both expose the wrapped context, and
 * the default ViewModel factory is replaced with Hilt's.
 */
package com.dravirel.olympics.presentation.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.common.tabs.BaseOnDemandTabManagerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OlympicsFragment<T> extends BaseOnDemandTabManagerFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Created once by ensureContextWrapper and reused for the life of this fragment instance.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the host context in ensureContextWrapper. It stays false until the first wrap, so
   * getContext returns null before attach.
   */
  public boolean disableGetContextFix;

  /**
   * Declared volatile so the unsynchronized first check in componentManager sees a fully published
   * manager.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public final void ensureContextWrapper() {
    // Only the first call computes the wrapper and the fix flag; later calls keep both, even if
    // the host context changes.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    // With the fix enabled, a detached fragment reports no context. With it disabled, the wrapper
    // built earlier is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so whichever onAttach overload runs second finds
      // it true and does not inject again.
      injected = true;
      ((OlympicsFragment_GeneratedInjector) generatedComponent()).injectOlympicsFragment(UnsafeCasts.<OlympicsFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context tied to this fragment's component rather than the plain
    // inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The outer test skips the lock once a manager exists, and the inner
    // test stops two threads that both saw null from creating two managers.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Fails if the fragment was already wrapped for a different activity, such as a retained
    // instance being reattached. The check must run before ensureContextWrapper, which would
    // otherwise silently keep the old wrapper.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
