/*
 * Base for the multicam screens: onCreate builds a fresh injector, binds the activity, root view,
 * loggers and vocabulary, lets the subclass register its components, then resolves settings,
 * lifecycle, analytics and modules in a fixed order. Modules go through preInit, init and initUI,
 * and each phase finishes for every module before the next starts. The activity joins
 * ListActivities and closes itself through the lifecycle manager when a forced close names any
 * multicam activity. onDestroy releases the subscription, the subjects and the injector's
 * singletons, and checkVideoId moves playback to the next camera in multicams, wrapping round at
 * the end.
 */
package com.renrovo.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventCollector;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.colors.ColorsManager;
import com.renrovo.colors.IColorsManager;
import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.AndroidLogger;
import com.renrovo.commons.common.ILogProvider;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.common.ProductLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.ioc.Injector;
import com.renrovo.commons.ioc.SingletonDiva;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.models.ListActivities;
import com.renrovo.multicam.MulticamAssociation;
import com.renrovo.playback.bootstrap.Configuration;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterAnalytics;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterColors;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterLogging;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterMulticam;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterTranslations;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.LoggingSettings;
import com.renrovo.util.DivaUtil;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import androidx.fragment.app.FragmentActivity;

public abstract class MulticamBaseActivity extends FragmentActivity {

    protected static final String TRACKING = "tracking";
    private static String OVERLAY_FIELD_NAME = "multicam.overlay.field";
    private static int REQUEST_CODE_START_DIVA = 123456;
    /**
     * Static and shared by all instances, and the static block below fixes it to UTC.
     */
    private static DateFormat deeplinkDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    protected ILifeCycleManager lifeCycleManager;
    protected IInjector injector;
    protected boolean debug;
    protected IProductLogger divaLogger;
    protected LoggingSettings loggingSettings;
    protected ILogProvider logCatProvider;
    protected ILogProvider logSinatra;
    protected boolean destroyed;
    private IDisposable closedForcedSubscription;
    public String multicamType;
    public List<MulticamAssociation> multicams;


    protected IAnalyticsEventCollector analyticsCollector;
    protected IAnalyticsEventTracker eventTracker;
    protected ILogger logger = NullLogger.instance;
    protected boolean isFromIntentAfterDiva = false;
    protected boolean startingAnotherDiva;
    protected Bundle savePoint;
    public ICommand openVideoMulticam;
    /**
     * Holds a buffer of one, so it keeps the latest selected camera for later subscribers.
     */
    public ISubject<MulticamAssociation> subject = new ReplaySubject<>(1);
    /**
     * Carries back presses to whoever listens while the multicam overlay is visible.
     */
    public ISubject<Boolean> subjectBack = new Subject<>();
    private ConfiguratorInterpreterLogging configuratorLogging;
    private ConfiguratorInterpreterMulticam configuratorMulticam;
    private ConfiguratorInterpreterAnalytics configuratorAnalytics;
    private ConfiguratorInterpreterTranslations configuratorTranslations;
    private ConfiguratorInterpreterColors configuratorColors;
    public IVocabulary vocabulary;
    public String vocabularyStringXml;

