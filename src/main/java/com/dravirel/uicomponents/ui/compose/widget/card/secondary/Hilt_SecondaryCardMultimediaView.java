/*
 * Wires dependencies into the multimedia secondary card view from its Hilt view component at
 * construction time. inject obtains the component via generatedComponent, which asks
 * componentManager for a ViewComponentManager bound to this view and created lazily. The component
 * is then cast to SecondaryCardMultimediaView_GeneratedInjector and given this view.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.secondary;

import android.content.Context;
import android.util.AttributeSet;

import com.dravirel.uicomponents.ui.compose.feed.secondary.models.SecondaryCardUiModel;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SecondaryCardMultimediaView<T extends SecondaryCardUiModel> extends SecondaryCardView<T> implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_SecondaryCardMultimediaView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Injection waits for the superclass constructor to finish, so injected fields hold their
        // default values during that constructor.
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
        // The injected flag makes injection a one-time step, and a second call skips the injector
        // entirely.
        if (!this.injected) {
            this.injected = true;
            ((SecondaryCardMultimediaView_GeneratedInjector) generatedComponent()).injectSecondaryCardMultimediaView((SecondaryCardMultimediaView) UnsafeCasts.unsafeCast(this));
        }
    }
}
