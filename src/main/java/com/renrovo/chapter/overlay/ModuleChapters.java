/*
 * Registers the chapter services and shows the chapter overlay once data is approved. PROVIDES
 * binds the chapter items provider to ChaptersHandler and the overlay factory to
 * OverlayChaptersFactory, both as singletons. initUI watches the approval stream: the subscription
 * ends at the first false value, and each true before that creates and shows the "overlaychapters"
 * overlay in one committed transaction. dispose ends that subscription and is a no-op if initUI
 * never ran.
 */
package com.renrovo.chapter.overlay;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.core.interfaces.IDataApprover;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayManager;

public class ModuleChapters implements IModule {
    @IInjector.Inject
    private IDataApprover dataApprover;

    @IInjector.Inject
    private IOverlayManager manager;

    @IInjector.Inject
    private ModuleChaptersConfig config;

    private IDisposable approvalSubscription;


    @IInjector.Provides
    public static void PROVIDES(IInjector injector) {

        injector.bind(IChapterItemsProvider.class).to(ChaptersHandler.class).asSingleton();
        injector.bind(IOverlayManager.IOverlayFactory.class).to(OverlayChaptersFactory.class).asSingleton();
    }


    @Override
    public void preInit() {

    }

    @Override
    public void init() {

    }

    private static final String overlay_name = "overlaychapters";

    @Override
    public void initUI() {
        // The takeUntil comes before the where filter, so a false ends the subscription even
        // though the filter would drop it anyway.
        approvalSubscription = Observables.from(dataApprover).takeUntil(untilIsFalse).where(isTrue).subscribe(new Observer<Boolean>() {

            @Override
            public void onNext(Boolean value) {
                // Creating and showing share one transaction, so the overlay only appears once
                // commit runs.
                manager.begin()
                        .create(overlay_name, new OverlayChaptersConfig(config.overlayLocation, config.overlayAnimation))
                        .show(overlay_name)
                        .commit();
            }
        });
    }

    @Override
    public void dispose() {
        if (approvalSubscription != null) {
            approvalSubscription.dispose();
            approvalSubscription = null;
        }
    }


    private Predicate<Boolean> untilIsFalse = new Predicate<Boolean>() {
        @Override
        public Boolean invoke(Boolean value) {
            return !value;
        }
    };

    private Predicate<Boolean> isTrue = new Predicate<Boolean>() {
        @Override
        public Boolean invoke(Boolean value) {
            return value;
        }
    };
}
