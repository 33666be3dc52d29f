/*
 * Injects ViewAllActivity's dependencies through a context-available listener registered in the
 * constructor, so injection happens once while the activity is being created. A lazily built
 * component manager, guarded by a lock, backs generatedComponent, inject and the view-model
 * factory. onCreate takes the saved-state-handle holder from that manager, and onDestroy clears
 * it.
 */
package com.dravirel.presentation.main.viewall;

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

public abstract class Hilt_ViewAllActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a manager written under the lock is visible to threads that read it without
   * locking.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Set before the injector call, so a repeated context callback does not inject twice.
   */
  public boolean injected = false;
  /**
   * Stays null when the application is not a GeneratedComponentManager, and onDestroy then skips
   * clearing it.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * The listener has to be registered before onCreate dispatches context availability, which is
   * why the constructor does it; registering later would miss the callback and leave the activity
   * uninjected.
   */
  public Hilt_ViewAllActivity() {
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Uses double-checked locking: the unlocked read avoids the lock once the manager exists, and
   * the locked read stops two racing threads from each creating one.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Hands the superclass's default factory to Hilt's activity factory, which decides how this
   * activity's view models are built.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The holder is set up only after super.onCreate returns.
   */
  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    initSavedStateHandleHolder();
  }

  /**
   * The null check covers the case where initSavedStateHandleHolder skipped setup; clear releases
   * the holder's state when the activity goes away.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = this.savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_ViewAllActivity.this.inject();
      }
    });
  }

  /**
   * The unsafe cast assumes this instance is a ViewAllActivity; the flag keeps the injection to
   * one time.
   */
  public void inject() {
    if (!this.injected) {
      this.injected = true;
      ((ViewAllActivity_GeneratedInjector) generatedComponent()).injectViewAllActivity((ViewAllActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Runs only when the application is a GeneratedComponentManager. If the holder reports itself
   * invalid, it is given this activity's default view-model creation extras.
   */
  public final void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
      this.savedStateHandleHolder = holder;
      if (holder.isInvalid()) {
        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
}
