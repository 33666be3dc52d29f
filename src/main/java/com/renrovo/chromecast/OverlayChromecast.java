/*
 * Overlay that inflates its layout bound to the shared aggregate view model and gives the media
 * route button found in that layout to the Chromecast manager. Only createView and getConfig do
 * work; init, destroyView, setLogger and dispose have empty bodies.
 */
package com.renrovo.chromecast;

import android.content.Context;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.ILogger;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;

public class OverlayChromecast implements IOverlay {

    private Context context;
    private OverlayChromecastConfig config;
    private AggregateChromecastViewModel viewModel;
    private IViewBinder viewBinder;
    private int layoutId;
    private IChromecastManager chromecastManager;
    private int mediaRouteButtonId;

    /**
     * Only stores its collaborators; nothing is inflated until createView.
     */
    public OverlayChromecast(OverlayChromecastConfig config, Context context, AggregateChromecastViewModel viewModel, IViewBinder viewBinder, int layoutId, IChromecastManager chromecastManager, int mediaRouteButtonId) {
        this.viewBinder = viewBinder;
        this.layoutId = layoutId;
        this.context = context;
        this.config = config;
        this.viewModel = viewModel;
        this.chromecastManager = chromecastManager;
        this.mediaRouteButtonId = mediaRouteButtonId;
    }

    @Override
    public void init() {

    }

    @Override
    public View createView() {

        View inflatedView = viewBinder.inflate(context, viewModel, layoutId,null);
        // The view with this id must be a MediaRouteButton or the cast throws ClassCastException.
        // If no view has the id, findViewById returns null and null is handed to the manager.
        MediaRouteButton mediaRouteButton = (MediaRouteButton) inflatedView.findViewById(mediaRouteButtonId);
        chromecastManager.setMediaRouteButton(mediaRouteButton);
        return inflatedView;
    }

    @Override
    public void destroyView(View inflatedView) {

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

    }

}
