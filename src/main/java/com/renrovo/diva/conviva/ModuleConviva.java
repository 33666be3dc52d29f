/*
 * Enables media tracking when translated settings carry a customer key. When injection is
 * complete, created() binds the reader settings and translator as singletons, gets the translator
 * and converts the media settings to ConvivaSettings. Only when those settings exist and have a
 * non-empty customerKey are they pushed to the settings provider and the lifecycle watcher bound.
 * The other lifecycle methods do nothing.
 */
package com.renrovo.diva.conviva;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.ConvivaSettingsTranslator;
import com.renrovo.core.ReaderMediaTrackingSettings;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IReaderMediaTrackingSettings;
import com.renrovo.playback.interfaces.IMediaPlayerLifecycleWatcher;
import com.renrovo.settings.ConvivaSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.MediaTrackingSettings;

import java.util.List;

public class ModuleConviva implements IModule {
	private ConvivaSettings convivaSettings;
	private List<MediaTrackingSettings> listMediaSettings;

	@IInjector.Inject
	private IProductLogger divaLogger;
	
	@IInjector.Inject
	private ISettingsProvider settingsProvider;

	@IInjector.Inject
	private IInjector injector;

	public ModuleConviva() {

	}

	@IInjector.Provides
	public static void PROVIDES(IInjector injector){}

	@IInjector.InjectCompleted
	protected void created() {
		// These bindings must be made before getInstance below, which resolves the translator
		// through them.
		injector
			.bind(IReaderMediaTrackingSettings.class)
			.to(ReaderMediaTrackingSettings.class)
			.asSingleton();
		injector
			.bind(ConvivaSettingsTranslator.class)
			.to(ConvivaSettingsTranslator.class)
			.asSingleton();

		ConvivaSettingsTranslator translator = injector.getInstance(ConvivaSettingsTranslator.class);

		// The cast throws ClassCastException if the translator returns another settings type.
		convivaSettings = (ConvivaSettings)translator.translateMediaSettings();

		// Without a customer key the watcher is never bound, so nothing resolving
		// IMediaPlayerLifecycleWatcher gets the Conviva version.
		if (convivaSettings != null && !convivaSettings.customerKey.equals("")){
				settingsProvider.push(convivaSettings);
				injector.bind (IMediaPlayerLifecycleWatcher.class).to (ConvivaMediaPlayerLifecycleWatcher.class).asSingleton ();
				divaLogger.deliverLog(LoggingLevel.DEBUG , "init Conviva", "info", "media tracking");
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
