/*
 * Builds the Conviva media-tracking settings from the first provider entry whose type is
 * "conviva", ignoring case, copying setting4 and setting5 as CDN name and customer key.
 */
package com.renrovo.core;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IMediaTrackingTranslator;
import com.renrovo.settings.ConvivaSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.MediaTrackingSettings;

import java.util.List;

public class ConvivaSettingsTranslator implements IMediaTrackingTranslator {
	
	private List<MediaTrackingSettings> listMediaSettings;
	private ConvivaSettings convivaSettings;
	@IInjector.Inject
	private ISettingsProvider settingsProvider;
	@IInjector.Inject
	private IProductLogger divaLogger;
	
	public Object translateMediaSettings() {
		
		listMediaSettings = settingsProvider.pullList(MediaTrackingSettings.class);
		for(MediaTrackingSettings sett : listMediaSettings){
			if(sett.type.equalsIgnoreCase("conviva")){
				convivaSettings = new ConvivaSettings();
				convivaSettings.cdnName = sett.setting4;
				convivaSettings.customerKey = sett.setting5;
	
				// For setting6 to setting9 an empty string keeps the ConvivaSettings default, so
				// only non-empty values override it.
				convivaSettings.playerName = sett.setting6.equals("") ? convivaSettings.playerName : sett.setting6;
				convivaSettings.viewerId = sett.setting7.equals("") ? convivaSettings.viewerId : sett.setting7;
				convivaSettings.assetName = sett.setting8.equals("") ? convivaSettings.assetName : sett.setting8;
				convivaSettings.metadataTag = sett.setting9.equals("") ? convivaSettings.metadataTag : sett.setting9;

				// An empty customer key is only logged; the settings are still returned.
				if(convivaSettings.customerKey.equals("")) {
					divaLogger.deliverLog(LoggingLevel.STANDARD, "Media tracking parameter missing or empty 'customerKey'. Tracking provider: Conviva, configuration section: mediaTracking, parameter in items: setting5", "error", "media tracking");
				}

				break;
			}
		}
		
		// Without a matching entry this returns the field as it stands: null on the first call, or
		// the object built by an earlier call.
		return convivaSettings;
	}

}
