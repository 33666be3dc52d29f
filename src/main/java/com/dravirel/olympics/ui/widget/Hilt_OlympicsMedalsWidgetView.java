/*
 * Base for a Compose-backed view that Hilt injects during construction. The constructor calls
 * inject, which lazily creates a ViewComponentManager, takes its component as
 * OlympicsMedalsWidgetView_GeneratedInjector and injects the concrete OlympicsMedalsWidgetView.
 * The injected flag keeps later calls from injecting again.
 */
package com.dravirel.olympics.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dravirel.uicomponents.ui.compose.common.ui.BaseAbstractComposeView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OlympicsMedalsWidgetView extends BaseAbstractComposeView implements GeneratedComponentManagerHolder
{
    public ViewComponentManager componentManagerCache;
    public boolean injected;

    public Hilt_OlympicsMedalsWidgetView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Subclass field initializers run after this super call returns, so a field with an
        // initializer replaces whatever injection stored there.
        this.inject();
    }

    public ViewComponentManager createComponentManager()
    {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent()
    {
        return this.componentManager().generatedComponent();
    }

    public void inject()
    {
        if (!this.injected) {
            this.injected = true;
            ((OlympicsMedalsWidgetView_GeneratedInjector) this.generatedComponent()).injectOlympicsMedalsWidgetView(((OlympicsMedalsWidgetView) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final ViewComponentManager componentManager()
    {
        // The manager is cached on first request and returned from then on, with no locking around
        // the check.
        if (this.componentManagerCache == null) {
            this.componentManagerCache = this.createComponentManager();
        }
        return this.componentManagerCache;
    }
}
