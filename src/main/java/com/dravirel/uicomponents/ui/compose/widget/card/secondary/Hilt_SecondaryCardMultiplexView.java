/*
 * Supplies the multiplex secondary card view with its dependencies as soon as it is constructed.
 * The constructor calls inject, which reaches the Hilt view component through generatedComponent
 * and componentManager. It then casts that component to
 * SecondaryCardMultiplexView_GeneratedInjector and hands this view over. The ViewComponentManager
 * is built on first use and kept in a field.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.secondary;

import android.content.Context;
import android.util.AttributeSet;

import com.dravirel.uicomponents.ui.compose.feed.secondary.models.SecondaryCardUiModel;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SecondaryCardMultiplexView<T extends SecondaryCardUiModel> extends SecondaryCardView<T> implements GeneratedComponentManagerHolder {
    /**
     * Only componentManager assigns this, and only while it is null, so one manager serves every
     * lookup.
     */
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_SecondaryCardMultiplexView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Called last so that the SecondaryCardView constructor has finished before any injection.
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
        // Setting the flag first guarantees the injector is invoked at most once per view.
        if (!this.injected) {
            this.injected = true;
            ((SecondaryCardMultiplexView_GeneratedInjector) generatedComponent()).injectSecondaryCardMultiplexView((SecondaryCardMultiplexView) UnsafeCasts.unsafeCast(this));
        }
    }
}
