/*
 * Connects LiveEventActivity to Hilt. The constructor registers a context-available listener, so
 * injection runs as soon as the activity has a context, before subclass code in onCreate uses
 * injected fields. One lazily created ActivityComponentManager backs injection,
 * generatedComponent() and the saved-state holder. onCreate fills savedStateHandleHolder from that
 * manager and onDestroy clears it. ViewModel creation goes through Hilt's activity factory.
 */
package com.dravirel.presentation.liveevent;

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

public abstract class Hilt_LiveEventActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked locking in componentManager() publishes a fully built manager
   * to other threads.
   */
  public volatile ActivityComponentManager lazyComponentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Makes inject() run once even if the context-available callback fires again.
   */
  public boolean injected = false;

  public Hilt_LiveEventActivity() {
    super();
    registerInjectOnContextAvailable();
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Initialize actual SavedState holder
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clear the SavedState holder
    SavedStateHandleHolder localSavedStateHandleHolder = savedStateHandleHolder;
    if (localSavedStateHandleHolder != null) {
      localSavedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (lazyComponentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock because another thread may have created the manager
        // between the first check and taking the lock.
        if(lazyComponentManager == null) {
          lazyComponentManager = createComponentManager();
        }
      }
    }
    return lazyComponentManager;
  }
  public final void registerInjectOnContextAvailable() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a nested call during injection returns without injecting a second
      // time.
      injected = true;
      ((LiveEventActivity_GeneratedInjector) generatedComponent()).injectLiveEventActivity(UnsafeCasts.<LiveEventActivity>unsafeCast(this));
    }
  }

  public final void initSavedStateHandleHolder() {
    // Without an application-level component there is no holder to fetch, so
    // savedStateHandleHolder is left null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only when the holder reports itself invalid, so a holder that is
      // already set up keeps its state.
      if(savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
