/*
 * Base class for DravirelApplication. It owns the app-wide Dagger component and injects the
 * application's fields when the application is created. onCreate triggers a single injection
 * through DravirelApplication_GeneratedInjector, using the component that the one
 * ApplicationComponentManager supplies.
 */
package com.dravirel.black.view;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DravirelApplication extends Application implements GeneratedComponentManagerHolder {
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // The component is built with this application as its ApplicationContextModule, so the
          // application context it provides is this object.
          return DaggerDravirelApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_DravirelApplication.this))
              .build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  public void hiltInternalInject() {
    // The flag makes repeated calls do nothing, so members are injected at most once.
    if (!injected) {
      injected = true;
      ((DravirelApplication_GeneratedInjector) generatedComponent()).injectDravirelApplication(UnsafeCasts.<DravirelApplication>unsafeCast(this));
    }
  }

  public boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so a subclass that calls super first already sees its
    // injected fields.
    hiltInternalInject();
    super.onCreate();
  }
}
