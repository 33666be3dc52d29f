/*
 * Runs the shared start-up and teardown of the player activities around one injector. onCreate
 * binds the base services, calls onRegisterComponents, then expects ISettingsProvider,
 * IVocabulary, ILifeCycleManager, IAnalyticsEventCollector, IDataApprover and CompositeDisposable
 * to come from getInstance. Module hooks run in a fixed order: preInit for all, then init for all,
 * then initUI on the UI thread after the data approver's first value. The closed and destroyed
 * flags, the ListActivities registry and the static startedDiva subject are the state shared with
 * other players; back, replacement by another player and destruction each mark the activity closed
 * and remove it from the registry.
 */
package com.renrovo.core;

import java.util.List;
import java.util.ArrayList;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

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
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.ioc.Injector;
import com.renrovo.commons.reactive.CompositeDisposable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.data.ImageResolver;
import com.renrovo.core.interfaces.IDataApprover;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IVideoDatasProvider;
import com.renrovo.models.ListActivities;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.bootstrap.Configuration;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterAnalytics;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterColors;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterCore;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterLogging;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterMulticam;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterStreamingProtection;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterTranslations;
import com.renrovo.playback.interfaces.IMediaPlayerFactory;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.LoggingSettings;
import com.renrovo.util.DivaUtil;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.UUID;

/**
 * Base of the player activities (Diva, ModalDiva, Diva360): the subclass sets its layout and the
 * launch values (modes, configuration) before calling onCreate here, which builds the injector,
 * lets the subclass register its components, reads the logging settings, then starts the modules
 * (preInit, init, and initUI once the data is approved), as DivaBaseFragment does for the fragment.
 */
public abstract class DivaBaseActivity extends FragmentActivity {
	/**
	 * Marks the results of players started by startAnotherDiva, which onActivityResult checks for.
	 */
	private static final int REQUEST_CODE_START_DIVA = 123456;
	/**
	 * Path entry that composeVideoDataUrlAndDownload writes the video id under.
	 */
	private static final String VIDEO_ID_ENTRY = "V.ID";

	/** True once a player activity has started (D3DivaStarter listens to it). */
	protected static final ISubject<Boolean> startedDiva = new ReplaySubject<Boolean>(1);
	/** The id of the shade view that modal players darken their background with. */
	public static int shadeForModalId;

	/**
	 * Created in onCreate and disposed in onDestroy; null before onCreate runs.
	 */
	protected IInjector injector;
	protected boolean debug;
	protected IProductLogger divaLogger;
	protected ILogProvider logCatProvider;
	protected ILogProvider loggerSinatra;
	/**
	 * The constructor replaces this with an AndroidLogger, which onCreate binds as the ILogger
	 * singleton.
	 */
	protected ILogger logger = NullLogger.instance;
	protected LoggingSettings loggingSettings;
	protected ILifeCycleManager lifeCycleManager;
	protected IAnalyticsEventCollector analyticsCollector;
	protected IMediaPlayerFactory factory;
	public IVocabulary vocabulary;
	public String vocabularyStringXml;

	/**
	 * tablet and fullMode start true, the other mode flags false.
	 */
	protected boolean tablet = true;
	protected boolean fullMode = true;
	protected boolean modal;
	protected boolean multicam;
	protected boolean isVideo360;
	protected boolean firstLaunchOfDiva;
	protected String networkErrorMessage = "";
	protected boolean selectionOfVideoFromUser;
	/**
	 * Holds one value, so a subscriber arriving late still gets the most recent one.
	 */
	public final ISubject<Boolean> subjectIgnoreDifferentVideoId = new ReplaySubject<Boolean>(1);
	/** Tells the overlays of the back key (true) while one of them takes it. */
	public ISubject<Boolean> subjectBack = new Subject<Boolean>();
	/** The last video data received, handed to the players started from this one. */
	protected VideoData currentVd;
	/**
	 * Guards onDestroy so its teardown runs once.
	 */
	protected boolean destroyed;
	/**
	 * Set on back, on replacement by another player and on destroy; the forced-close handler skips
	 * an activity already closed.
	 */
	public boolean closed;
	/**
	 * True from startAnotherDiva until the next onResume.
	 */
	protected boolean startingAnotherDiva;
	protected boolean isFromIntentAfterDiva;
	/**
	 * When false, onBackPressed ignores the back key.
	 */
	private boolean canGoBack = true;

	public DivaBaseActivity() {
		logger = new AndroidLogger("diva", AndroidLogger.LoggingLevel.NORMAL);
	}

