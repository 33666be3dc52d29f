/*
 * Builds comScore receivers from settings and registers them with the analytics feeder. Once
 * injection is complete, created() reads the generic analytics settings. It turns each entry of
 * type "comscore" into a ComscoreSettings object, adds it to the list of ComscoreSettings already
 * held by the provider, and pushes the whole list back. init(), run after that, creates one
 * ComscoreReceiver per list entry and registers each one with eventFeeder.
 */
package com.renrovo.diva.comscore;

import android.content.Context;

import com.renrovo.analytics.IAnalyticsEventFeeder;
import com.renrovo.analytics.IAnalyticsEventReceiver;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.AnalyticsSettings;
import com.renrovo.settings.ISettingsProvider;

import java.util.List;

public class ModuleComscore implements IModule {
	private List<ComscoreSettings> listComscoresettings;
	private List<AnalyticsSettings> analyticsSettings;

	@IInjector.Inject
	private IAnalyticsEventFeeder eventFeeder;
	
	@IInjector.Inject
	private ISettingsProvider settingsProvider;

    @IInjector.Inject
    private IProductLogger logger;

	@IInjector.Inject
	private Context context;

    @IInjector.Inject
    private IPathComposer pathComposer;

	public ModuleComscore() {
		
	}

	@IInjector.InjectCompleted
	protected void created() {
		analyticsSettings = settingsProvider.pullList(AnalyticsSettings.class);
		listComscoresettings = settingsProvider.pullList(ComscoreSettings.class);
		
		for (AnalyticsSettings setting: analyticsSettings){
			// Case-insensitive, so "Comscore" and "COMSCORE" also match.
			if(setting.type.equalsIgnoreCase("comscore")){
				// Fields not copied below (transmission modes, keepAlive, playlistName,
				// versionName) keep ComscoreSettings' own defaults.
				ComscoreSettings currentSettings = new ComscoreSettings();
				
				currentSettings.customerC2 = setting.setting1;
				// An empty setting2 keeps the default appName rather than overwriting it with "".
				currentSettings.appName = setting.setting2.equals("")?currentSettings.appName:setting.setting2;

				currentSettings.publisherSecret = setting.setting3;
				currentSettings.pixelURL = setting.setting4;
                // Each empty field is logged separately; a missing customerC2 is tagged "info"
                // while the others are tagged "error".
                if(currentSettings.customerC2.equals("")) logger.deliverLog(LoggingLevel.STANDARD , "Settings file: Tracking parameter missing or empty 'customerC2'. Tracking provider: Comscore, configuration section: tracking. Parameter in items: setting1", "info", "tracking");
                if(currentSettings.appName.equals("")) logger.deliverLog(LoggingLevel.STANDARD , "Settings file: Tracking parameter missing or empty 'appName'. Tracking provider: Comscore, configuration section: tracking. Parameter in items: setting2", "error", "tracking");
                if(currentSettings.publisherSecret.equals("")) logger.deliverLog(LoggingLevel.STANDARD , "Settings file: Tracking parameter missing or empty 'publisherSecret'. Tracking provider: Comscore, configuration section: tracking. Parameter in items: setting3", "error", "tracking");
                if(currentSettings.pixelURL.equals("")) logger.deliverLog(LoggingLevel.STANDARD , "Settings file: Tracking parameter missing or empty 'pixelURL'. Tracking provider: Comscore, configuration section: tracking. Parameter in items: setting4", "error", "tracking");
                // An entry is dropped only when pixelURL, customerC2 and publisherSecret are all
                // empty; with just customerC2 set it is still kept, and appName is not considered.
                if(currentSettings.pixelURL.equals("") && currentSettings.customerC2.equals("") && currentSettings.publisherSecret.equals("")) continue;
            	listComscoresettings.add(currentSettings);
			}
		}
		
		// Pushes entries that came straight from ComscoreSettings together with those converted
		// above.
		settingsProvider.pushList(listComscoresettings);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init() {
		if(listComscoresettings.size() > 0) {
			for(ComscoreSettings comscoreSettings : listComscoresettings) {
				// Each receiver with a non-empty customerC2 reconfigures the global comScore
				// object, so with several entries the settings of the last one built take effect.
				IAnalyticsEventReceiver receiver = new ComscoreReceiver(context,
						comscoreSettings.customerC2, comscoreSettings.appName,
						comscoreSettings.publisherSecret, comscoreSettings.liveTransmissionMode, comscoreSettings.offlineTransmissionMode, comscoreSettings.keepAliveEnabled,
						comscoreSettings.pixelURL,
						comscoreSettings.playlistName, comscoreSettings.versionName,
						logger, pathComposer
				);
				eventFeeder.registerReceiver(receiver);
			}
		}
	}

	@Override
	public void preInit() {
	}

	@Override
	public void initUI() {

	}
}
