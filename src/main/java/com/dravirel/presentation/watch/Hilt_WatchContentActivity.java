/*
 * Wires Hilt dependency injection into the watch content activity. The constructor registers a
 * context-available listener that calls inject() once through a component from a lazily created
 * ActivityComponentManager. onCreate binds a SavedStateHandleHolder from that manager and supplies
 * default creation extras if it has none; onDestroy clears it. The default ViewModel factory is
 * wrapped by Hilt's so that injected ViewModels can be built.
 */
package com.dravirel.presentation.watch;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WatchContentActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a manager published under the lock is seen fully built by threads that read
   * it without the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Makes inject() one-shot for this instance.
   */
  public boolean injected = false;

  public Hilt_WatchContentActivity() {
    super();
    // Registering in the constructor ensures the listener exists before the activity's context
    // becomes available.
    registerInjectionListener();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer test avoids locking on every call, and the inner test
    // keeps racing callers from creating two managers.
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

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // By now super.onCreate has fired the context listener, so members are already injected.
    setupSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stays null when the application is not a Hilt component holder, so clearing must be skipped.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The factory serves Hilt ViewModels and otherwise delegates to the default.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public void inject() {
    if (!injected) {
      // Flipped before injecting so that a second listener call cannot inject twice.
      injected = true;
      ((WatchContentActivity_GeneratedInjector) generatedComponent())
          .injectWatchContentActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  public final void setupSavedStateHandle() {
    // The holder is only fetched when the application itself exposes a Hilt component.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

      // Supply the default creation extras if the holder has none yet.
      if (savedStateHandleHolder.isInvalid()) {
        // Invalid means no extras yet, so the activity's default creation extras are attached.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
}
