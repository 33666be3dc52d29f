/*
 * Base for OlympicsRenrovoActivity that hooks Hilt into the activity lifecycle. The constructor
 * registers a context-available listener, so injection happens once, early in onCreate, through an
 * ActivityComponentManager created on first use. After super.onCreate it fetches the
 * SavedStateHandleHolder, and onDestroy clears it. The default ViewModel factory is wrapped so
 * Hilt view models resolve from the activity component.
 */
package com.dravirel.olympics.presentation.renrovo;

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

public abstract class Hilt_OlympicsRenrovoActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentManagerLock = new Object();

  public SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected = false;

  public Hilt_OlympicsRenrovoActivity() {
    _initHiltInternal();
  }

  public final void _initHiltInternal() {
    // ComponentActivity dispatches context availability inside onCreate before its own setup
    // finishes. So fields are injected before any subclass code that follows super.onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder stays null when initSavedStateHandle skipped it because the application is not a
    // GeneratedComponentManager. This check keeps onDestroy from dereferencing it in that case.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public final void initSavedStateHandle() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid, so a holder that is already
      // valid keeps the extras it has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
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
    // Double-checked locking on a volatile field. The manager is built at most once, even if
    // several threads ask for it first at the same time.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  public void inject() {
    // Marking before injecting means a repeated listener callback or a direct call cannot inject
    // the activity twice.
    if (!injected) {
      injected = true;
      ((OlympicsRenrovoActivity_GeneratedInjector) generatedComponent()).injectOlympicsRenrovoActivity(UnsafeCasts.<OlympicsRenrovoActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
