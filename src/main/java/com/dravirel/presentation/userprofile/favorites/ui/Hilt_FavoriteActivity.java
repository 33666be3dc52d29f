/*
 * Gives FavoriteActivity its Hilt wiring: a lazily built ActivityComponentManager, one-time member
 * injection, a Hilt-aware default ViewModel factory and the holder for SavedStateHandle extras.
 * The constructor registers a context-available listener, so injection runs as soon as the
 * Activity's context exists. onCreate then prepares the SavedStateHandleHolder after
 * super.onCreate, and onDestroy clears it. componentManager is the single shared source used by
 * injection, generatedComponent and initSavedStateHandle.
 */
package com.dravirel.presentation.userprofile.favorites.ui;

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

public abstract class Hilt_FavoriteActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  // Generated Hilt component holder.
  public volatile ActivityComponentManager componentManager;

  // Lock used to prevent multiple instantiations of the component.
  public final Object componentManagerLock = new Object();

  // Holder of the saved state handle, cleared when the activity is destroyed.
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject so the component's injector runs at most once per Activity instance, even if the
   * context listener fires again.
   */
  public boolean injected = false;

  public Hilt_FavoriteActivity() {
    super();

    this.registerContextListener();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The volatile read skips the lock once the manager exists. The second check inside the lock
    // stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (componentManager == null) {
          componentManager = this.createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager {@link ActivityComponentManager}.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base class factory so that view models requested without an explicit factory go
    // through Hilt's factory first, with the base factory as the delegate for other view models.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Hilt injection occurs when the context becomes available, so we
   * need to manage some state to ensure the injection only happens once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((FavoriteActivity_GeneratedInjector) generatedComponent()).injectFavoriteActivity(UnsafeCasts.<FavoriteActivity>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (savedStateHandleHolder != null) {
        savedStateHandleHolder.clear();
    }
  }

  public final void initSavedStateHandle() {
    // The holder is set up only when the Application hosts a component manager. Otherwise
    // savedStateHandleHolder stays null, which is why onDestroy checks for null before clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder =
          this.componentManager().getSavedStateHandleHolder();
      // When the holder reports itself invalid, it is given this Activity's default ViewModel
      // creation extras so a SavedStateHandle can be built from them later.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
}
