/*
 * Sets up the wizard module. The static provider binds the overlay factory interface to
 * OverlayWizardFactory as a singleton. init adds a view resolver that builds WizardOverlayWebView
 * instances for matching view names. initUI waits for the first emission from the data approver,
 * then creates the overlay named overlay_name from the injected config. init and initUI both
 * depend on the injected fields already being set.
 */
package com.renrovo.wizard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.interactive.IViewResolver;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.core.interfaces.IDataApprover;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IPopoverManager;
import com.renrovo.core.interfaces.IScreenManager;

public class ModuleWizard implements IModule {
    /**
     * WizardViewModel.doDismiss checks overlay visibility with this same literal, so the two
     * strings must change together.
     */
    public static final String overlay_name = "wizard.overlay";

    @IInjector.Inject IOverlayManager manager;
    @IInjector.Inject IDataApprover dataApprover;
    @IInjector.Inject IScreenManager screenManager;
    @IInjector.Inject private IViewBinder viewBinder;
    @IInjector.Inject private IPopoverManager popoverManager;
    @IInjector.Inject private IProductLogger divaLogger;
    @IInjector.Inject ModuleWizardConfig config;

    @IInjector.Provides
    public static void PROVIDES(IInjector injector) {
        // With a singleton binding, every overlay the manager creates shares one factory, and so
        // shares that factory's single cached WizardViewModel.
        injector.bind(IOverlayManager.IOverlayFactory.class).to(OverlayWizardFactory.class).asSingleton();
    }

    @Override
    public void init() {
        viewBinder.registerViewResolver(new IViewResolver() {

            @Override
            public void setLogger(ILogger iLogger) {

            }

            @Override
            public View createView(String s, Context context, AttributeSet attributeSet) {

                // Only view names ending with "WebViewWizard" are resolved here
                if (s.endsWith("WebViewWizard")) {
                    // Only this constructor hands the web view a logger, which its error branch in
                    // onPageFinished writes to.
                    return new WizardOverlayWebView(context,attributeSet,divaLogger);
                }

                // Returning null means this resolver produces no view for any other name.
                return null;
            }
        });
    }

    @Override
    public void preInit() { }

    @Override
    public void initUI() {

        // take(1) limits overlay creation to one time. Because onNext never inspects the Boolean,
        // a first emission of either true or false creates the overlay.
        Observables.from(dataApprover).take(1).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // The overlay location and animation from the module config pass through
                // OverlayWizardConfig unchanged to OverlayConfigBase.
                manager.begin().create(ModuleWizard.overlay_name, new OverlayWizardConfig(config.overlayLocation, config.overlayAnimation)).commit();
            }
        });
    }

    @Override
    public void dispose() { }

}
