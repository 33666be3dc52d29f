/*
 * Injects the external-content secondary card view's dependencies from its Hilt view component
 * while the view is being built. The constructor calls inject, which gets the component through
 * generatedComponent, casts it to SecondaryCardExternalContentView_GeneratedInjector and passes
 * this view to it. componentManager creates the ViewComponentManager once and then reuses it.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.secondary;

import android.content.Context;
import android.util.AttributeSet;

import com.dravirel.uicomponents.ui.compose.feed.secondary.models.SecondaryCardUiModel;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SecondaryCardExternalContentView<T extends SecondaryCardUiModel> extends SecondaryCardView<T> implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager first runs, then kept for the lifetime of the view.
     */
    public ViewComponentManager componentManager;
    /**
     * Set before the injector runs, so any later inject call does nothing.
     */
    public boolean injected;

    public Hilt_SecondaryCardExternalContentView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Runs only after the SecondaryCardView constructor returns, so anything that constructor
        // does still sees the injected fields unset.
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
        if (!this.injected) {
            this.injected = true;
            ((SecondaryCardExternalContentView_GeneratedInjector) generatedComponent()).injectSecondaryCardExternalContentView((SecondaryCardExternalContentView) UnsafeCasts.unsafeCast(this));
        }
    }
}
