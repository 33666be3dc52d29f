/*
 * Presents the social share layout as an IOverlay bound to a SocialPostsViewModel. All five
 * collaborators arrive through the constructor and never change, so each createView inflates
 * layoutId again against the same context and view model. Each view it returns is expected to go
 * back to destroyView later.
 */
package com.renrovo.social.overlay;

import android.content.Context;
import android.view.View;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.ILogger;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.social.viewmodels.SocialPostsViewModel;

/**
 * The social overlay: its layout inflated and bound to the share view model; the bindings are cleared when
 * its view is given back.
 */
public class OverlaySocial implements IOverlay {
    private final OverlaySocialConfig config;
    private final IViewBinder viewBinder;
    private final Context context;
    private final SocialPostsViewModel viewModel;
    private final int layoutId;
    private boolean disposed;

    /**
     * Takes the view model first and the config third, an order the other overlays in this program
     * do not use.
     */
    public OverlaySocial(SocialPostsViewModel viewModel, IViewBinder viewBinder, OverlaySocialConfig config, Context context, int layoutId) {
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
        return viewBinder.inflate(context, viewModel, layoutId, null);
    }

    @Override
    public void destroyView(View view) {
        // Clears the given view and all its children, so passing the root view that createView
        // returned releases every binding it made.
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
        disposed = true;
    }
}
