/*
 * Wires dependency injection into the spoiler-free-mode activity through Hilt's activity component
 * manager. A context-available listener, added in the constructor, triggers a single inject()
 * during super.onCreate. That call pulls members from the component that componentManager()
 * creates lazily under a lock. After super.onCreate, setupSavedStateHandle fetches the manager's
 * saved state handle holder and, if it is invalid, gives it the default view model creation
 * extras; onDestroy clears the holder. The default view model factory is Hilt's activity factory,
 * wrapping the superclass one.
 */
package com.dravirel.presentation.userprofile.spoilerfreemode;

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

public abstract class Hilt_SpoilerFreeModeActivity extends BaseActivity implements
        GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager published under the lock is seen fully constructed by threads reading it
   * without the lock.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public SavedStateHandleHolder savedStateHandleHolder;
  /**
   * Keeps a second context-available dispatch from injecting again.
   */
  public boolean injected = false;

  public Hilt_SpoilerFreeModeActivity() {
    super();
    // Registered before any lifecycle callback, so injection is done by the time onCreate reaches
    // setupSavedStateHandle.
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
   * Overridable hook, called at most once through componentManager().
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The fast path skips the lock once the manager exists; the recheck under the lock avoids
    // creating two managers when threads race.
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
    // View models Hilt knows are built by its factory; other requests fall through to the
    // superclass factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Flag first, then injection, so a nested inject() call is a no-op.
      injected = true;
      ((SpoilerFreeModeActivity_GeneratedInjector) this.generatedComponent())
          .injectSpoilerFreeModeActivity(UnsafeCasts.<SpoilerFreeModeActivity>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Placed after super.onCreate because it reads the activity's default view model creation
    // extras.
    setupSavedStateHandle();
  }

  /**
   * Gives an invalid saved state handle holder this activity's default view model creation extras.
   */
  public final void setupSavedStateHandle() {
    // Without a component-manager application no holder is fetched, leaving the field null for
    // onDestroy.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are only set on an invalid holder; a valid one keeps what it has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The field is null when setupSavedStateHandle skipped the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
