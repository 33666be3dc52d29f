/*
 * Sets up the timeline module's overlays in two steps: PROVIDES registers the view models locator
 * and the timeline overlay factory as singletons, and initUI waits for the data approver before
 * creating anything. The approval subscription is the only state the module keeps. It lives from
 * initUI until dispose, which cancels it if approval has not come yet.
 */
package com.renrovo.timeline.overlay;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.core.interfaces.IDataApprover;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IPopoverManager;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.panel.OverlaySettingsPanelConfig;

/**
 * The timeline: once the data is approved the timeline overlay is created, shown and pinned; the
 * thumbnails and multicam tooltip popovers and the settings panel are created for the action items
 * of the view models' locator to open. An overlay whose layout is 0 is left out.
 */
public class ModuleTimeline implements IModule {
    @IInjector.Inject
    IOverlayManager manager;
    @IInjector.Inject
    IPopoverManager popoverManager;
    @IInjector.Inject
    IScreenManager screenManager;
    @IInjector.Inject
    IDataApprover dataApprover;
    @IInjector.Inject
    ModuleTimelineConfig config;

    /**
     * Null before initUI and after dispose; kept so dispose can cancel the wait if the module goes
     * away before the first approval value arrives.
     */
    private IDisposable approvalSubscription;

    /**
     * Registers both bindings as singletons, so every request for the locator or the overlay
     * factory gets the same instance.
     */
    @IInjector.Provides
    public static void PROVIDES(IInjector injector) {
        injector.bind(IModuleTimelineViewModelsLocator.class).to(ModuleTimelineViewModelsLocator.class).asSingleton();
        injector.bind(IOverlayManager.IOverlayFactory.class).to(OverlayTimelineFactory.class).asSingleton();
    }

    @Override
    public void preInit() {
    }

    @Override
    public void init() {
    }

    @Override
    public void initUI() {
        // take(1) ends the subscription after the first value, so the overlays are created only
        // once even if the approver emits again; the Boolean itself is not read, and its arrival
        // is the trigger.
        approvalSubscription = Observables.from(dataApprover).take(1).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                // A layout id of 0 is not a valid resource id, so the overlay is not created at
                // all and nothing is pinned.
                if (config.layoutTimeline != 0) {
                    // The timeline overlay is created and shown in one transaction, and it is
                    // pinned by name only after that commit.
                    manager.begin()
                            .create(config.timelineOverlayName, new OverlayTimelineConfig(config.timelineLocation, config.timelineAnimation))
                            .show(config.timelineOverlayName)
                            .commit();
                    screenManager.pinOverlay(config.timelineOverlayName);
                }
                // The settings panel is only created here, not shown; it stays hidden until
                // something shows it by its name.
                if (config.layoutSettingsPanel != 0) {
                    manager.begin()
                            .create(config.settingsPanelOverlayName, new OverlaySettingsPanelConfig(config.settingsPanelLocation, config.settingsPanelAnimation))
                            .commit();
                }
                // Thumbnails and multicam go through the popover manager rather than the overlay
                // manager and, like the panel, are only created.
                if (config.layoutThumbnails != 0) {
                    popoverManager.begin()
                            .create(config.thumbnailsOverlayName, new OverlayThumbnailsConfig(config.thumbnailsLocation, config.thumbnailsAnimation))
                            .commit();
                }
                if (config.layoutMulticam != 0) {
                    popoverManager.begin()
                            .create(config.multicamOverlayName, new OverlayMulticamTooltipConfig(config.multicamLocation, config.multicamAnimation))
                            .commit();
                }
            }
        });
    }

    @Override
    public void dispose() {
        // The null check lets dispose run before initUI or run twice; clearing the field drops the
        // finished subscription.
        if (approvalSubscription != null) {
            approvalSubscription.dispose();
            approvalSubscription = null;
        }
    }
}