	public static ISubject<Boolean> getStartedDiva() {
		return startedDiva;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is found first so it can be bound for View and ViewGroup below.
		ViewGroup rootView = rootLayout();
		DivaUtil.setDefaultCookieManager();
		injector = new Injector();
		injector.setDisposeSingletons(true);

		debug = DivaUtil.getBuildConfigValue(this);
		divaLogger = new ProductLogger(debug, "standard");
		logCatProvider = new LogCatProductLogger();
		divaLogger.registerLogProvider("DivaLogcat", logCatProvider);
		// One product logger serves both interfaces.
		injector.bind(IProductLogger.class).and(ILogMessageProvider.class).to(divaLogger).asSingleton();

		injector.bind(Context.class).and(Activity.class).to(this).asSingleton();
		injector.bind(ILogger.class).to(logger).asSingleton();
		injector.bind(View.class).and(ViewGroup.class).to(rootView).asSingleton();

		// Runs after the base bindings, so subclass components can get the context, logger and
		// root view, and before any lookup that needs subclass bindings.
		onRegisterComponents(injector);

		ISettingsProvider settingsProvider = injector.getInstance(ISettingsProvider.class);
		loggingSettings = settingsProvider.pull(LoggingSettings.class);
		divaLogger.setLoggingSettingsLevel(loggingSettings.generalLevel);
		// The remote logger is only added in debug builds with a debugService configured.
		if (debug && !loggingSettings.debugService.equals("")) {
			loggerSinatra = new SinatraLogger(loggingSettings.debugService, UUID.randomUUID().toString());
			divaLogger.registerLogProvider("DivaSinatra", loggerSinatra);
		}
		// Runs after every provider is registered.
		divaLogger.deliverLogFromBucket();

		// Bound before preInit so modules can reach the colors manager from their first hook.
		injector.bind(IColorsManager.class).to(ColorsManager.class).asSingleton();
		for (IModule module : injector.getAllInstances(IModule.class)) {
			module.preInit();
		}

		vocabulary = injector.getInstance(IVocabulary.class);
		// A vocabulary XML set by the subclass before onCreate wins over loading the data.
		if (vocabularyStringXml != null) {
			vocabulary.setWordsXml(vocabularyStringXml);
		} else {
			vocabulary.loadData();
		}
		// The player factory is optional here, so factory may be null.
		factory = injector.tryGetInstance(IMediaPlayerFactory.class);
		lifeCycleManager = injector.getInstance(ILifeCycleManager.class);
		analyticsCollector = injector.getInstance(IAnalyticsEventCollector.class);
		lifeCycleManager.setCurrentState(ILifeCycleManager.State.Created);
		CompositeDisposable disposables = injector.getInstance(CompositeDisposable.class);
		for (IModule module : injector.getAllInstances(IModule.class)) {
			module.init();
		}
		// Video data is optional; when present, each value it emits replaces currentVd.
		IVideoDatasProvider videoDatas = injector.tryGetInstance(IVideoDatasProvider.class);
		if (videoDatas != null) {
			disposables.add(videoDatas.subscribe(new Observer<VideoData>() {
				@Override
				public void onNext(VideoData value) {
					currentVd = value;
				}
			}));
		}
		// take(1) runs initUI once, on the UI thread, on the approver's first value, whatever that
		// Boolean is.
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
		analyticsCollector.trackingReady();

		// startedDiva replays its last value, so a listener subscribing later still sees true.
		startedDiva.onNext(true);
		ListActivities.getInstance().addActivity(this);
		disposables.add(Observables.from(ListActivities.getInstance().getSubjectClosedForcedCalled()).subscribe(new Observer<Activity>() {
			@Override
			public void onNext(Activity value) {
				// Any DivaBaseActivity the registry emits makes every player that is not yet
				// closed call close, this one included.
				if (value instanceof DivaBaseActivity && !closed) {
					lifeCycleManager.close();
				}
			}
		}));
	}

	/** The root of the layout the subclass set (a new FrameLayout when it set none). */
	private ViewGroup rootLayout() {
		// Takes the first child of the content frame when it is a ViewGroup; otherwise, including
		// when it is some other view, a new FrameLayout replaces the content.
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		if (content != null && content.getChildCount() > 0 && content.getChildAt(0) instanceof ViewGroup) {
			return (ViewGroup) content.getChildAt(0);
		}
		FrameLayout container = new FrameLayout(this);
		setContentView(container);
		return container;
	}

	protected abstract void onRegisterComponents(IInjector injector);

