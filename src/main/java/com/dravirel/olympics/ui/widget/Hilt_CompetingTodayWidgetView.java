/*
 * Base for a Compose-backed view that has its fields filled by Hilt as soon as it is constructed.
 * The constructor calls inject. That builds a ViewComponentManager on first use, asks it for the
 * component, casts the component to CompetingTodayWidgetView_GeneratedInjector and passes it the
 * concrete CompetingTodayWidgetView. The injected flag makes later calls do nothing.
 */
package com.dravirel.olympics.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dravirel.uicomponents.ui.compose.common.ui.BaseAbstractComposeView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CompetingTodayWidgetView extends BaseAbstractComposeView implements GeneratedComponentManagerHolder
{
    public ViewComponentManager componentManagerCache;
    public boolean injected;

    public Hilt_CompetingTodayWidgetView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Injection runs after the superclass constructor but before any subclass field
        // initializers, so a subclass field with an initializer is assigned after injection and
        // can overwrite an injected value.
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
            ((CompetingTodayWidgetView_GeneratedInjector) this.generatedComponent()).injectCompetingTodayWidgetView(((CompetingTodayWidgetView) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final ViewComponentManager componentManager()
    {
        // Built once on first use and then reused, so every generatedComponent call goes through
        // the same manager.
        if (this.componentManagerCache == null) {
            this.componentManagerCache = this.createComponentManager();
        }
        return this.componentManagerCache;
    }
}
