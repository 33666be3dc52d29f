/*
 * Base for player-side URL tokenisation: once injected, settings and the window are loaded;
 * videoSourceFor then fills the shared fields currentTime, ip, urlToToken and basePath and calls
 * the subclass's generateToken, which reads them. Any exception in a call is logged and the
 * untouched source is returned.
 */
package com.renrovo.tokenisation.token;

import android.content.Context;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IIpProvider;
import com.renrovo.core.interfaces.ITimeProvider;
import com.renrovo.failure.interfaces.IFailureManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IVideoSourceProtector;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.StreamingProtectionSettings;

public abstract class BaseStreamProtection implements IVideoSourceProtector {
	public String type = "unknown";

	/**
	 * Per-call inputs for generateToken, overwritten by videoSourceFor before each call.
	 */
	public long currentTime = 0;
	public String ip = "";

	// info about the url
	public String urlToToken = "";
	public String basePath = "";

	public StreamingProtectionSettings settings = null;
	/**
	 * Subclasses divide it by 1000 to pass seconds.
	 */
	public int window;

	@IInjector.Inject
    public ModuleProtectionConfig config;
	
	@IInjector.Inject
	protected Context context;
	@IInjector.Inject
	protected ISettingsProvider settingsProvider;
	@IInjector.Inject
	protected ITimeProvider timeProvider;
	@IInjector.Inject
	protected IPathComposer pathComposer;
	@IInjector.Inject
	protected IFailureManager failureManager;
	@IInjector.Inject
	protected IIpProvider ipProvider;
	@IInjector.Inject
	protected ITimeParser timeParser;
	@IInjector.Inject
	public IProductLogger divaLogger;

	public abstract String generateToken(VideoData vd);

	@IInjector.InjectCompleted
	private void created() {
		this.settings = this.settingsProvider.pull(StreamingProtectionSettings.class);

		// An unparsable settings.window falls back to 45 and is logged instead of failing
		// creation.
		try {
			this.window = timeParser.parseTime(settings.window, false).intValue();
		} catch (IllegalArgumentException e) {
			this.window = 45;

			String msg = "Settings file: error parsing time value: " + settings.window + ".Using 45 secs as default.\\nSection: stream. Parameter: window";
			divaLogger.deliverLog(LoggingLevel.STANDARD, msg, "error", "StreamProtection");
		}
	}

	@Override
	public String videoSourceFor(VideoData vd) {
		String tokenVideoSource = "";
		try {
			divaLogger.deliverLog(LoggingLevel.DEBUG, "tokenizing VideoData source '" + vd.videosource + "'", "info", "StreamProtection");

			if (this.settings.useIpService) {
				ipProvider.setIpServiceUrl(pathComposer.compose(settings.ipServiceUrl));
				ip = ipProvider.ip();
				// Null becomes empty; with the IP service off, ip keeps the previous call's value.
				if (ip == null || ip.equals("")) {
					ip = "";
				}
			}

			// Both time sources give milliseconds; the next step converts to seconds and subtracts
			// window/1000/3, so a window of 45000 takes off 15.
			if (this.settings.useTimeService) {
				timeProvider.setTimeServiceUrl(pathComposer.compose(settings.timeServiceUrl));
				currentTime = timeProvider.currentTimeMillis();
			} else {
				currentTime = System.currentTimeMillis();
			}

			// seconds, moved back by a third of the window
			currentTime = currentTime / 1000 - (((int) (window / 1000 / 3)));

			// split the url into base path and path to tokenize
			urlToToken = vd.videosource;
			basePath = "";
			int index = vd.videosource.indexOf('/', vd.videosource.indexOf("//") + 2);
			if (index >= 0) {
				urlToToken = vd.videosource.substring(index);
				basePath = vd.videosource.substring(0, index);
			}

			// Must follow the steps above, as subclasses read the fields rather than vd.
			tokenVideoSource = generateToken(vd);

			divaLogger.deliverLog(LoggingLevel.STANDARD, "Player-side URL tokenisation call succeeded (" + this.type + " type)", "info", "StreamProtection");
			divaLogger.deliverLog(LoggingLevel.VERBOSE, "Player-side returned URL: " + tokenVideoSource, "info", "StreamProtection");
		} catch (Exception e) {
			divaLogger.deliverLog(LoggingLevel.STANDARD, "failed tokenizing VideoData source '" + vd.videosource + "', exception: " + e, "error", "StreamProtection");

			// On any failure the caller still gets the original source.
			tokenVideoSource = vd.videosource;
		}
		return tokenVideoSource;
	}
}
