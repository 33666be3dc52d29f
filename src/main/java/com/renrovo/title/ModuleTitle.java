/*
 * Adds the title overlay to the app: its provider binds OverlayTitleFactory as the singleton
 * overlay factory, and initUI waits for the first value from the data approver. That value decides
 * whether the overlay shows a score. The overlay is then created and shown in one committed
 * transaction and pinned by the screen manager. dispose cancels the wait if approval has not
 * arrived yet.
 */
package com.renrovo.title;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.core.interfaces.IDataApprover;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IScreenManager;

public class ModuleTitle implements IModule {

	@IInjector.Inject
	IOverlayManager manager;
	@IInjector.Inject
	IScreenManager screenManager;
	@IInjector.Inject
	ModuleTitleConfig config;
	@IInjector.Inject
	IDataApprover dataApprover;

	/**
	 * Kept so dispose can stop a pending approval wait; it is null before initUI and after
	 * dispose.
	 */
	private IDisposable approvalSubscription;

	@IInjector.Provides
	public static void PROVIDES(IInjector injector){
		injector.bind(IOverlayManager.IOverlayFactory.class).to(OverlayTitleFactory.class).asSingleton();
	}

	@Override
	public void preInit() {

	}
	@Override
	public void init() {

	}
	@Override
	public void initUI() {
		// take(1) lets only the first approval through, so one initUI call builds the overlay at
		// most once.
		approvalSubscription = Observables.from(dataApprover).take(1).subscribe(new Observer<Boolean>() {
			@Override
			public void onNext(Boolean titleWithScore) {
				// Create and show are queued on the transaction and take effect at commit. The
				// approver's Boolean becomes titleWithScore.
				manager.begin()
					.create(overlay_name, new OverlayTitleConfig(config.overlayLocation, config.overlayAnimation, titleWithScore))
					.show(overlay_name)
					.commit();
				
				screenManager.pinOverlay(overlay_name);
			}
		});


	}
	@Override
	public void dispose() {
		// The null check lets dispose run before initUI or more than once.
		if (approvalSubscription != null) {
			approvalSubscription.dispose();
			approvalSubscription = null;
		}
	}


	public static final String overlay_name = "title.overlay";
}
