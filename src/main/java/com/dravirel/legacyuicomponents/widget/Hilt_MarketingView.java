/*
 * Hilt base view that injects MarketingView's dependencies as soon as the three-argument
 * constructor runs. The component manager is created lazily on first use. inject uses it to obtain
 * the generated component and passes this view to injectMarketingView.
 */
package com.dravirel.legacyuicomponents.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MarketingView extends ConstraintLayout implements GeneratedComponentManagerHolder {
  public ViewComponentManager componentManager;

  /**
   * Guards against injecting twice if inject is called again after construction.
   */
  public boolean injected = false;

  public Hilt_MarketingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Runs during super-class construction order, so fields of a subclass are not yet initialized
    // when injection happens.
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((MarketingView_GeneratedInjector) generatedComponent()).injectMarketingView((MarketingView) UnsafeCasts.<MarketingView>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    // Not synchronized, so it expects calls from one thread, such as the UI thread.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }
}
