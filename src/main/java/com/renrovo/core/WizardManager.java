/*
 * Opens and closes a wizard overlay, tracks analytics for each change and publishes the open
 * state. After injection it loads WizardSettings and builds the preference key through the path
 * composer. If the wizard is enabled, it waits for the first player status notification that
 * reports Prepared or Playing, handled on the UI thread. It opens automatically only when
 * automatic opening is on and the stored flag is still true. An automatic open writes false to
 * that flag, so it can happen once per stored preferences.
 */
package com.renrovo.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IWizardManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.PlayerStatus;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.WizardSettings;

import org.joda.time.Instant;

public class WizardManager implements IWizardManager {
	@IInjector.Inject private ISettingsProvider settingsProvider;
	@IInjector.Inject private IPathComposer pathComposer;
	@IInjector.Inject private IProductLogger logger;
	@IInjector.Inject private IAnalyticsEventTracker eventTracker;
	@IInjector.Inject private IDivaPlayerControl<Instant> player;
	@IInjector.Inject private Context context;
	@IInjector.Inject private IOverlayManager overlayManager;

	private WizardSettings wizardSettings;
	private SharedPreferences settings;
	/**
	 * Emits true on each open and false on each close; it is created at the end of created().
	 */
	private ISubject<Boolean> wizardOpen;
	private long startTime;
	private long elapsedTime;
	private String cookieName;

	@IInjector.InjectCompleted
	private void created() {
		this.wizardSettings = settingsProvider.pull(WizardSettings.class);

		this.cookieName = pathComposer.compose(this.wizardSettings.cookieName);
		logger.deliverLog(LoggingLevel.DEBUG, "cookieName passed through path resolver : " + this.cookieName, "warning", "discoverywizard");

		//we listen to the player status to decide if we can start
		if(this.wizardSettings.enabled) {
			//only when the player status is prepared or playing we start the on screen discovery
			Observables.from(player)
					.where(new Predicate<String>() {
						@Override
						public Boolean invoke(String value) {
							// Only notifications named "playerstatus" count, matched
							// case-insensitively, and the status is read from the player at that
							// moment.
							return value.equalsIgnoreCase("playerstatus")
									&& (player.getPlayerStatus().equals(PlayerStatus.Prepared) || player.getPlayerStatus().equals(PlayerStatus.Playing));
						}
					})
					.observeOn(UiThreadScheduler.instance)
					.take(1)
					.subscribe(new Observer<String>() {
						@Override
						public void onNext(String s) {
							//if we like to start the on screen wizard and cookieName is not exist
							if (wizardSettings.automaticEnabled && settings.getBoolean(cookieName, true)) {
								open(true);
							}
						}});
		}

		// Mode 0 is Context.MODE_PRIVATE.
		this.settings = context.getSharedPreferences("com.renrovo.diva.core", 0);

		wizardOpen = new Subject<>();
	}

	@Override
	public void open(boolean auto) {
		// Start time in epoch milliseconds; close() subtracts it to get the open duration.
		startTime = System.currentTimeMillis();
		if(auto){
			eventTracker.track(new AnalyticsPayload(
					new AnalyticsCoreEvents.AnalyticsWizardAutoOpen(false)
			));

			// commit() writes synchronously, so the flag is saved before the overlay is shown.
			settings.edit().putBoolean(cookieName, false).commit();
		}
		eventTracker.track(new AnalyticsPayload(
				new AnalyticsCoreEvents.AnalyticsWizardOpen(false)
		));
		wizardOpen.onNext(true);
		overlayManager.begin().show("wizard.overlay").commit();
	}

	@Override
	public void close() {
		// For example, opening at 10,000 ms and closing at 13,500 ms gives 3,500 ms.
		elapsedTime = System.currentTimeMillis() - startTime;
		wizardOpen.onNext(false);

		eventTracker.track(new AnalyticsPayload(
				new AnalyticsCoreEvents.AnalyticsWizardClose(false)
		));
		overlayManager.begin().hide("wizard.overlay").commit();
	}

	@Override
	public IObservable<Boolean> getSubjectWizardOpen() {
		return wizardOpen;
	}
}
