/*
 * Sets up a dependency injector and logging each time the fragment's view is created, then hands a
 * plain FrameLayout back as the root view. The fragment binds the activity, the loggers, the root
 * view and the vocabulary into the injector, then lets the subclass register its components. It
 * then steps every registered IModule through preInit, init and, once the IDataApprover first
 * emits, initUI on the UI thread. Later lifecycle callbacks pass state changes to the
 * ILifeCycleManager taken from that injector, and onDestroy disposes the injector once.
 */
package com.renrovo.core;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renrovo.analytics.IAnalyticsEventCollector;
import com.renrovo.colors.ColorsManager;
import com.renrovo.colors.IColorsManager;
import com.renrovo.commons.common.AndroidLogger;
import com.renrovo.commons.common.ILogMessageProvider;
import com.renrovo.commons.common.ILogProvider;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.common.ProductLogger;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.ioc.Injector;
import com.renrovo.commons.reactive.CompositeDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.core.interfaces.IDataApprover;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.playback.bootstrap.Configuration;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterAnalytics;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterColors;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterCore;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterLogging;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterMulticam;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterStreamingProtection;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterTranslations;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.LoggingSettings;
import com.renrovo.util.DivaUtil;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public abstract class DivaBaseFragment extends Fragment {
	public static String EXTRA_DEEPLINK_ABSOLUTE = "deeplinkAbsolute";
	public static String EXTRA_DEEPLINK_RELATIVE = "deeplinkRelative";
	public static String EXTRA_DEEPLINK = "deeplink";
	private static int REQUEST_CODE_START_DIVA = 123456;
	/**
	 * The time zone is set to UTC in the static block below, and Locale.ENGLISH keeps the
	 * formatted digits ASCII whatever the device locale is.
	 */
	private static DateFormat deeplinkDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
	
	protected boolean debug;
	public IVocabulary vocabulary;
	protected ILifeCycleManager lifeCycleManager;
	protected boolean destroyed;	
	protected Bundle savePoint;
	/**
	 * Static, so a single value is shared by every instance and outlives any one fragment.
	 */
	public static boolean wasScreenOn = true;
	protected boolean isFromIntentAfterDiva = false;	
	/**
	 * The constructor replaces this default with an AndroidLogger tagged "diva", so the NullLogger
	 * is only seen by field initialisers that run before it.
	 */
	protected ILogger logger = NullLogger.instance;
	protected IProductLogger divaLogger;
	protected ILogProvider loggerSinatra;
	protected ILogProvider logCatProvider;
	protected IAnalyticsEventCollector analyticsCollector;
	protected boolean startingAnotherDiva;
	protected boolean tablet = true;
	protected LoggingSettings loggingSettings;

	private ConfiguratorInterpreterCore configuratorCore;
	private ConfiguratorInterpreterLogging configuratorLogging;
	private ConfiguratorInterpreterStreamingProtection configuratorStreamingProtection;
	private ConfiguratorInterpreterMulticam configuratorMulticam;
	private ConfiguratorInterpreterAnalytics configuratorAnalytics;
	private ConfiguratorInterpreterTranslations configuratorTranslations;
	private ConfiguratorInterpreterColors configuratorColors;

	private BroadcastReceiver receiver;
	
	protected IInjector injector;
	
	static {
		deeplinkDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	public DivaBaseFragment(){
		logger = new AndroidLogger("diva", AndroidLogger.LoggingLevel.NORMAL);
	}
	
	/**
	 * Must be assigned before onCreateView runs, because that method passes it to
	 * vocabulary.setWordsXml after resolving the vocabulary.
	 */
	public String vocabularyStringXml;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Saved state takes precedence over the arguments; with neither, savePoint starts as an
		// empty Bundle, so it is never null after this block.
		if (savedInstanceState == null) {
			savedInstanceState = getArguments();
		}
		if (savedInstanceState != null) {
			// Copying the bundle means later writes to savePoint do not change the framework-owned
			// saved state or the arguments bundle.
			savePoint = new Bundle(savedInstanceState);
		} else {
			savePoint = new Bundle();
		}

		ViewGroup rootView = createRootLayout();

		DivaUtil.setDefaultCookieManager();

		// IOC initialization
		if (injector != null) {
			// If the view is created again on the same instance, the previous injector is disposed
			// before a fresh one replaces it.
			injector.dispose();
		}
		injector = new Injector();
		injector.setDisposeSingletons(true);
		
		// logger initialization
		debug = DivaUtil.getBuildConfigValue(getActivity());		
		// The debug flag comes from the host's build config and is passed to ProductLogger here;
		// it also gates the Sinatra provider further down.
		divaLogger = new ProductLogger(debug, "standard");
		logCatProvider = new LogCatProductLogger();
		divaLogger.registerLogProvider("DivaLogcat", logCatProvider);	
		// A single ProductLogger instance serves both interfaces, so whatever resolves either type
		// gets the same object as divaLogger.
		injector.bind(IProductLogger.class).and(ILogMessageProvider.class).to(divaLogger).asSingleton();
		
		// basic components
		injector.bind(Context.class).and(Activity.class).to(getActivity()).asSingleton();
		injector.bind(ILogger.class).to(logger).asSingleton();
		injector.bind(View.class).and(ViewGroup.class).to(rootView).asSingleton();
		// This binds whatever the vocabulary field holds at this point; the field is later read
		// back from the injector rather than used directly.
		injector.bind(IVocabulary.class).to(vocabulary).asSingleton(); //vocabulary
		
		//modules registration
		onRegisterComponents(injector);
		
		//retrieving of settings
		ISettingsProvider settingsProvider = injector.getInstance(ISettingsProvider.class);
		// Settings can only be pulled after onRegisterComponents, because that hook is what makes
		// ISettingsProvider resolvable.
		loggingSettings = settingsProvider.pull(LoggingSettings.class);
		
		// set of the level of default logging system 
		divaLogger.setLoggingSettingsLevel(loggingSettings.generalLevel);
		
		// set up of Sinatra logger in debug case
		if (debug && !loggingSettings.debugService.equals("")) {
			// The remote provider is added only in debug builds with a non-empty debugService, and
			// each view creation passes it a new random UUID string.
			loggerSinatra = new SinatraLogger(loggingSettings.debugService, UUID.randomUUID().toString());
			divaLogger.registerLogProvider("DivaSinatra", loggerSinatra);
		} 
		// Runs only after both log providers are registered and the settings level is applied.
		divaLogger.deliverLogFromBucket();
		
		injector.bind(IColorsManager.class).to(ColorsManager.class).asSingleton();//colors managers

		// preInit runs on all modules before the vocabulary, lifecycle manager and analytics
		// collector are resolved; init follows only after the state is set to Created.
		for (IModule module : injector.getAllInstances(IModule.class)) {
			module.preInit();
		}
		
		vocabulary = injector.getInstance(IVocabulary.class);
		vocabulary.setWordsXml(vocabularyStringXml);

		lifeCycleManager = injector.getInstance(ILifeCycleManager.class);
		analyticsCollector = injector.getInstance(IAnalyticsEventCollector.class);

		lifeCycleManager.setCurrentState(ILifeCycleManager.State.Created);

		CompositeDisposable disposables = injector
				.getInstance(CompositeDisposable.class);

		for (IModule module : injector.getAllInstances(IModule.class)) {
			module.init();
		}

		// UI initialization of the modules once data is approved
		disposables.add(Observables.from(injector.getInstance(IDataApprover.class))
				.observeOn(UiThreadScheduler.instance).take(1)
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onNext(Boolean value) {
						for (IModule module : injector.getAllInstances(IModule.class)) {
							module.initUI();
						}
					}
				}));
		
		// once all modules are in position, analytics tracking is marked ready
		analyticsCollector.trackingReady();
		
		return rootView;
	}


	/**
	 * Called once per onCreateView, after the basic bindings and before settings, IColorsManager
	 * and the modules are resolved.
	 */
	protected abstract void onRegisterComponents(IInjector injector);
	protected abstract View inflate(LayoutInflater inflater, ViewGroup container);


	/**
	 * Needs the injector built in onCreateView, so it can only be called after that; it runs the
	 * seven interpreters in a fixed order against the same configuration.
	 */
	protected void registerSettings(Configuration configuration) {
		configuratorCore = injector.getInstance(ConfiguratorInterpreterCore.class);
		configuratorCore.settingsInterpreter(configuration);
		
		configuratorLogging = injector.getInstance(ConfiguratorInterpreterLogging.class);
		configuratorLogging.settingsInterpreter(configuration);
		
		configuratorStreamingProtection = injector.getInstance(ConfiguratorInterpreterStreamingProtection.class);
		configuratorStreamingProtection.settingsInterpreter(configuration);

		configuratorMulticam = injector.getInstance(ConfiguratorInterpreterMulticam.class);
		configuratorMulticam.settingsInterpreter(configuration);
		
		configuratorAnalytics = injector.getInstance(ConfiguratorInterpreterAnalytics.class);
		configuratorAnalytics.settingsInterpreter(configuration);

		configuratorTranslations = injector.getInstance(ConfiguratorInterpreterTranslations.class);
		configuratorTranslations.settingsInterpreter(configuration);
		
		configuratorColors = injector.getInstance(ConfiguratorInterpreterColors.class);
		configuratorColors.settingsInterpreter(configuration);

	}

	@Override
	public void onPause() {
		super.onPause();
		// Each pause reports Background and each resume reports Foreground; both need onCreateView
		// to have set lifeCycleManager first.
		lifeCycleManager.setCurrentState(ILifeCycleManager.State.Background);
	}

	@Override
	public void onResume() {
		super.onResume();
		analyticsCollector.startSession();
		// Both flags are cleared on every resume and so only hold between their setting and the
		// next resume.
		isFromIntentAfterDiva = false;
		lifeCycleManager.setCurrentState(ILifeCycleManager.State.Foreground);
		startingAnotherDiva = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The destroyed flag makes the Destroyed state and the injector disposal happen at most
		// once, even if onDestroy is called again.
		if (!destroyed) {
			destroyed = true;
			lifeCycleManager.setCurrentState(ILifeCycleManager.State.Destroyed);
			injector.dispose();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// putAll runs after super, so any key in savePoint overwrites the same key written by the
		// superclass.
		outState.putAll(savePoint);
	}

	/**
	 * Subclasses can override this to supply another root; the returned group is bound as both
	 * View and ViewGroup.
	 */
	protected ViewGroup createRootLayout() {
		FrameLayout container = new FrameLayout(getActivity());

		return container;
	}


}
