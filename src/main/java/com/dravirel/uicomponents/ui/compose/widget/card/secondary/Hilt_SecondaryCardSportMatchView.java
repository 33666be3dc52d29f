/*
 * Fills the sport-match secondary card view's dependencies from its Hilt view component once the
 * view is constructed. inject calls generatedComponent, which uses the ViewComponentManager held
 * by componentManager, creating it on the first request. The component is cast to
 * SecondaryCardSportMatchView_GeneratedInjector, which receives this view.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.secondary;

import android.content.Context;
import android.util.AttributeSet;

import com.dravirel.uicomponents.ui.compose.feed.secondary.models.SecondaryCardUiModel;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SecondaryCardSportMatchView<T extends SecondaryCardUiModel> extends SecondaryCardView<T> implements GeneratedComponentManagerHolder {
    /**
     * Created on demand by componentManager and reused afterwards.
     */
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_SecondaryCardSportMatchView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Runs after the SecondaryCardView constructor, so that constructor cannot rely on
        // injected members.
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
        // Once true, further inject calls return without touching the component.
        if (!this.injected) {
            this.injected = true;
            ((SecondaryCardSportMatchView_GeneratedInjector) generatedComponent()).injectSecondaryCardSportMatchView((SecondaryCardSportMatchView) UnsafeCasts.unsafeCast(this));
        }
    }
}
