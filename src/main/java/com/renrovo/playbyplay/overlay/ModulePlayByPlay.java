/*
 * Registers the play-by-play overlay factory with the injector and sets up the play-by-play menu
 * entry and overlay once data approval arrives. PROVIDES binds the factory as a singleton. initUI
 * subscribes to the data approver, where takeUntil(untilIsFalse) ends the stream once a false
 * value arrives and where(isTrue) lets only true values through. On each true value, if commentary
 * is enabled in the core settings, the module adds an action item that opens the overlay and
 * creates the overlay under the same name. dispose ends that subscription.
 */
package com.renrovo.playbyplay.overlay;

import android.content.Context;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.ioc.IInjector.Inject;
import com.renrovo.commons.ioc.IInjector.Provides;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.core.OverlayNavigationOpenerActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IDataApprover;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayNavigationManager;
import com.renrovo.settings.DivaCoreSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.vocabulary.interfaces.IVocabulary;

public class ModulePlayByPlay implements IModule {

	@Provides
	public static void PROVIDES(IInjector server) {
		// Because the binding is a singleton, every overlay request shares one factory, and so
		// shares its cached view model.
		server.bind(IOverlayManager.IOverlayFactory.class).to(OverlayPlayByPlayFactory.class).asSingleton();
	}
		
	/**
	 * Overlay id used both by the opener action item and by the created overlay, so the two must
	 * stay equal for the menu entry to reach the overlay.
	 */
	private static final String overlay_name = "overlaypbp";
	
	@Inject @SuppressWarnings("unused") private Context context;
	@Inject @SuppressWarnings("unused") private ILogger logger;
	@Inject @SuppressWarnings("unused") private IOverlayManager manager;
	@Inject @SuppressWarnings("unused") private IActionItemStore store;
	@Inject @SuppressWarnings("unused") private ModulePlayByPlayConfig config;
	@Inject @SuppressWarnings("unused") private IOverlayNavigationManager overlayNavigationManager;
	@Inject @SuppressWarnings("unused") private IDataApprover dataApprover;
	@Inject @SuppressWarnings("unused") private ISettingsProvider settingsProvider;
	@Inject private IVocabulary vocabulary;
	
	public static final String ANALYTIC_TAG_PBP = "commentary";

	private IDisposable approvalSubscription;
	
	@Override
	public void preInit() {
	}

	@Override
	public void init() {
	}

	@Override
	public void initUI() {
		// Kept so dispose can end the approval stream.
		approvalSubscription = Observables.from(dataApprover)
				.takeUntil(untilIsFalse).where(isTrue).subscribe(new Observer<Boolean>() {
					@Override
				public void onNext(Boolean value) {
					DivaCoreSettings settings = settingsProvider.pull(DivaCoreSettings.class);

					// Settings are pulled again on each true value, so the check uses the
					// commentary flag at that moment; when it is off, nothing is added or created.
					if (settings.isCommentaryEnabled) {
						// The action item targets overlay_name, which is the overlay created on
						// the next line, and its label is the vocabulary word in upper case.
						store.put(new OverlayNavigationOpenerActionItem(config.menuActionItemName, vocabulary.getWord("diva_playbyplay").toUpperCase(), overlay_name, ANALYTIC_TAG_PBP, overlayNavigationManager, "", "", "", ""));
						// The overlay config takes location and animation from the module config.
						manager.begin().create(overlay_name, new OverlayPlayByPlayConfig(config.overlayLocation, config.overlayAnimation)).commit();
					}
				}
			}
		);
	}

	@Override
	public void dispose() {
		// The null check lets dispose run before initUI or more than once without error.
		if (approvalSubscription != null) {
			approvalSubscription.dispose();
			approvalSubscription = null;
		}
	}
	
	/**
	 * Gives true for a false input, which is what ends the approval stream.
	 */
	private Predicate<Boolean> untilIsFalse = new Predicate<Boolean>() {
		@Override public Boolean invoke(Boolean value) { return !value; }
	};

	/**
	 * Passes only true values on to the observer.
	 */
	private Predicate<Boolean> isTrue = new Predicate<Boolean>() {
		@Override public Boolean invoke(Boolean value) { return value; }
	};
}
