/*
 * Gives UiCatalogMainActivity dependency injection, in the form Hilt builds its activity bases:
 * a component manager made on first use, injection once the context is available, and the
 * activity's default ViewModel factory routed through Hilt.
 */
package com.dravirel.uicatalog;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that UiCatalogMainActivity extends. It holds the activity's Hilt component manager,
 * injects the activity once, and hands ViewModel creation and the saved-state holder to Hilt.
 */
public abstract class Hilt_UiCatalogMainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by componentManager(). It is volatile, so a manager written under the lock is
   * seen by threads that read the field without the lock.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;
  public SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_UiCatalogMainActivity() {
    // Registered in the constructor so that injection runs when the activity first gets a context,
    // during super.onCreate. That is before the subclass's own onCreate code uses any injected
    // field.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The first check avoids taking the lock once the manager exists; the
    // second keeps two racing threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the activity's own default factory, which stays the fallback for ViewModels that Hilt
    // does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    // Only an application that is a Hilt component manager yields a holder. Otherwise the field
    // stays null, which is why onDestroy checks it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // An invalid holder is given this activity's default creation extras before any ViewModel
        // uses it.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public void inject() {
    // The flag is set before injecting, so a repeated call does nothing and injection happens at
    // most once per instance.
    if (!injected) {
      injected = true;
      ((UiCatalogMainActivity_GeneratedInjector) generatedComponent())
          .injectUiCatalogMainActivity((UiCatalogMainActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
