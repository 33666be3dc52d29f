/*
 * Creates the two Chromecast overlays, choosing which one by the concrete config type and filling
 * layout and button ids from the injected module config. Both overlays take their view model from
 * viewModelsLocator. With ModuleChromecastLocator that is one lazily built instance, so both
 * overlays bind to the same state.
 */
package com.renrovo.chromecast;

import android.content.Context;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;

import java.util.ArrayList;
import java.util.List;

public class OverlayChromecastFactory implements IOverlayManager.IOverlayFactory {

    @IInjector.Inject private ModuleChromecastConfig config;
    @IInjector.Inject private Context context;
    @IInjector.Inject private IModuleChromecastLocator viewModelsLocator;
    @IInjector.Inject private IViewBinder viewBinder;
    @IInjector.Inject private IChromecastManager managerChromecast;

    /**
     * Lists the config types createOverlay handles; a new list is built on each call.
     */
    public List<Class<?>> supportedConfigs() {
        List<Class<?>> supportedKinds = new ArrayList<>();
        supportedKinds.add(OverlayChromecastConfig.class);
        supportedKinds.add(OverlayChromecastModeConfig.class);
        return supportedKinds;
    }

    public IOverlay createOverlay(String id, OverlayConfigBase config) {
        if (config instanceof OverlayChromecastConfig) {
            return new OverlayChromecast((OverlayChromecastConfig) config,
                    context,
                    viewModelsLocator.getViewModel(),
                    viewBinder,
                    this.config.layoutChromecast,
                    managerChromecast,
                    this.config.mediaRouteButtonId);
        }
        // The mode overlay receives no manager or button id, only the mode layout and the shared
        // view model.
        if (config instanceof OverlayChromecastModeConfig) {
            return new OverlayChromecastMode(
                    (OverlayChromecastModeConfig) config,
                    context,
                    viewModelsLocator.getViewModel(),
                    viewBinder,
                    this.config.layoutChromecastMode);
        }
        // Any other config type, including null, yields null, so callers must check the result.
        return null;
    }
}
