/*
 * Wires the 360 video-list feature into the module system. PROVIDES binds the view-model locator
 * and the overlay factory as singletons. When the config has a non-zero layout, initUI creates the
 * overlay with an OverlayVideoList360Config and shows it. The overlay manager hands that config
 * type to OverlayVideoList360Factory.
 */
package com.renrovo.videos360;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IPopoverManager;
import com.renrovo.core.interfaces.IScreenManager;

public class ModuleVideoList360 implements IModule
{
    @IInjector.Inject
    private ModuleVideoList360Config config;
    @IInjector.Inject
    private IOverlayManager overlayManager;
    @IInjector.Inject
    private IScreenManager screenManager;
    @IInjector.Inject
    private IPopoverManager popoverManager;

    /**
     * Both bindings are singletons, so every overlay the factory builds gets its model from the
     * same locator.
     */
    @IInjector.Provides
    public static void PROVIDES(IInjector injector)
    {
        injector.bind(IModule360ViewModelsLocator.class).to(Module360ViewModelsLocator.class).asSingleton();
        injector.bind(IOverlayManager.IOverlayFactory.class).to(OverlayVideoList360Factory.class).asSingleton();
    }

    @Override
    public void preInit()
    {

    }

    @Override
    public void init()
    {

    }

    @Override
    public void initUI()
    {
        // A layoutVideoList of 0 skips the overlay, matching the check that skips the action item.
        if (config.layoutVideoList != 0) {

            // Creation and display are queued in one begin/commit transaction under
            // videoListOverlayName, with location and animation from the config.
            this.overlayManager.begin()
                    .create(this.config.videoListOverlayName, new OverlayVideoList360Config(this.config.videoListLocation, this.config.videoListAnimation))
                    .show(this.config.videoListOverlayName).commit();
        }
    }

    @Override
    public void dispose()
    {

    }
}
