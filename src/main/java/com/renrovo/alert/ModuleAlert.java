/*
 * Registers the alert overlay factory through PROVIDES. Once initUI has run, it waits for the
 * first value from the data approver and then creates the alert overlay through the overlay
 * manager, using the injected location and animation. dispose cancels that wait if it is still
 * pending.
 */
package com.renrovo.alert;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.core.interfaces.IDataApprover;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayManager;

/**
 * The alerts: once the data is approved the alert overlay is created (hidden); its view model
 * shows it when an alert of the alerts feed is due.
 */
public class ModuleAlert implements IModule {
    /**
     * Name under which the overlay is created.
     */
    public static final String overlay_name = "alert.overlay";

    @IInjector.Inject
    IOverlayManager manager;
    @IInjector.Inject
    ModuleAlertConfig config;
    @IInjector.Inject
    IDataApprover dataApprover;

    private IDisposable approvalSubscription;

    @IInjector.Provides
    public static void PROVIDES(IInjector injector) {
        // The overlay manager gets its alert overlays from this one shared factory.
        injector.bind(IOverlayManager.IOverlayFactory.class).to(OverlayAlertFactory.class).asSingleton();
    }

    @Override
    public void preInit() {
    }

    @Override
    public void init() {
    }

    @Override
    public void initUI() {
        // take(1) means only the first value is used, so the overlay is created at most once per
        // initUI. The value is not checked, so false leads to creation as well.
        approvalSubscription = Observables.from(dataApprover).take(1).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                // The creation is grouped in a begin and commit transaction of the manager.
                manager.begin()
                        .create(overlay_name, new OverlayAlertConfig(config.overlayLocation, config.overlayAnimation))
                        .commit();
            }
        });
    }

    @Override
    public void dispose() {
        // The null check makes dispose harmless before initUI and when called twice.
        if (approvalSubscription != null) {
            approvalSubscription.dispose();
            approvalSubscription = null;
        }
    }
}
