/*
 * Adds dependency injection to ActivateDplusActivity's base activity. The constructor registers a
 * context-available listener, and injection runs once that listener fires, using the component
 * that the lazily created ActivityComponentManager supplies. After super.onCreate, the activity
 * fetches a SavedStateHandleHolder from the manager, fills in its extras if needed, and clears it
 * in onDestroy. ViewModels get their default factory from the activity-level Hilt factory, which
 * wraps the superclass factory.
 */
package com.dravirel.presentation.onboarding.dplusactivation;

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

public abstract class Hilt_ActivateDplusActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread reading it outside the lock in componentManager() sees a fully built
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Stays null unless the application is a GeneratedComponentManager, which is why onDestroy
   * checks for null before clearing it.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set to true before injection runs, so injection happens at most once even if the listener
   * fires again.
   */
  public boolean injected = false;

  public Hilt_ActivateDplusActivity() {
    super();
    // Registers the listener here, before any lifecycle callback, so injection is ready to run as
    // soon as a context exists.
    addInjectListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, so ViewModels that Hilt does not handle still fall back to the
    // default behaviour.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the component manager and the default creation extras are
    // already available.
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is null when the application is not a GeneratedComponentManager, so the null
    // check avoids a crash at destroy.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final void addInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener(){
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once a manager exists, and the inner
    // check stops two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((ActivateDplusActivity_GeneratedInjector) generatedComponent()).injectActivateDplusActivity(UnsafeCasts.<ActivateDplusActivity>unsafeCast(this));
  }

  public final void initSavedStateHandle() {
    // Only an application that provides components can back a holder, so in any other case this
    // does nothing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid, so a holder that already has
      // extras keeps them.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
}
