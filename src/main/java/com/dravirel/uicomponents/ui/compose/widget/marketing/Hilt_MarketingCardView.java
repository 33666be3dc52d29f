/*
 * Injects the marketing card view's dependencies from its Hilt view component as the view is
 * constructed. inject gets the component from generatedComponent, which relies on a
 * ViewComponentManager that componentManager creates once for this view. It casts that component
 * to MarketingCardView_GeneratedInjector and hands this view to it.
 */
package com.dravirel.uicomponents.ui.compose.widget.marketing;

import android.content.Context;
import android.util.AttributeSet;

import com.dravirel.uicomponents.ui.compose.common.ui.BaseAbstractComposeView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MarketingCardView extends BaseAbstractComposeView implements GeneratedComponentManagerHolder {
    /**
     * Lazily created by componentManager and then reused.
     */
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_MarketingCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Follows the BaseAbstractComposeView constructor, so injected members are unavailable
        // while that constructor runs.
        inject();
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ViewComponentManager componentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    public void inject() {
        // Makes inject idempotent, so repeated calls skip the injector.
        if (!this.injected) {
            this.injected = true;
            ((MarketingCardView_GeneratedInjector) generatedComponent()).injectMarketingCardView((MarketingCardView) UnsafeCasts.unsafeCast(this));
        }
    }
}
