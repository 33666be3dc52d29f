/*
 * Builds OverlayVideoList360 instances for the overlay manager. It advertises
 * OverlayVideoList360Config as its only supported config and checks that type again when creating.
 * Each overlay gets its view model from the injected locator and its layout id from
 * layoutVideoList.
 */
package com.renrovo.videos360;

import android.content.Context;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;

import java.util.ArrayList;
import java.util.List;

public class OverlayVideoList360Factory implements IOverlayManager.IOverlayFactory
{
    @IInjector.Inject
    private IViewBinder viewBinder;
    @IInjector.Inject
    private Context context;
    @IInjector.Inject
    private IModule360ViewModelsLocator viewModelsLocator;
    @IInjector.Inject
    private ModuleVideoList360Config config;


    @Override
    public List<Class<?>> supportedConfigs()
    {
        // Builds a new one-element list on each call.
        List<Class<?>> result = new ArrayList<Class<?>>();
        result.add(OverlayVideoList360Config.class);
        return result;
    }


    @Override
    public IOverlay createOverlay(String overlayName, OverlayConfigBase config)
    {
        // Any other config type yields null; the overlay name is not used, and config here is the
        // argument, while this.config supplies the layout id.
        return (config instanceof OverlayVideoList360Config)
                ? new OverlayVideoList360((OverlayVideoList360Config)config, this.viewModelsLocator.getViewModel(), this.viewBinder, this.context, this.config.layoutVideoList)
                : null;
    }
}
