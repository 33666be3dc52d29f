/*
 * Supplies the lineup grid view with its dependencies from its Hilt view component during
 * construction. The constructor calls inject, which reaches the component via generatedComponent
 * and componentManager. It casts the component to LineupGridView_GeneratedInjector and passes this
 * view. The ViewComponentManager is built on the first request and cached in a field.
 */
package com.dravirel.uicomponents.ui.compose.widget.matchpage.lineup;

import android.content.Context;
import android.util.AttributeSet;

import com.dravirel.uicomponents.ui.compose.common.ui.BaseAbstractComposeView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LineupGridView extends BaseAbstractComposeView implements GeneratedComponentManagerHolder {
    /**
     * Remains null until componentManager first creates it.
     */
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_LineupGridView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Runs after BaseAbstractComposeView is constructed, so that constructor sees injected
        // fields unset.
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
        // Set first so the injector is called only once per view.
        if (!this.injected) {
            this.injected = true;
            ((LineupGridView_GeneratedInjector) generatedComponent()).injectLineupGridView((LineupGridView) UnsafeCasts.unsafeCast(this));
        }
    }
}
