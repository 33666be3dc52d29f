/*
 * Injects the related-matches component's dependencies from its Hilt view component when it is
 * constructed. inject asks generatedComponent for the component, which comes from a
 * ViewComponentManager that componentManager creates once. It casts the component to
 * RelatedMatchesComponent_GeneratedInjector and passes this view, which leads to its
 * dedicatedCompetitionThemeProvider field being set.
 */
package com.dravirel.uicomponents.ui.xml.widget.articlebody;

import android.content.Context;
import android.util.AttributeSet;

import com.dravirel.uicomponents.ui.compose.common.ui.BaseAbstractComposeView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RelatedMatchesComponent extends BaseAbstractComposeView implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager is first called.
     */
    public ViewComponentManager componentManager;
    public boolean injected;

    public Hilt_RelatedMatchesComponent(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // After super returns, so the BaseAbstractComposeView constructor cannot use injected
        // members.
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
        // Ensures the field is injected at most once, whatever the number of inject calls.
        if (!this.injected) {
            this.injected = true;
            ((RelatedMatchesComponent_GeneratedInjector) generatedComponent()).injectRelatedMatchesComponent((RelatedMatchesComponent) UnsafeCasts.unsafeCast(this));
        }
    }
}
