/*
 * An overlay whose view is inflated from a layout id and bound to an Aggregate360ViewModel.
 * createView inflates and binds in one call, and destroyView clears the bindings on the view and
 * its children. dispose drops only the model reference, so a createView after dispose passes a
 * null model to the binder.
 */
package com.renrovo.videos360;

import android.content.Context;
import android.view.View;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;

public class OverlayVideoList360 implements IOverlay
{
    /**
     * Defaults to NullLogger so the field is never null before setLogger runs.
     */
    private ILogger logger = NullLogger.instance;
    private IViewBinder viewBinder;
    private int layoutId;
    private Context context;
    private Aggregate360ViewModel viewModel;
    private OverlayConfigBase config;

    public OverlayVideoList360(OverlayConfigBase config, Aggregate360ViewModel viewModel, IViewBinder viewBinder, Context context, int layoutId)
    {
        this.viewModel = viewModel;
        this.viewBinder = viewBinder;
        this.context = context;
        this.config = config;
        this.layoutId = layoutId;
    }

    @Override
    public void init()
    {

    }

    @Override
    public View createView()
    {
        // The view model is bound during inflation, so bindings exist as soon as the view is
        // returned.
        return this.viewBinder.inflate(this.context, this.viewModel, this.layoutId, null);
    }

    @Override
    public void destroyView(View view)
    {
        this.viewBinder.clearBindingForViewAndChildren(view);

    }

    @Override
    public OverlayConfigBase getConfig()
    {
        return this.config;
    }

    @Override
    public void setLogger(ILogger logger)
    {
        // Stores the logger that the given one returns for this overlay, not the given logger
        // itself.
        this.logger = logger.getLogger(this);
    }

    @Override
    public void dispose()
    {
        this.viewModel = null;
    }
}
