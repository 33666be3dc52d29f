package com.renrovo.overlay.menu;

import android.content.Context;
import android.view.View;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.ILogger;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;

/**
 * The menu overlay: its layout inflated and bound to the menu view model (layout of the menu configuration); the bindings are cleared when
 * its view is given back.
 */
public class OverlayMenu implements IOverlay {
    private final OverlayMenuConfig config;
    private final IViewBinder viewBinder;
    private final Context context;
    private final MenuViewModel viewModel;
    private final int layoutId;
    private boolean disposed;

    public OverlayMenu(OverlayMenuConfig config, IViewBinder viewBinder, Context context, MenuViewModel viewModel) {
        this.config = config;
        this.viewBinder = viewBinder;
        this.context = context;
        this.viewModel = viewModel;
        this.layoutId = config.getLayoutId();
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
