/*
 * Wires Hilt dependency injection into the VOD activity. A lazily built ActivityComponentManager
 * supplies the component. An OnContextAvailableListener, registered in the constructor, calls
 * inject() once a context exists. onCreate then binds a SavedStateHandleHolder taken from the same
 * manager and gives it default creation extras when it is invalid; onDestroy clears it. ViewModels
 * are created by a Hilt factory that wraps the default one.
 */
package com.dravirel.presentation.video.vod;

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

public abstract class Hilt_VodActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked locking in componentManager() hands other threads a fully
   * built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject() so that members are injected at most once per instance.
   */
  public boolean injected = false;

  public Hilt_VodActivity() {
    super();
    // Registered here so the listener is in place before the activity gets its context, which is
    // when injection runs.
    registerInjectionListener();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check skips the lock once the manager exists. The second check, inside the lock,
    // stops two threads that both saw null from building two managers.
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
    // Runs after super.onCreate, which has already fired the context listener, so injection has
    // happened by this point.
    setupSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when setupSavedStateHandle skipped the holder because the application holds no Hilt
    // component.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-provided ViewModels come from this factory; any others fall back to the wrapped default
    // factory.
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
      // The flag is set before the injector call, so any later call, such as a repeat of the
      // listener, does nothing.
      injected = true;
      ((VodActivity_GeneratedInjector) generatedComponent())
          .injectVodActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  public final void setupSavedStateHandle() {
    // Only an application that holds a Hilt component can supply the holder; otherwise the field
    // stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

      // Supply the default creation extras if the holder has none yet.
      if (savedStateHandleHolder.isInvalid()) {
        // An invalid holder has no extras yet, so the activity's defaults are used.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
}
