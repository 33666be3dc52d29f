/*
 * Wires dependency injection into the manage-homepage activity through Hilt's activity component
 * manager. The constructor registers a context-available listener, so inject() runs once when the
 * context first becomes available, which happens inside super.onCreate. The injected members come
 * from the component that componentManager() creates lazily under a lock. After super.onCreate,
 * setupSavedStateHandle takes the manager's saved state handle holder and gives it the activity's
 * view model creation extras if it is invalid; onDestroy clears that holder. View models requested
 * through the default factory pass through Hilt's activity factory, which wraps the superclass
 * factory.
 */
package com.dravirel.presentation.userprofile.managehomepage;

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

public abstract class Hilt_ManageHomepageActivity extends BaseActivity implements
        GeneratedComponentManagerHolder {
  /**
   * Volatile because of the double-checked locking in componentManager(): a thread that skips the
   * lock must still see a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public SavedStateHandleHolder savedStateHandleHolder;
  /**
   * Makes injection happen at most once per activity instance.
   */
  public boolean injected = false;

  public Hilt_ManageHomepageActivity() {
    super();
    // Registering before any lifecycle callback ensures injection happens when the context first
    // exists, ahead of setupSavedStateHandle in onCreate.
    registerContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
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
   * Overridable hook; componentManager() calls it once and caches the result.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked check skips synchronization once the manager exists; the second check inside
    // the lock stops two racing threads from each creating one.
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds the view models it knows about and hands every other request to the
    // superclass factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a nested inject() during injection does
      // nothing.
      injected = true;
      ((ManageHomepageActivity_GeneratedInjector) this.generatedComponent())
          .injectManageHomepageActivity(UnsafeCasts.<ManageHomepageActivity>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Follows super.onCreate because the holder needs the activity's default view model creation
    // extras.
    setupSavedStateHandle();
  }

  /**
   * Gives an invalid saved state handle holder this activity's default view model creation extras.
   */
  public final void setupSavedStateHandle() {
    // Only an application that is itself a component manager can supply the holder; otherwise the
    // field stays null and onDestroy skips clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // A holder that is already valid keeps its existing extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The field is null when the application check in setupSavedStateHandle failed.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
