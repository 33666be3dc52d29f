/*
 * Base activity for HubPageActivity that sets up Hilt injection. The constructor registers a
 * context-available listener, and that listener calls inject() exactly once through the lazily
 * created activity component manager. onCreate then sets up the saved-state handle holder, and
 * onDestroy clears it. The default ViewModel factory is wrapped so Hilt can create ViewModels, and
 * falls back to the superclass factory otherwise.
 */
package com.dravirel.presentation.hubpage;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dravirel.presentation.main.BaseNavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HubPageActivity extends BaseNavigationActivity implements GeneratedComponentManagerHolder {
  /** Holder component for {@link dagger.hilt.android.components.ActivityComponent}. */
  public volatile ActivityComponentManager activityComponentManager;

  /**
   * Lock used only to serialize the first creation of activityComponentManager.
   */
  public final Object componentLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject() so the fields are injected once even if it is called again.
   */
  public boolean injected;

  public Hilt_HubPageActivity() {
    injected = false;
    // Registered in the constructor so the listener exists before the activity receives its
    // context.
    addContextListener();
  }

  public final void initSavedStateHandle() {
    // The holder is set up only under an application that is a GeneratedComponentManager;
    // otherwise it stays null, and onDestroy checks for that.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given the default creation extras so SavedStateHandle values can be
      // built for ViewModels.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the {@link dagger.hilt.android.components.ActivityComponent} scoped to the Activity.
   *
   * <p>By default calling this method will create a new component unless a custom
   * {@link ActivityComponentManager} is provided by overriding {@link #createComponentManager()}.</p>
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the second check inside the lock stops two racing threads from each creating one.
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Creates a new {@link ActivityComponentManager} for this {@link Activity}.
   *
   * <p>Override this method to provide a custom {@link ActivityComponentManager}.</p>
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the dependencies of this activity, only once.
   */
  public void inject() {
    // The flag is set before injecting, so a nested call during injection does not inject a second
    // time.
    if (!injected) {
      injected = true;
      ((HubPageActivity_GeneratedInjector) generatedComponent())
          .injectHubPageActivity((HubPageActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final void addContextListener() {
    // Injection happens when the context becomes available, which is before onCreate's later
    // steps, such as initSavedStateHandle, run.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstance) {
    super.onCreate(savedInstance);
    // Runs after super.onCreate, by which point injection has already taken place through the
    // context listener.
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the application was not a GeneratedComponentManager, so no holder was ever
    // created.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
