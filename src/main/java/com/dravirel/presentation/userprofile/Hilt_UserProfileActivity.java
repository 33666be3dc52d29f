/*
 * Injects dependencies into UserProfileActivity and provides its ViewModel factory and saved-state
 * holder through Hilt. A context-available listener, registered in the constructor, triggers
 * inject before onCreate. inject pulls the component from an ActivityComponentManager built on
 * first use and is guarded so it acts once. onCreate obtains the SavedStateHandleHolder from that
 * manager, and onDestroy clears the holder if one was set.
 */
package com.dravirel.presentation.userprofile;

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

public abstract class Hilt_UserProfileActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_UserProfileActivity() {
    super();
    // The listener must be added during construction because the context becomes available before
    // onCreate, and fields must be injected by then.
    registerContextListener();
  }

  public final void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          // The manager is built at most once; the lock together with the volatile read keeps
          // concurrent first calls from creating two.
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a repeated context-available callback cannot
      // inject twice.
      injected = true;
      ((UserProfileActivity_GeneratedInjector) generatedComponent()).injectUserProfileActivity(UnsafeCasts.<UserProfileActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clear the SavedStateHandle holder
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final void initSavedStateHandle() {
    // Without an Application that holds a component manager there is no holder to fetch, so
    // savedStateHandleHolder remains null.
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // The default creation extras are set only while the holder reports itself invalid.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }
}
