/*
 * Injects the podcast secondary card view from its Hilt view component during construction. inject
 * asks generatedComponent for the component, which delegates to a ViewComponentManager that
 * componentManager creates once for this view. It then casts the result to
 * SecondaryCardPodcastView_GeneratedInjector and passes this view to it.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.secondary;

import android.content.Context;
import android.util.AttributeSet;

import com.dravirel.uicomponents.ui.compose.feed.secondary.models.SecondaryCardUiModel;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SecondaryCardPodcastView<T extends SecondaryCardUiModel> extends SecondaryCardView<T> implements GeneratedComponentManagerHolder {
    /**
     * Starts null and is filled the first time componentManager is called.
     */
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_SecondaryCardPodcastView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Comes after super, so members set by injection are not yet available while
        // SecondaryCardView is constructing.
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
        // Guards against double injection, since after the first call the flag stays true and the
        // body is skipped.
        if (!this.injected) {
            this.injected = true;
            ((SecondaryCardPodcastView_GeneratedInjector) generatedComponent()).injectSecondaryCardPodcastView((SecondaryCardPodcastView) UnsafeCasts.unsafeCast(this));
        }
    }
}
