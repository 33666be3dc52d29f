/*
 * An IoC module whose only work happens once injection completes. It reads MediaAkamaiSettings
 * and, if a configuration location is set, binds the media player lifecycle watcher as a singleton
 * and logs a debug line. Its lifecycle hooks are empty.
 */
package com.renrovo.media.analytics;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.playback.interfaces.IMediaPlayerLifecycleWatcher;
import com.renrovo.settings.ISettingsProvider;

/**
 * Enables the media analytics watcher only when the settings carry the plugin's configuration
 * location.
 */
public class ModuleMediaAnalyticsAkamai implements IModule {

	@IInjector.Inject
	private IProductLogger divaLogger;

	@IInjector.Inject
	private ISettingsProvider settingsProvider;

	@IInjector.Inject
	private IInjector injector;

	public ModuleMediaAnalyticsAkamai() {

	}

	@IInjector.InjectCompleted
	protected void created() {
		// The check runs once, when injection completes.
		MediaAkamaiSettings settings = settingsProvider.pull(MediaAkamaiSettings.class);
		// An empty location, which is the default, leaves the watcher unbound.
		if (!settings.xmlLocation.equals("")) {
			injector.bind(IMediaPlayerLifecycleWatcher.class).to(MediaPlayerLifecycleWatcher.class).asSingleton();
			divaLogger.deliverLog(LoggingLevel.DEBUG, "init media analytics", "info", "media tracking");
		}
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init() {
	}

	@Override
	public void preInit() {
	}

	@Override
	public void initUI() {
	}
}
