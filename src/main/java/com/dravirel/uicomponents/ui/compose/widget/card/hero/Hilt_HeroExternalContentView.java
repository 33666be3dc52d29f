/*
 * Injects the HeroExternalContentView hero card view from its Hilt view component as part of construction. The
 * constructor triggers inject, which fetches the component through generatedComponent and
 * componentManager. It casts the component to HeroExternalContentView_GeneratedInjector and passes
 * this view. The ViewComponentManager is made on first access and cached.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.hero;

import android.content.Context;
import android.util.AttributeSet;

import com.dravirel.uicomponents.ui.compose.feed.hero.models.HeroCardUiModel;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HeroExternalContentView<T extends HeroCardUiModel> extends HeroCardView<T> implements GeneratedComponentManagerHolder {
    /**
     * Null until the first componentManager call, and the same instance afterwards.
     */
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_HeroExternalContentView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Placed after super, so injected fields are unset during the HeroCardView
        // constructor.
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
        // Flag set before injecting, so injection happens at most once.
        if (!this.injected) {
            this.injected = true;
            ((HeroExternalContentView_GeneratedInjector) generatedComponent()).injectHeroExternalContentView((HeroExternalContentView) UnsafeCasts.unsafeCast(this));
        }
    }
}
