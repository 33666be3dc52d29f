/*
 * Adapts the chapters view model to the overlay manager's IOverlay contract. createView inflates
 * the given layout bound to the view model, and destroyView clears those bindings so the view
 * model stops updating a discarded view. The config is returned as given, and the logger is
 * ignored.
 */
package com.renrovo.chapter.overlay;

import android.content.Context;
import android.view.View;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.ILogger;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.chapter.viewmodels.ChaptersViewModel;

/**
 * The chapters overlay: its layout inflated and bound to the chapters view model; the bindings are cleared when
 * its view is given back.
 */
public class OverlayChapters implements IOverlay {
    private final OverlayConfigBase config;
    private final IViewBinder viewBinder;
    private final Context context;
    private final ChaptersViewModel viewModel;
    private final int layoutId;
    private boolean disposed;

    /**
     * The parameter order is config, context, then binder, unlike OverlayAlert, which takes the
     * binder before the context.
     */
    public OverlayChapters(OverlayConfigBase config, Context context, IViewBinder viewBinder, ChaptersViewModel viewModel, int layoutId) {
        this.config = config;
        this.viewBinder = viewBinder;
        this.context = context;
        this.viewModel = viewModel;
        this.layoutId = layoutId;
    }

    @Override
    public void init() {
    }

    @Override
    public View createView() {
        // Each call inflates a new view, and each is bound to the same view model.
        return viewBinder.inflate(context, viewModel, layoutId, null);
    }

    @Override
    public void destroyView(View view) {
        // Clears the view and its children, so nested bound views are released too.
        viewBinder.clearBindingForViewAndChildren(view);
    }

    @Override
    public OverlayConfigBase getConfig() {
        return config;
    }

    @Override
    public void setLogger(ILogger logger) {
    }

    @Override
    public void dispose() {
        // Only sets the flag; the view model is not disposed here.
        disposed = true;
    }
}