	/**
	 * Hands the downloaded configuration to each of its interpreters (they fill the settings),
	 * then to the other interpreters the activity bound (the alerts of a player that is not modal).
	 */
	protected void registerSettings(Configuration configuration) {
		// Classes already run, so an interpreter also bound as IConfiguratorInterpreter is not run
		// twice; of two instances of one class only the first runs.
		List<Class<?>> done = new ArrayList<Class<?>>();
		for (IConfiguratorInterpreter interpreter : new IConfiguratorInterpreter[] {
				injector.getInstance(ConfiguratorInterpreterCore.class),
				injector.getInstance(ConfiguratorInterpreterLogging.class),
				injector.getInstance(ConfiguratorInterpreterStreamingProtection.class),
				injector.getInstance(ConfiguratorInterpreterMulticam.class),
				injector.getInstance(ConfiguratorInterpreterAnalytics.class),
				injector.getInstance(ConfiguratorInterpreterTranslations.class),
				injector.getInstance(ConfiguratorInterpreterColors.class) }) {
			interpreter.settingsInterpreter(configuration);
			done.add(interpreter.getClass());
		}
		for (IConfiguratorInterpreter interpreter : injector.tryGetAllInstances(IConfiguratorInterpreter.class)) {
			if (!done.contains(interpreter.getClass())) {
				interpreter.settingsInterpreter(configuration);
				done.add(interpreter.getClass());
			}
		}
	}

	/** Loads the video data of another video id (the id the video data path is composed with). */
	protected void composeVideoDataUrlAndDownload(String videoId) {
		// The entry is set before the restart so the new download is composed with the new id.
		injector.getInstance(IPathComposer.class).setEntry(VIDEO_ID_ENTRY, videoId);
		IVideoDatasProvider videoDatas = injector.tryGetInstance(IVideoDatasProvider.class);
		if (videoDatas != null) {
			videoDatas.restartDownloadVideoData();
		}
	}

	/**
	 * Starts another player for the intent; it returns here (onActivityResult) when it closes. A
	 * modal player opens over this one, another one replaces it.
	 */
	protected void startAnotherDiva(Intent intent, boolean modal) {
		// Both flags are set before the start; onResume clears them.
		startingAnotherDiva = true;
		isFromIntentAfterDiva = true;
		startActivityForResult(intent, REQUEST_CODE_START_DIVA);
		// A replaced player leaves the registry and is marked closed before finishing, so the
		// forced-close handler no longer reaches it.
		if (!modal) {
			closed = true;
			ListActivities.getInstance().removeActivity(this);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A closing player asks for propagation with the RESULT_PROPAGATE_CLOSE extra; without
		// data or that extra nothing happens.
		if (requestCode == REQUEST_CODE_START_DIVA && data != null
				&& data.getBooleanExtra(ILifeCycleManager.RESULT_PROPAGATE_CLOSE, false)) {
			lifeCycleManager.closeWithBroadcast(data.getExtras());
		}
	}

	/** The subtype's own images exist ("_big"): the subtype, lower-cased; else "generic". */
	protected String getSubType(String subtype) {
		ImageResolver imageResolver = injector.tryGetInstance(ImageResolver.class);
		// Example: "Soccer" gives key "soccer" and looks up "soccer_big" in either image map; a
		// null subtype looks up "_big".
		String key = subtype == null ? "" : subtype.toLowerCase();
		if (imageResolver != null && (imageResolver.getImages().containsKey(key + "_big")
				|| imageResolver.getImagesNew().containsKey(key + "_big"))) {
			return key;
		}
		return "generic";
	}

	public void setCanGoBack(boolean canGoBack) {
		this.canGoBack = canGoBack;
	}

	@Override
	public void onBackPressed() {
		// While back is blocked the key is swallowed and the activity stays open.
		if (!canGoBack) {
			return;
		}
		closed = true;
		ListActivities.getInstance().removeActivity(this);
		super.onBackPressed();
	}

	protected void setScreenAlwaysOn(boolean on) {
		if (on) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The lifecycle manager follows the activity: Background on pause, Foreground on resume.
		lifeCycleManager.setCurrentState(ILifeCycleManager.State.Background);
	}

	@Override
	public void onResume() {
		super.onResume();
		analyticsCollector.startSession();
		isFromIntentAfterDiva = false;
		lifeCycleManager.setCurrentState(ILifeCycleManager.State.Foreground);
		startingAnotherDiva = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!destroyed) {
			destroyed = true;
			closed = true;
			ListActivities.getInstance().removeActivity(this);
			// Both are null when onCreate did not reach their assignment.
			if (lifeCycleManager != null) {
				lifeCycleManager.setCurrentState(ILifeCycleManager.State.Destroyed);
			}
			if (injector != null) {
				injector.dispose();
			}
		}
	}
}
