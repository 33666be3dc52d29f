/*
 * Multicam module. After injection it pulls MulticamSettings. Its static provider binds the
 * view-model locator and the overlay factory as singletons. initUI builds the overlays from
 * ModuleMulticamConfig: the field and error overlays are only created, the title overlay is
 * created and shown, and the list overlay is created and shown only when listEnabled is true.
 * preInit, init and dispose do nothing.
 */
package com.renrovo.multicam;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayNavigationManager;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.multicam.interfaces.IModuleMulticamViewModelLocator;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.MulticamSettings;

public class ModuleMulticam implements IModule {

    @IInjector.Inject
    private IScreenManager screenManager;
    @IInjector.Inject
    private IOverlayManager overlayManager;
    @IInjector.Inject
    private IOverlayNavigationManager overlayNavigationManager;
    @IInjector.Inject
    private IActionItemStore store;
    @IInjector.Inject
    private ModuleMulticamConfig config;
    @IInjector.Inject
    private IPathComposer pathComposer;

    @IInjector.Inject
    private ISettingsProvider settingsProvider;
    private MulticamSettings settings;


    /**
     * Must run before initUI, which reads mrssVideoListPath and pathThumbnails from these settings
     * when the list overlay is enabled.
     */
    @IInjector.InjectCompleted
    protected void created(){
        settings = settingsProvider.pull(MulticamSettings.class);
    }

    @Override
    public void preInit() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void init() {
    }

    /**
     * Called by the injector to register this module's bindings; asSingleton makes each bound
     * interface resolve to one shared instance.
     */
    @IInjector.Provides
    static public void PROVIDES(IInjector injector) {
        injector.bind(IModuleMulticamViewModelLocator.class).
                to(ModuleMulticamViewModelLocator.class).asSingleton();
        injector.bind(IOverlayManager.IOverlayFactory.class).
                to(OverlayMulticamFactory.class).asSingleton();
    }


    @Override
    public void initUI() {
        // Each begin/commit chain is its own batch. create only registers an overlay under its
        // name, so the field overlay stays hidden until something shows "multicam.overlay.field".
        overlayManager.
            begin().
            create("multicam.overlay.field", new OverlayMulticamConfig(config.maximizedLocation, config.maximizedAnimation)).
            commit();

        // The list overlay uses the general overlayLocation and overlayAnimation, plus the list
        // path and thumbnail path from the pulled settings.
        if(config.listEnabled) {
            overlayManager.
                    begin().
                    create(
                            "multicam.list.overlay",
                            new OverlayMulticamListVideoConfig(
                                    config.overlayLocation,
                                    config.overlayAnimation,
                                    settings.mrssVideoListPath,
                                    settings.pathThumbnails)).
                    show("multicam.list.overlay").
                    commit();
        }

        overlayManager.
            begin().
            create(
                   "multicam.title.overlay",
                   new OverlayMulticamTitleConfig(config.overlayTitleLocation, config.overlayTitleAnimation)).
            show("multicam.title.overlay").
            commit();

        // Like the field overlay, the error overlay is registered but not shown; it stays hidden
        // until shown by name.
        overlayManager.
                begin().
                create(
                        "multicam.error.overlay",
                        new OverlayMulticamErrorConfig(config.overlayErrorLocation, config.overlayErrorAnimation)).
                commit();
    }
}