    static {
        deeplinkDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public MulticamBaseActivity() {
        // Replaces the NullLogger default before onCreate runs.
        logger = new AndroidLogger("diva", AndroidLogger.LoggingLevel.NORMAL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup rootViewGroup = createRootLayout();
        setContentView(rootViewGroup);
        injector = new Injector();
        // With this flag set, injector.dispose() in onDestroy also disposes the singletons bound
        // here.
        injector.setDisposeSingletons(true);
        debug = DivaUtil.getBuildConfigValue(this);

        this.divaLogger = new ProductLogger(debug, "standard");
        logCatProvider = new LogCatProductLogger();
        this.divaLogger.registerLogProvider("DivaLogcat", logCatProvider);
        injector.bind(IProductLogger.class).to(this.divaLogger).asSingleton();
        injector.bind(Context.class).and(Activity.class).to(this).asSingleton();
        injector.bind(ILogger.class).to(logger).asSingleton();
        injector.bind(View.class).and(ViewGroup.class).to(rootViewGroup).asSingleton();
        injector.bind(IVocabulary.class).to(vocabulary).asSingleton();

        // The subclass registers its components here, before any instance is resolved from the
        // injector, so settings, modules and interpreters it binds are visible below.
        // IColorsManager is bound only after this call.
        onRegisterComponents(injector);
        injector.bind(IColorsManager.class).to(ColorsManager.class).asSingleton();

        ISettingsProvider provider = injector.getInstance(ISettingsProvider.class);
        loggingSettings = provider.pull(LoggingSettings.class);
        divaLogger.setLoggingSettingsLevel(loggingSettings.generalLevel);
        // The remote logger is added only in debug builds with a non-empty service address, and
        // each onCreate gets a new random UUID as its session id.
        if (debug && !loggingSettings.debugService.equals("")) {
            logSinatra = new SinatraLogger(loggingSettings.debugService, UUID.randomUUID().toString());
            this.divaLogger.registerLogProvider("DivaSinatra", logSinatra);
        }

        vocabulary = injector.getInstance(IVocabulary.class);
        // vocabularyStringXml must already be set, by the subclass or before onCreate, because it
        // is read only here.
        vocabulary.setWordsXml(vocabularyStringXml);
        // sblocco il logger che tenevo in pausa
        divaLogger.deliverLogFromBucket();

        lifeCycleManager = injector.getInstance(ILifeCycleManager.class);

        analyticsCollector = injector.getInstance(IAnalyticsEventCollector.class);
        eventTracker = injector.getInstance(IAnalyticsEventTracker.class);

        // istanzio tutti i moduli, in caso creo anche i loro servizi nel veicolo service locator
        for (final IModule module : injector.getAllInstances(IModule.class))
            module.preInit();

        // faccio partire i moduli
        for (final IModule module : injector.getAllInstances(IModule.class))
            module.init();

        for (final IModule module : injector.getAllInstances(IModule.class))
            module.initUI();

        analyticsCollector.trackingReady();
        divaLogger.deliverLog(LoggingLevel.DEBUG, "tracking ready", "info", "analytics");

        // The open event is sent only once every module has finished initUI.
        eventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsMulticamOpen(multicamType, false)));

        ListActivities.getInstance().addActivity(MulticamBaseActivity.this);

        // The check is instanceof, not identity, so a forced close naming any multicam activity
        // closes every live instance that has not yet been destroyed.
        closedForcedSubscription = Observables.from(ListActivities.getInstance().getSubjectClosedForcedCalled()).subscribe(new Observer<Activity>() {
            @Override
            public void onNext(Activity obj) {
                // destroyed stops a close on an activity that has already passed onDestroy.
                if (obj instanceof MulticamBaseActivity && !destroyed) {
                    lifeCycleManager.close();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Removed again here because onDestroy can come without a close path having run first.
        ListActivities.getInstance().removeActivity(MulticamBaseActivity.this);
        if (closedForcedSubscription != null) {
            closedForcedSubscription.dispose();
            closedForcedSubscription = null;
        }
        // The close event is tracked before injector.dispose(), while the tracker can still send
        // it.
        eventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsMulticamClose(multicamType, false)));
        if (subject != null) {
            subject.dispose();
            subject = null;
        }
        if (subjectBack != null) {
            subjectBack.dispose();
            subjectBack = null;
        }
        // Runs last, because the steps above still use the analytics tracker that the injector
        // provides.
        injector.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        DivaUtil.setDefaultCookieManager();
        analyticsCollector.startSession();
        // The stop-all flag is cleared on resume and set on pause, so shared playback is told to
        // stop while the screen is not in the foreground.
        SingletonDiva.setStopAll(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        SingletonDiva.setStopAll(true);
    }

    /**
     * Needs the injector, so it can be called only once onCreate has created it. It applies one
     * configuration to the logging, multicam, analytics, translations and colors interpreters in
     * that order.
     */
    protected void registerSettings(final Configuration configuration) {
        configuratorLogging = injector.getInstance(ConfiguratorInterpreterLogging.class);
        configuratorLogging.settingsInterpreter(configuration);
        configuratorMulticam = injector.getInstance(ConfiguratorInterpreterMulticam.class);
        configuratorMulticam.settingsInterpreter(configuration);
        configuratorAnalytics = injector.getInstance(ConfiguratorInterpreterAnalytics.class);
        configuratorAnalytics.settingsInterpreter(configuration);
        configuratorTranslations = injector.getInstance(ConfiguratorInterpreterTranslations.class);
        configuratorTranslations.settingsInterpreter(configuration);
        configuratorColors = injector.getInstance(ConfiguratorInterpreterColors.class);
        configuratorColors.settingsInterpreter(configuration);
    }

    protected abstract void onRegisterComponents(final IInjector injector);

    protected ViewGroup createRootLayout() {
        return new FrameLayout(this);
    }

    /**
     * multicams and openVideoMulticam must be set first. For cameras [A, B, C], videoId A opens B
     * and C wraps round to A, while an unknown id or an empty list opens nothing and returns
     * false.
     */
    public boolean checkVideoId(String videoId) {
        MulticamAssociation mult = null;
        for (int i = 0; i < this.multicams.size(); i++) {
            if (this.multicams.get(i).videoId.equals(videoId)) {
                // indexOf returns the first equal element, so this compares that element's
                // position with the last index to choose between the next entry and the first.
                if (this.multicams.indexOf(this.multicams.get(i)) != (this.multicams.size() - 1)) {
                    mult = this.multicams.get(i + 1);
                } else {
                    mult = this.multicams.get(0);
                }
                break;
            }
        }
        if (mult != null) {
            openVideoMulticam.execute(mult);
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onBackPressed() {
        IScreenManager screenManager = injector.getInstance(IScreenManager.class);
        // While the multicam overlay is shown, back is handed to subjectBack listeners and the
        // activity stays open.
        if (screenManager.overlayVisible(OVERLAY_FIELD_NAME)) {
            subjectBack.onNext(true);
        } else {
            super.onBackPressed();
            ListActivities.getInstance().removeActivity(MulticamBaseActivity.this);

        }
    }

    public void trackEventMulticam(MulticamAssociation multicam) {

    }

    protected void setScreenAlwaysOn(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive sticky flags are set again on each focus gain, after dialogs or the system
        // have cleared them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
            View decorView = getWindow().getDecorView();
            if (decorView != null)
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
