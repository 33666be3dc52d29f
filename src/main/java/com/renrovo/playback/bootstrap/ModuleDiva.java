/*
 * Wires the playback module into the injector and starts it up. The static PROVIDES registers
 * singleton bindings, created adds the bindings that depend on config, preInit fills the view
 * binder and path composer, init starts downloads and builds the reactive pipelines, and initUI
 * attaches the video view and overlay factories. The player publishes string notifications, and
 * connectObservables turns them into player context, current position and video data streams
 * pushed into shared ReplaySubject singletons. Those streams drive spoiler filtering of push
 * engine timeline collections, preroll and postroll ads, entitlement checks and closing the
 * player.
 */
package com.renrovo.playback.bootstrap;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.renrovo.advertising.AdvertisingIdentifierProvider;
import com.renrovo.advertising.AdvertisingManager;
import com.renrovo.advertising.IAdvertisingIdentifierProvider;
import com.renrovo.advertising.IAdvertisingManager;
import com.renrovo.analytics.AnalyticsEventCollector;
import com.renrovo.analytics.AnalyticsVideoTimer;
import com.renrovo.analytics.CollectorEventsVideo;
import com.renrovo.analytics.IAnalyticsEventCollector;
import com.renrovo.analytics.IAnalyticsEventFeeder;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.ICollectorEventsVideo;
import com.renrovo.analytics.VideoDataTracker;
import com.renrovo.chromecast.ChromecastManager;
import com.renrovo.chromecast.IChromecastManager;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.common.TimeSpanMillisecondsParser;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.interactive.ViewBinder;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.ioc.TN;
import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.reactive.Action;
import com.renrovo.commons.reactive.CompositeDisposable;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.commons.reactive.Tuple;
import com.renrovo.core.ActionItem;
import com.renrovo.core.ActionItemStore;
import com.renrovo.core.AlertManager;
import com.renrovo.core.AsStringConverter;
import com.renrovo.core.BooleanToVisibilityConverter;
import com.renrovo.core.DataApprover;
import com.renrovo.core.DivaBaseActivity;
import com.renrovo.core.InvertBooleanConverter;
import com.renrovo.core.IpProvider;
import com.renrovo.core.LifeCycleManager;
import com.renrovo.core.MulticamBaseActivity;
import com.renrovo.core.OverlayManager;
import com.renrovo.core.OverlayNavigationManager;
import com.renrovo.core.OverlayStatusManager;
import com.renrovo.core.PopoverManager;
import com.renrovo.core.ProtectionProvider;
import com.renrovo.core.ScreenManager;
import com.renrovo.core.StringToVisibilityConverter;
import com.renrovo.core.ViewAnimator;
import com.renrovo.core.ViewManager;
import com.renrovo.core.VisualCueService;
import com.renrovo.core.WizardManager;
import com.renrovo.core.interfaces.GenericHttpRequestTimeProvider;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IAlertManager;
import com.renrovo.core.interfaces.IAudioModule;
import com.renrovo.core.interfaces.IClosedCaptionModule;
import com.renrovo.core.interfaces.IDataApprover;
import com.renrovo.core.interfaces.IIpProvider;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.INotificationManager;
import com.renrovo.core.interfaces.IOverlayDataManager;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayNavigationManager;
import com.renrovo.core.interfaces.IOverlayStatusManager;
import com.renrovo.core.interfaces.IParametericPushCollectionParser;
import com.renrovo.core.interfaces.IPopoverManager;
import com.renrovo.core.interfaces.IProtectionProvider;
import com.renrovo.core.interfaces.IPushCollectionParser;
import com.renrovo.core.interfaces.IPushEngineProxy;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.core.interfaces.ITimeProvider;
import com.renrovo.core.interfaces.ITimer;
import com.renrovo.core.interfaces.IVideoDatasProvider;
import com.renrovo.core.interfaces.IViewAnimator;
import com.renrovo.core.interfaces.IViewManager;
import com.renrovo.core.interfaces.IVisualCueService;
import com.renrovo.core.interfaces.IWizardManager;
import com.renrovo.core.interfaces.RequestTimeProvider;
import com.renrovo.data.GenericTimelineEntry;
import com.renrovo.data.GenericTimelineEntryParser;
import com.renrovo.data.MidRollEntryParser;
import com.renrovo.entitlement.interfaces.IEntitlementChecker;
import com.renrovo.failure.Failure;
import com.renrovo.failure.FailureManager;
import com.renrovo.failure.interfaces.IFailureCollector;
import com.renrovo.failure.interfaces.IFailureHandler;
import com.renrovo.failure.interfaces.IFailureManager;
import com.renrovo.models.Chapter;
import com.renrovo.models.DetailedChapter;
import com.renrovo.models.DetailedPbp;
import com.renrovo.models.DetailedPhase;
import com.renrovo.models.DetailedScore;
import com.renrovo.models.EditorialPbp;
import com.renrovo.models.GenericPbp;
import com.renrovo.models.Pbp;
import com.renrovo.models.Phase;
import com.renrovo.models.ScoreMatch;
import com.renrovo.multicam.NotificationManagerMulticam;
import com.renrovo.overlays.data.OverlayData;
import com.renrovo.overlays.data.OverlayDataManager;
import com.renrovo.overlays.data.OverlayEntry;
import com.renrovo.overlays.parsers.OverlayDataParser;
import com.renrovo.panel.AudioModule;
import com.renrovo.panel.ClosedCaptionModule;
import com.renrovo.path.CustomSettingsPathProvider;
import com.renrovo.path.IPathComposer;
import com.renrovo.path.OverlayDataPathProvider;
import com.renrovo.path.PathComposer;
import com.renrovo.path.PngEntryPathProvider;
import com.renrovo.path.PushEngineSettingsPathProvider;
import com.renrovo.path.VideoDataPathProvider;
import com.renrovo.path.VideoInformationPathProvider;
import com.renrovo.playback.DivaPlayer;
import com.renrovo.playback.DivaPlayerContext;
import com.renrovo.playback.PlayerStatus;
import com.renrovo.playback.VideoInformation;
import com.renrovo.playback.VideoPlayer;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;
import com.renrovo.playback.interfaces.IDivaPlayerBehaviorSelector;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.playback.interfaces.IDivaPlayerTimeResolver;
import com.renrovo.playback.interfaces.IPushCollectionMerged;
import com.renrovo.playback.interfaces.IPushCollectionTransformer;
import com.renrovo.playback.interfaces.IVideoPlayer;
import com.renrovo.playback.interfaces.IVideoPlayerControl;
import com.renrovo.playback.viewmodels.PushEngineProxy;
import com.renrovo.playback.viewmodels.TransformableCollection;
import com.renrovo.settings.AdvertisingSettings;
import com.renrovo.settings.CustomSettings;
import com.renrovo.settings.DivaCoreSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.PushEngineSettings;
import com.renrovo.settings.VideoDataSettings;
import com.renrovo.util.DivaUtil;
import com.renrovo.vocabulary.Vocabulary;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.List;

import org.joda.time.Instant;

/**
 * Each lifecycle method reads the injected fields, so injection has to finish before created,
 * preInit, init or initUI run. The methods also share state through the injector's singletons
 * rather than through fields of this class.
 */
public class ModuleDiva implements IModule {

    /**
     * Module options read throughout: multicam, modal, is360, tablet, fullMode, the spoiler action
     * names, failure definitions, the video view id and the configuration passed to the
     * configurator interpreter.
     */
    @IInjector.Inject
    private ModuleDivaConfig config;
    /**
     * Used both to resolve instances and, in created, to add further bindings after the static
     * PROVIDES has run.
     */
    @IInjector.Inject
    private IInjector injector;
    /**
     * Resolves the word tags of each failure definition into alert title, message and button text.
     */
    @IInjector.Inject
    private IVocabulary vocabulary;
    /**
     * Passed to DivaUtil.calculateDensity in preInit; it is not used anywhere else in this class.
     */
    @IInjector.Inject
    private Context context;

    /**
     * Set in preInit before initializePathComposer writes it under the p.Density entry, so that
     * order has to stay.
     */
    private String density;

    /**
     * Keys under which initializePathComposer stores device, platform, density and visual mode
     * entries in the path composer.
     */
    private static final String p_platform = "p.Platform";
    private static final String p_density = "p.Density";
    private static final String p_device = "p.Device";
    private static final String platform = "Android";
    private static final String b_visual_mode = "b.VisualMode";
    private static final String d_culture = "d.Culture";

    /**
     * Values stored under p.Device; config.tablet picks between them.
     */
    private static final String smartphone = "Smartphone";
    private static final String tablet = "Tablet";
    /**
     * Read only inside the static PROVIDES, so it has to be set before PROVIDES runs. Changing it
     * later does not rebind ITimeProvider.
     */
    public static boolean useRequestTimeServer = true;
    public static boolean divaMode = true;

    public ModuleDiva() {
    }

    /**
     * Static binding table: every binding is a singleton, so each interface resolves to one shared
     * instance. Several lines bind one implementation under two or three interfaces, so for
     * example IFailureManager and IFailureCollector reach the same FailureManager object.
     */
    @IInjector.Provides
    public static void PROVIDES(IInjector injector) {
        injector.bind(CompositeDisposable.class).to(CompositeDisposable.class).asSingleton();
        injector.bind(IPathComposer.class).to(PathComposer.class).asSingleton();
        injector.bind(IIpProvider.class).to(IpProvider.class).asSingleton();
        // True binds ITimeProvider to RequestTimeProvider; false binds it to
        // GenericHttpRequestTimeProvider.
        if (useRequestTimeServer)
            injector.bind(ITimeProvider.class).to(RequestTimeProvider.class).asSingleton();
        else
            injector.bind(ITimeProvider.class).to(GenericHttpRequestTimeProvider.class).asSingleton();

        injector.bind(ITimeParser.class).to(TimeSpanMillisecondsParser.class).asSingleton();
        injector.bind(IDataApprover.class).to(DataApprover.class).asSingleton();
        injector.bind(ILifeCycleManager.class).to(LifeCycleManager.class).asSingleton();
        injector.bind(IActionItemStore.class).to(ActionItemStore.class).asSingleton();

        injector.bind(IAudioModule.class).to(AudioModule.class).asSingleton();
        // The same FailureManager serves handler registration, as used by
        // initializeDefaultFailureHandlers, and failure collection.
        injector.bind(IFailureManager.class).and(IFailureCollector.class).to(FailureManager.class).asSingleton();
        injector.bind(IVisualCueService.class).to(VisualCueService.class).asSingleton();
        injector.bind(IOverlayStatusManager.class).to(OverlayStatusManager.class).asSingleton();

        injector.bind(INotificationManager.class).to(NotificationManagerMulticam.class).asSingleton();

        injector.bind(IViewBinder.class).to(ViewBinder.class).asSingleton();
        injector.bind(IViewAnimator.class).to(ViewAnimator.class).asSingleton();
        injector.bind(IViewManager.class).to(ViewManager.class).asSingleton();

        injector.bind(IAlertManager.class).to(AlertManager.class).asSingleton();
        // One AnalyticsEventCollector answers to collector, feeder and tracker;
        // initializeAnalytics sets its generic argument through the collector side.
        injector.bind(IAnalyticsEventCollector.class).and(IAnalyticsEventFeeder.class).and(IAnalyticsEventTracker.class).to(AnalyticsEventCollector.class).asSingleton();
        injector.bind(ICollectorEventsVideo.class).to(CollectorEventsVideo.class).asSingleton();
        injector.bind(ITimer.class).to(AnalyticsVideoTimer.class).asSingleton();

        injector.bind(IVocabulary.class).to(Vocabulary.class).asSingleton();

        injector.bind(IClosedCaptionModule.class).to(ClosedCaptionModule.class).asSingleton();
        injector.bind(IOverlayManager.class).to(OverlayManager.class).asSingleton();
        injector.bind(IOverlayNavigationManager.class).to(OverlayNavigationManager.class).asSingleton();
        injector.bind(IPopoverManager.class).to(PopoverManager.class).asSingleton();
        injector.bind(IScreenManager.class).to(ScreenManager.class).asSingleton();

        injector.bind(IWizardManager.class).to(WizardManager.class).asSingleton();

        injector.bind(VideoDataTracker.class).to(VideoDataTracker.class).asSingleton();
        injector.bind(VideoDataPathProvider.class).to(VideoDataPathProvider.class).asSingleton();

        // The player implementation is reachable as both IVideoPlayer and IVideoPlayerControl, one
        // object behind both.
        injector.bind(IVideoPlayer.class).and(IVideoPlayerControl.class).to(VideoPlayer.class).asSingleton();

        injector.bind(IProtectionProvider.class).to(ProtectionProvider.class).asSingleton();

        injector.bind(IAdvertisingIdentifierProvider.class).to(AdvertisingIdentifierProvider.class).asSingleton();
        injector.bind(IAdvertisingManager.class).to(AdvertisingManager.class).asSingleton();

        injector.bind(IOverlayDataManager.class).to(OverlayDataManager.class).asSingleton();
        // GenericTimelineEntryParser is the IParametericPushCollectionParser that
        // initRegistrationDictionaryGenericTimelineCollectionType fills with the type code to
        // class table.
        injector.bind(IParametericPushCollectionParser.class).and(IPushCollectionParser.class).to(GenericTimelineEntryParser.class).asSingleton();
        injector.bind(IPushCollectionParser.class).to(OverlayDataParser.class).asSingleton();
        injector.bind(IPushCollectionParser.class).to(MidRollEntryParser.class).asSingleton();

        injector.bind(IPushEngineProxy.class).to(PushEngineProxy.class).asSingleton();

        injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterPathResolverOverrides.class).asSingleton();

        injector.bind(new TN<IDivaPlayerControl<Instant>>() {
        }).to(DivaPlayer.class).asSingleton();

        // Each ReplaySubject here is one instance bound both as ISubject, which connectObservables
        // feeds, and as IObservable, which other components read. Buffer size 1 means a late
        // subscriber receives only the most recent value. Video data is delivered on the thread
        // pool scheduler.
        injector.bind(new TN<IObservable<VideoData>>() {
        }).and(new TN<ISubject<VideoData>>() {
        }).to(new ReplaySubject<VideoData>(1, ThreadPoolScheduler.instance)).asSingleton();
        // Latest current playback position, fed from the player context in connectObservables.
        injector.bind(new TN<IObservable<Instant>>() {
        }).and(new TN<ISubject<Instant>>() {
        }).to(new ReplaySubject<Instant>(1)).asSingleton();
        // Latest player context snapshot; initializeSpoilerCollection reads it to compute spoiler
        // thresholds and windows.
        injector.bind(new TN<IObservable<DivaPlayerContext<Instant>>>() {
        }).and(new TN<ISubject<DivaPlayerContext<Instant>>>() {
        }).to(new ReplaySubject<DivaPlayerContext<Instant>>(1)).asSingleton();

        // Behavior selection and time resolution for the Instant-based player use the default
        // implementations.
        injector.bind(new TN<IDivaPlayerBehaviorSelector<Instant>>() {
        }).to(DefaultBehaviorSelector.class).asSingleton();
        injector.bind(new TN<IDivaPlayerTimeResolver<Instant>>() {
        }).to(DefaultTimeResolver.class).asSingleton();
    }

    /**
     * Bindings that depend on config are made here rather than in the static PROVIDES, because
     * config is an instance field that exists only after injection.
     */
    @IInjector.InjectCompleted
    protected void created() {
        // Multicam gets a DynamicVideoDataProvider, whose data init supplies through setVideoData;
        // otherwise VideoDatasProvider is used, and init starts its download.
        if (config.multicam) {
            injector.bind(IVideoDatasProvider.class).to(DynamicVideoDataProvider.class).asSingleton();
        } else {
            injector.bind(IVideoDatasProvider.class).to(VideoDatasProvider.class).asSingleton();
        }
        injector.bind(IChromecastManager.class).to(ChromecastManager.class).asSingleton();
    }


    @Override
    public void init() {
        // Single-camera playback downloads its own video data; in multicam it comes from config.vd
        // in initializeAutomaticStuff.
        if (!config.multicam)
            initVideoDatasProviderToDownload();

        // The push engine collections are downloaded only for a non-multicam, non-modal, non-360
        // player.
        if (!config.multicam && !config.modal && !config.is360)
            initPushEngineProxyToDownload();

        // Order matters: the parser table is filled before any collection is parsed, and
        // initializeSpoilerCollection stores the spoiler action items before connectObservables,
        // whose video data stage looks them up by name and runs them. connectObservables also
        // starts feeding the player context subject that the spoiler pipelines read.
        initRegistrationDictionaryGenericTimelineCollectionType();
        initializeDefaultFailureHandlers();
        initializeAnalytics();
        initializeSpoilerCollection();
        initTransformerCollection();
        initializeAutomaticStuff();
        initializePlayerClose();
        initEntitlementChecker();
        connectObservables();
        showCue(true);
    }

    @Override
    public void preInit() {
        // Converters are registered before anything else so that view bindings which name them can
        // resolve them.
        initializeViewBinder();

        // The density must be known before initializePathComposer stores it as p.Density.
        density = DivaUtil.calculateDensity(context);
        initializePathComposer();
        // Runs after the path composer is set up and adds the V.ID entry taken from the video data
        // settings.
        registerConfiguratorInterpreterCore();
    }

    @Override
    public void initUI() {
        // Connects the player to the video view found by config.videoViewId in the injected
        // ViewGroup, and gives every IOverlayFactory bound in the injector to the overlay manager.
        IDivaPlayerControl divaplayer = injector.getInstance(new TN<IDivaPlayerControl<Instant>>() {
        });

        ViewGroup viewGrp = injector.getInstance(ViewGroup.class);
        IOverlayManager overlayManager = injector.getInstance(IOverlayManager.class);
        List<IOverlayManager.IOverlayFactory> overlayFactories = injector.getAllInstances(IOverlayManager.IOverlayFactory.class);

        View view = viewGrp.findViewById(config.videoViewId);
        divaplayer.registerView(view);
        overlayManager.registerOverlayFactories(overlayFactories);
    }

    @Override
    public void dispose() {
    }

    /**
     * Closes the entitlement checker, if one is bound, when the lifecycle moves to Destroyed or
     * Restart. The checker is looked up when the state changes rather than captured now, and a
     * missing binding simply skips the close.
     */
    private void initEntitlementChecker() {
        ILifeCycleManager lifecycleManager = injector.tryGetInstance(ILifeCycleManager.class);

        // The returned instances are not kept; these calls only make the injector resolve the
        // player and alert manager here.
        injector.getInstance(new TN<IDivaPlayerControl<Instant>>() {
        });
        injector.getInstance(IAlertManager.class);

        lifecycleManager.addListener(new ILifeCycleManager.ILifeCycleListener() {
            @Override
            public void onStatuChanged(ILifeCycleManager.State oldStat, ILifeCycleManager.State newStat) {
                if (newStat == ILifeCycleManager.State.Destroyed || newStat == ILifeCycleManager.State.Restart) {
                    IEntitlementChecker entitlementChecker = injector.tryGetInstance(IEntitlementChecker.class);
                    if (entitlementChecker != null) {
                        entitlementChecker.close();
                    }
                }
            }
        });
    }

    /**
     * Registers four converters under names such as ToVisibility and AsString; view bindings refer
     * to converters by these exact strings.
     */
    private void initializeViewBinder() {
        IViewBinder viewBinder = injector.getInstance(IViewBinder.class);
        viewBinder.registerConverter("ToVisibility", injector.getInstance(BooleanToVisibilityConverter.class));
        viewBinder.registerConverter("InverseVisibility", injector.getInstance(InvertBooleanConverter.class));
        viewBinder.registerConverter("AsString", injector.getInstance(AsStringConverter.class));
        viewBinder.registerConverter("StringToVisibility", injector.getInstance(StringToVisibilityConverter.class));
    }

    /**
     * The pulled CustomSettings value is discarded. The analytics collector then gets
     * videoDisplayMode set to modal or full for all events it generates.
     */
    private void initializeAnalytics() {
        injector.getInstance(ISettingsProvider.class).pull(CustomSettings.class);
        IAnalyticsEventCollector analyticsEventReceiver = injector.getInstance(IAnalyticsEventCollector.class);
        String displayMode = config.modal ? "modal" : "full";
        analyticsEventReceiver.setGenerigArgument("videoDisplayMode", displayMode);
    }

    /**
     * Starts the download first and then registers collections under the local names Pbp,
     * Editorial, Ovl and Midroll. A collection whose configured name is empty is skipped.
     */
    private void initPushEngineProxyToDownload() {
        IPushEngineProxy pushEngineProxy = injector.getInstance(IPushEngineProxy.class);
        pushEngineProxy.startToDownload();
        PushEngineSettings pushEngineSettings = injector.getInstance(ISettingsProvider.class).pull(PushEngineSettings.class);
        AdvertisingSettings advertisingSettings = injector.getInstance(ISettingsProvider.class).pull(AdvertisingSettings.class);

        if (!pushEngineSettings.timelineCollectionName.equals("")) {
            // Registration arguments are the local name, the scope name and the remote collection
            // name. The Pbp and Editorial names are the inputs merged in
            // initTransformerCollection.
            pushEngineProxy.registerCollection("Pbp", pushEngineSettings.playByPlayScopeName, pushEngineSettings.timelineCollectionName);
        }
        if (!pushEngineSettings.editorialCollectionName.equals("")) {
            pushEngineProxy.registerCollection("Editorial", pushEngineSettings.editorialScopeName, pushEngineSettings.editorialCollectionName);
        }
        if (!pushEngineSettings.overlayCollectionName.equals("")) {
            pushEngineProxy.registerCollection("Ovl", pushEngineSettings.overlayScopeName, pushEngineSettings.overlayCollectionName);
        }
        // The midroll collection name comes from AdvertisingSettings, but its scope name comes
        // from PushEngineSettings.
        if (!advertisingSettings.midrollCollectionName.equals("")) {
            pushEngineProxy.registerCollection("Midroll", pushEngineSettings.midrollScopeName, advertisingSettings.midrollCollectionName);
        }
    }

    /**
     * Maps each type code found in timeline entries to the class its body is parsed into. The
     * transformers in initTransformerCollection filter on the same codes and cast Body to these
     * classes, so a new code needs an entry in both places.
     */
    private void initRegistrationDictionaryGenericTimelineCollectionType() {
        //List of registered collection and the class type
        IParametericPushCollectionParser dictionary = injector.getInstance(IParametericPushCollectionParser.class);
        dictionary.addTypeClass("pbp", Pbp.class);
        dictionary.addTypeClass("com", EditorialPbp.class);
        dictionary.addTypeClass("srm", ScoreMatch.class);
        dictionary.addTypeClass("phs", Phase.class);
        dictionary.addTypeClass("chp", Chapter.class);
    }

    /**
     * Builds the collection graph: Editorial and Pbp merge into EditorialPbp.
     * EditorialPbpSpoilering, built in initializeSpoilerCollection, becomes pbpAndComType.
     * EditorialPbp becomes scoreType and phaseType without spoiler filtering.
     * EditorialChaptersSpoilering becomes chapterType.
     */
    private void initTransformerCollection() {
        IPushEngineProxy pushEngineProxy = injector.getInstance(IPushEngineProxy.class);
        // The collection registered with the name "Pbp" (timeline collection) and "Editorial" (editorial collection) 
        // are merged in one named "EditorialPbp" with type "GenericTimelineEntry"
        pushEngineProxy.registerMerger(new IPushCollectionMerged<GenericTimelineEntry, GenericTimelineEntry>() {
                                           @Override
                                           public IPushCollection<GenericTimelineEntry> merge(IPushCollection<GenericTimelineEntry> pci1, IPushCollection<GenericTimelineEntry> pci2) {
                                               // The merged collection is both inputs wrapped as
                                               // TransformableCollection and combined, with entry
                                               // type GenericTimelineEntry kept.
                                               return TransformableCollection.from(pci1).merge(TransformableCollection.from(pci2));
                                           }
                                       }, "Editorial", "Pbp", "EditorialPbp",
                GenericTimelineEntry.class, GenericTimelineEntry.class);

        // Keeps pbp and com entries, matched case-insensitively, and wraps each as a DetailedPbp.
        // Body is cast to GenericPbp, so the classes registered for pbp and com have to be
        // assignable to it.
        pushEngineProxy.registerTransformer(new IPushCollectionTransformer<GenericTimelineEntry, DetailedPbp>() {
            @Override
            public IPushCollection<DetailedPbp> transform(IPushCollection<GenericTimelineEntry> collection) {
                return TransformableCollection.from(collection).where(new Predicate<GenericTimelineEntry>() {
                    @Override
                    public Boolean invoke(GenericTimelineEntry pushcollectionItem) {
                        return pushcollectionItem.Type.equalsIgnoreCase("pbp") || pushcollectionItem.Type.equalsIgnoreCase("com");
                    }
                }).select(new Func<GenericTimelineEntry, DetailedPbp>() {
                    @Override
                    public DetailedPbp invoke(GenericTimelineEntry pushcollectionItem) {
                        return new DetailedPbp(pushcollectionItem.Id, pushcollectionItem.TimeCode, pushcollectionItem.RefBody, (GenericPbp) pushcollectionItem.Body);
                    }
                });
            }
        }, "EditorialPbpSpoilering", "pbpAndComType", GenericTimelineEntry.class, DetailedPbp.class);

        // Score entries, type srm, from the unfiltered EditorialPbp collection become
        // DetailedScore with Body cast to ScoreMatch. The spoiler threshold does not apply to
        // them.
        pushEngineProxy.registerTransformer(new IPushCollectionTransformer<GenericTimelineEntry, DetailedScore>() {
            @Override
            public IPushCollection<DetailedScore> transform(IPushCollection<GenericTimelineEntry> collection) {
                return TransformableCollection.from(collection).where(new Predicate<GenericTimelineEntry>() {
                    @Override
                    public Boolean invoke(GenericTimelineEntry pushcollectionItem) {
                        return pushcollectionItem != null && pushcollectionItem.Type.equalsIgnoreCase("srm");
                    }
                }).select(new Func<GenericTimelineEntry, DetailedScore>() {
                    @Override
                    public DetailedScore invoke(GenericTimelineEntry pushcollectionItem) {
                        return new DetailedScore(pushcollectionItem.Id, pushcollectionItem.TimeCode, pushcollectionItem.RefBody, (ScoreMatch) pushcollectionItem.Body);
                    }
                });
            }
        }, "EditorialPbp", "scoreType", GenericTimelineEntry.class, DetailedScore.class);

        // Phase entries, type phs, become DetailedPhase with Body cast to Phase, also read from
        // the unfiltered EditorialPbp collection.
        pushEngineProxy.registerTransformer(new IPushCollectionTransformer<GenericTimelineEntry, DetailedPhase>() {
            @Override
            public IPushCollection<DetailedPhase> transform(IPushCollection<GenericTimelineEntry> collection) {
                return TransformableCollection.from(collection).where(new Predicate<GenericTimelineEntry>() {
                    @Override
                    public Boolean invoke(GenericTimelineEntry pushcollectionItem) {
                        return pushcollectionItem != null && pushcollectionItem.Type.equalsIgnoreCase("phs");
                    }
                }).select(new Func<GenericTimelineEntry, DetailedPhase>() {
                    @Override
                    public DetailedPhase invoke(GenericTimelineEntry pushcollectionItem) {
                        return new DetailedPhase(pushcollectionItem.Id, pushcollectionItem.TimeCode, pushcollectionItem.RefBody, (Phase) pushcollectionItem.Body);
                    }
                });
            }
        }, "EditorialPbp", "phaseType", GenericTimelineEntry.class, DetailedPhase.class);

        // Chapter entries, type chp, are taken from the chapter spoiler output, so a chapter shows
        // only once the chapter threshold has passed it.
        pushEngineProxy.registerTransformer(new IPushCollectionTransformer<GenericTimelineEntry, DetailedChapter>() {
            @Override
            public IPushCollection<DetailedChapter> transform(IPushCollection<GenericTimelineEntry> collection) {
                return TransformableCollection.from(collection).where(new Predicate<GenericTimelineEntry>() {
                    @Override
                    public Boolean invoke(GenericTimelineEntry pushcollectionItem) {
                        return pushcollectionItem != null && pushcollectionItem.Type.equalsIgnoreCase("chp");
                    }
                }).select(new Func<GenericTimelineEntry, DetailedChapter>() {
                    @Override
                    public DetailedChapter invoke(GenericTimelineEntry pushcollectionItem) {
                        return new DetailedChapter(pushcollectionItem.Id, pushcollectionItem.TimeCode,
                                pushcollectionItem.RefBody, (Chapter) pushcollectionItem.Body);
                    }
                });
            }
        }, "EditorialChaptersSpoilering", "chapterType", GenericTimelineEntry.class, DetailedChapter.class);
    }

    /**
     * Only called for single-camera playback; see init.
     */
    private void initVideoDatasProviderToDownload() {
        IVideoDatasProvider videoDataProvider = injector.getInstance(IVideoDatasProvider.class);
        videoDataProvider.startDownloadVideoData();
    }

    /**
     * Interprets config.configuration first, then pulls VideoDataSettings, so the V.ID entry holds
     * the video id after the configuration has been applied.
     */
    private void registerConfiguratorInterpreterCore() {
        injector.getInstance(ConfiguratorInterpreterPathResolverOverrides.class).settingsInterpreter(config.configuration);
        VideoDataSettings videoSettings = injector.getInstance(ISettingsProvider.class).pull(VideoDataSettings.class);
        IPathComposer pathComposer = injector.getInstance(IPathComposer.class);
        pathComposer.setEntry("V.ID", videoSettings.videoId);
    }

    /**
     * Registers a path provider per data class, seeds entries from a zero-valued VideoInformation
     * and from the push engine and custom settings, then adds fixed entries for device, platform,
     * density, version numbers and visual mode.
     */
    private void initializePathComposer() {
        PushEngineSettings pushEngineSettings = injector.getInstance(ISettingsProvider.class).pull(PushEngineSettings.class);
        CustomSettings sessionSettings = injector.getInstance(ISettingsProvider.class).pull(CustomSettings.class);
        VideoInformation vi = new VideoInformation(0L, Long.toString(0L));
        IPathComposer pathComposer = injector.getInstance(IPathComposer.class);

        pathComposer.registerProvider(CustomSettings.class, new CustomSettingsPathProvider());
        pathComposer.registerProvider(PushEngineSettings.class, new PushEngineSettingsPathProvider());
        pathComposer.registerProvider(OverlayData.class, new OverlayDataPathProvider());
        pathComposer.registerProvider(OverlayEntry.PngEntry.class, new PngEntryPathProvider());
        pathComposer.registerProvider(VideoInformation.class, new VideoInformationPathProvider());

        // The VideoInformation is built from zero values, and its provider turns it into path
        // entries at this point.
        pathComposer.setEntriesForData(vi);
        pathComposer.setEntriesForData(pushEngineSettings);
        pathComposer.setEntriesForData(sessionSettings);

        // config.tablet true stores Tablet under p.Device, otherwise Smartphone.
        if (config.tablet) {
            pathComposer.setEntry(p_device, tablet);
        } else {
            pathComposer.setEntry(p_device, smartphone);
        }
        pathComposer.setEntry(p_platform, platform);
        pathComposer.setEntry(p_density, density);

        pathComposer.setEntry("Diva.MajorVersion", "2");
        pathComposer.setEntry("Diva.MinorVersion", "5");
        pathComposer.setEntry("Diva.PatchVersion", "6");

        // fullMode true gives b.VisualMode the value full, otherwise simple.
        String b = config.fullMode ? "full" : "simple";
        pathComposer.setEntry(b_visual_mode, b);


        // settings resolver logging
        IProductLogger bucket = injector.getInstance(IProductLogger.class);
        // Logs the resolved b.VisualMode value at DETAILED level, reading it back from the
        // composer, then delivers the bucket right away.
        bucket.addOnBucket(LoggingLevel.DETAILED, "New path resolver placeholder: "
                + b_visual_mode + " with value '"
                + pathComposer.getEntry(b_visual_mode) + "'", "info", "pathresolver");
        bucket.deliverLogFromBucket();
    }

    /**
     * Builds the spoiler filters. Entries are shown only when their time code lies before the
     * furthest position reached so far, and timeline markers also have to fall inside the player's
     * start to end window. Running a spoiler action opens its threshold for good.
     */
    private void initializeSpoilerCollection() {
        injector.getInstance(ISettingsProvider.class).pull(PushEngineSettings.class);
        IObservable<DivaPlayerContext<Instant>> playercontext = injector.getInstance(new TN<IObservable<DivaPlayerContext<Instant>>>() {
        });
        final IPushEngineProxy pushEngineProxy = injector.getInstance(IPushEngineProxy.class);
        IActionItemStore actionItemStore = injector.getInstance(IActionItemStore.class);

        // One manual trigger each for markers and chapters, so the two thresholds open
        // independently.
        final ISubject<Instant> spoileringSubjectMarkers = new ReplaySubject<Instant>(1);
        final ISubject<Instant> spoileringSubjectChapters = new ReplaySubject<Instant>(1);

        // Position values and manual triggers share one stream, and isPeakInstant lets through
        // only new maxima. With positions 10 s, 5 s and then 20 s, thresholds are produced at 10 s
        // and 20 s, and the seek back to 5 s hides nothing. replay(1).refCount shares the latest
        // predicate among the collections.
        final IObservable<Predicate<GenericTimelineEntry>> timelineThresholds =
                Observables.from(playercontext).select(currentPosition)
                        .merge(spoileringSubjectMarkers)
                        .where(isPeakInstant())
                        .select(thresholdPredicateFromInstantGeneric)
                        .replay(1)
                        .refCount();

        // Same as the marker threshold, but with its own trigger and its own isPeakInstant state,
        // since each call returns a predicate with a separate maximum.
        final IObservable<Predicate<GenericTimelineEntry>> timelineThresholdsChapters =
                Observables.from(playercontext).select(currentPosition)
                        .merge(spoileringSubjectChapters)
                        .where(isPeakInstant())
                        .select(thresholdPredicateFromInstantGeneric)
                        .replay(1)
                        .refCount();

        // distinctUntilChanged only rebuilds the window predicate when the start and end pair
        // changes, not on every context update.
        final IObservable<Predicate<GenericTimelineEntry>> timelineWindows =
                Observables.from(playercontext).select(startStopFromPlayerContext).distinctUntilChanged()
                        .select(windowPredicateFromStartStop);

        pushEngineProxy.registerTransformer(new IPushCollectionTransformer<GenericTimelineEntry, GenericTimelineEntry>() {
            @Override
            public IPushCollection<GenericTimelineEntry> transform(IPushCollection<GenericTimelineEntry> collection) {
                // A timeline entry survives only if both the latest threshold and the latest
                // window predicate accept it.
                return TransformableCollection.from(collection).where(timelineThresholds).where(timelineWindows);
            }
        }, "EditorialPbp", "EditorialPbpSpoilering", GenericTimelineEntry.class, GenericTimelineEntry.class);

        pushEngineProxy.registerTransformer(new IPushCollectionTransformer<GenericTimelineEntry, GenericTimelineEntry>() {
            @Override
            public IPushCollection<GenericTimelineEntry> transform(IPushCollection<GenericTimelineEntry> collection) {
                // Chapters use the threshold alone, so chapters outside the start to end window
                // are not removed here.
                return TransformableCollection.from(collection).where(timelineThresholdsChapters);
            }
        }, "EditorialPbp", "EditorialChaptersSpoilering", GenericTimelineEntry.class, GenericTimelineEntry.class);

        // Running the action pushes Instant(Long.MAX_VALUE). It exceeds every position, so the
        // threshold then passes any entry with a time code, and because isPeakInstant accepts
        // nothing after it, later positions cannot close it again. cancel only clears the running
        // flag and does not hide anything.
        actionItemStore.put(new ActionItem(config.spoileringTimelineActionName, "", "", "", "", "", "") {
            @Override
            public void run() {
                setRunning(true);
                spoileringSubjectMarkers.onNext(new Instant(Long.MAX_VALUE));
            }

            @Override
            public void cancel() {
                setRunning(false);
            }
        });

        // Chapter counterpart of the marker action; connectObservables runs these by name when the
        // first video data arrives.
        actionItemStore.put(new ActionItem(config.spoileringChaptersActionName, "", "", "", "", "", "") {
            @Override
            public void run() {
                setRunning(true);
                spoileringSubjectChapters.onNext(new Instant(Long.MAX_VALUE));
            }

            @Override
            public void cancel() {
                setRunning(false);
            }
        });
    }

    /**
     * Registers one Severe handler per failure definition, matched loosely on def.errorClass. Each
     * handler shows an alert whose texts come from the vocabulary. def is final per iteration so
     * each handler keeps its own definition.
     */
    private void initializeDefaultFailureHandlers() {
        IFailureManager failureManager = injector.getInstance(IFailureManager.class);
        for (final ModuleDivaConfig.DivaFailureDef def : config.failureDefinitions) {
            failureManager.registerFailureHandlerLoosely(def.errorClass, new IFailureHandler<Failure>() {
                @Override
                public void onFailure(Failure error) {
                    // The alert manager and lifecycle manager are resolved when the failure
                    // happens, not when the handler is registered.
                    IAlertManager alertManager = injector.getInstance(IAlertManager.class);
                    final ILifeCycleManager mediator = injector.getInstance(ILifeCycleManager.class);
                    IAlertManager.IAlertBuilder builder = alertManager.build();
                    builder.setTitle(vocabulary.getWord(def.titleResWordTag));
                    builder.setMessage(vocabulary.getWord(def.messageResWordTag));
                    // The action button dismisses the alert and, except in 360 mode, closes the
                    // player with def.actionClickResultCode and an empty Bundle.
                    builder.setActionButton(vocabulary.getWord(def.actionClickResWordTag), new Action<IAlertManager.IAlert>() {
                        @Override
                        public void invoke(IAlertManager.IAlert alert) {
                            alert.dismiss();
                            if (!config.is360) {
                                mediator.close(def.actionClickResultCode, new Bundle());
                            }
                        }
                    });
                    // A dismiss button is added only for a positive actionCancelResId; 0 or less
                    // leaves the alert with the action button only.
                    if (def.actionCancelResId > 0)
                        builder.setDismissButton(def.actionCancelResId);

                    IAlertManager.IAlert alert = builder.create();
                    alert.show();
                }
            }, Failure.Severity.Severe);
        }
    }

    /**
     * Multicam video data comes from config.vd. The tracker and path provider are started and
     * added to the shared CompositeDisposable so they are disposed along with the other
     * subscriptions collected there.
     */
    private void initializeAutomaticStuff() {
        if (config.multicam) {
            //videodata registration
            IVideoDatasProvider videoDataProvider = injector.getInstance(IVideoDatasProvider.class);
            videoDataProvider.setVideoData(config.vd);
        }
        CompositeDisposable disposable = injector.getInstance(CompositeDisposable.class);
        VideoDataTracker videoDataTracker = injector.getInstance(VideoDataTracker.class);
        VideoDataPathProvider videoDataPathProvider = injector.getInstance(VideoDataPathProvider.class);
        videoDataTracker.start();
        videoDataPathProvider.start();
        disposable.add(videoDataTracker);
        disposable.add(videoDataPathProvider);
    }

    /**
     * Disables the back action while a preroll is playing and, on the first time playback
     * completes, starts the postroll and then checks the next multicam video or closes the player.
     */
    private void initializePlayerClose() {
        final IDivaPlayerControl<Instant> player = injector.getInstance(new TN<IDivaPlayerControl<Instant>>() {
        });

        IObservable<Boolean> prerollWip = injector.getInstance(IAdvertisingManager.class).getSubjectPrerollWip();
        Observables.from(prerollWip).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean item) {
                // The bound Activity has to be a DivaBaseActivity or this cast throws. True from
                // the preroll stream means a preroll is running, which turns back navigation off.
                DivaBaseActivity activity = (DivaBaseActivity) injector.getInstance(Activity.class);
                activity.setCanGoBack(!item);
            }
        });

        // Only playerstatus notifications pass. The completed-status check then runs on the thread
        // pool, reading the player's current status rather than the notification text.
        Observables.from(player).where(new Predicate<String>() {
            @Override
            public Boolean invoke(String item) {
                return item.equalsIgnoreCase("playerstatus");
            }
        })
                .observeOn(ThreadPoolScheduler.instance)
                .where(new Func<String, Boolean>() {
                    @Override
                    public Boolean invoke(String item) {
                        return player.getPlayerStatus().equals(PlayerStatus.PlaybackCompleted);
                    }
                })
                .take(1).subscribe(new Observer<String>() {
            @Override
            public void onNext(String item) {
                injector.getInstance(IAdvertisingManager.class).startPostroll();
                // Multicam keeps the player open and hands each video id to the activity; a
                // non-multicam 360 player is not closed.
                if (config.multicam) {
                    checkMulticamVideo(player);
                } else if (!config.is360) {
                    ILifeCycleManager mediator = injector.getInstance(ILifeCycleManager.class);
                    mediator.close();
                }
            }
        });
    }

    /**
     * Every video data value from the provider is passed to the activity's checkVideoId, which
     * requires the bound Activity to be a MulticamBaseActivity.
     */
    private void checkMulticamVideo(IDivaPlayerControl<Instant> player) {
        Observables.from(injector.getInstance(IVideoDatasProvider.class)).subscribe(new Observer<VideoData>() {
            @Override
            public void onNext(VideoData item) {
                MulticamBaseActivity activity = (MulticamBaseActivity) injector.getInstance(Activity.class);
                activity.checkVideoId(item.videoid);
            }
        });
    }

    /**
     * Turns player notifications and provider video data into the shared subjects and clears
     * alerts while the player prepares. All resulting subscriptions go into the shared
     * CompositeDisposable.
     */
    private void connectObservables() {
        IDivaPlayerControl<Instant> player = injector.getInstance(new TN<IDivaPlayerControl<Instant>>() {
        });
        CompositeDisposable disposables = injector.getInstance(CompositeDisposable.class);
        ISubject<DivaPlayerContext<Instant>> playerContextSubject = injector.getInstance(new TN<ISubject<DivaPlayerContext<Instant>>>() {
        });
        ISubject<Instant> currentPositionSubject = injector.getInstance(new TN<ISubject<Instant>>() {
        });
        ISubject<VideoData> videoDataSubject = injector.getInstance(new TN<ISubject<VideoData>>() {
        });

        IObservable<VideoData> videoDataProvider = injector.getInstance(IVideoDatasProvider.class);

        // A playercontext notification carries no data itself; each one is turned into the
        // player's context as read at that moment.
        IObservable<DivaPlayerContext<Instant>> playerContext = Observables.from(player)
                .where(stringIsPlayerContext)
                .select(playerContext(player));

        // Position is derived from the same context stream, so it updates exactly when a context
        // is published.
        IObservable<Instant> currentPosition = Observables.from(playerContext).select(ModuleDiva.currentPosition);

        // Status notifications received while the player is preparing
        IObservable<String> playerPreparingTo = Observables.from(player)
                .where(stringIsPlayerStatus)
                .where(playerStatusIsPreparing(player));

        // Read by the one-time spoiler step below to decide which spoiler actions run first.
        final DivaCoreSettings divaCoreSettings = injector.getInstance(ISettingsProvider.class).pull(DivaCoreSettings.class);

        // tryGetInstance allows no entitlement checker to be bound; without one, video data passes
        // from the provider with no entitlement step.
        final IEntitlementChecker entitlementChecker = injector.tryGetInstance(IEntitlementChecker.class);
        final IAlertManager alertManager = injector.getInstance(IAlertManager.class);
        final IObservable<VideoData> videoData = Observables.from(
                entitlementChecker != null ? Observables.from(videoDataProvider).select(new Func<VideoData, VideoData>() {
                            // Remembers the last video id, so the steps below run only when the id
                            // changes. The same id arriving again passes through unchanged, with
                            // no new check.
                            private String videoID = "";

                            @Override
                            public VideoData invoke(VideoData item) {
                                if (!videoID.equals(item.videoid)) {
                                    videoID = item.videoid;
                                    // Alert clearing is scheduled on the UI thread because this
                                    // stage may run on another thread.
                                    UiThreadScheduler.instance.schedule(new Runnable() {
                                        @Override
                                        public void run() {
                                            alertManager.clearAllAlerts();
                                        }
                                    });
                                    injector.getInstance(ILifeCycleManager.class).setCurrentState(ILifeCycleManager.State.Restarted);
                                    // When opening is enabled and open refuses the item,
                                    // VideoData.Empty is passed on instead, so later stages and
                                    // subscribers get the empty value rather than the video.
                                    if (entitlementChecker.isOpenEnabled()) {
                                        if (!entitlementChecker.open(item)) {
                                            item = VideoData.Empty;
                                        }
                                    }
                                }
                                return item;
                            }
                        })
                        : videoDataProvider
        )
                .select(new Func<VideoData, VideoData>() {
                    @Override
                    public VideoData invoke(VideoData item) {
                        // Each video data value, including VideoData.Empty after a refused
                        // entitlement, is handed to the advertising manager for preroll.
                        injector.getInstance(IAdvertisingManager.class).startPreroll(item);
                        return item;
                    }
                })
                .select(new Func<VideoData, VideoData>() {
                    // jobDone makes the spoiler decision happen only for the first video data
                    // value; later values pass untouched.
                    private boolean jobDone = false;

                    @Override
                    public VideoData invoke(VideoData item) {
                        if (!jobDone) {
                            // When assetState is not 2: vodVideoStartsSpoiled runs both spoiler
                            // actions, otherwise chapters are spoiled unless chapterNotSpoiled is
                            // set, and with both flags off nothing runs. When assetState is 2,
                            // only chapters are spoiled.
                            if (item.assetState != 2) {
                                if (divaCoreSettings.vodVideoStartsSpoiled) {
                                    // Looks up the actions stored by initializeSpoilerCollection,
                                    // which must have run before this stage gets its first value.
                                    injector.getInstance(IActionItemStore.class).get(config.spoileringTimelineActionName).run();
                                    injector.getInstance(IActionItemStore.class).get(config.spoileringChaptersActionName).run();
                                } else if (!divaCoreSettings.vodVideoStartsSpoiled && !divaCoreSettings.chapterNotSpoiled) {
                                    injector.getInstance(IActionItemStore.class).get(config.spoileringChaptersActionName).run();
                                }
                            } else {
                                injector.getInstance(IActionItemStore.class).get(config.spoileringChaptersActionName).run();
                            }
                            jobDone = true;
                        }
                        return item;
                    }
                });

        // Subscribing the subjects here is what starts the player context, position and video data
        // flows that the spoiler pipelines and other readers observe.
        disposables.add(playerContext.subscribe(playerContextSubject));
        disposables.add(currentPosition.subscribe(currentPositionSubject));
        disposables.add(videoData.subscribe(videoDataSubject));

        // While the player is preparing, each status notification clears all alerts.
        disposables.add(playerPreparingTo.subscribe(new Observer<String>() {
            @Override
            public void onNext(String item) {
                alertManager.clearAllAlerts();
            }
        }));
    }

    /**
     * init calls this with true, so the visual cue shows when initialization ends.
     */
    private void showCue(boolean show) {
        IVisualCueService visualCueService = injector.getInstance(IVisualCueService.class);
        if (show)
            visualCueService.showCue();
        else
            visualCueService.hideCue();
    }


    /**
     * Null-safe, case-insensitive match for the notification that signals a new player context.
     */
    private static Predicate<String> stringIsPlayerContext = new Predicate<String>() {
        @Override
        public final Boolean invoke(String arg) {
            return arg != null && arg.equalsIgnoreCase("playercontext");
        }
    };

    /**
     * Null-safe, case-insensitive match for status notifications.
     */
    private static Predicate<String> stringIsPlayerStatus = new Predicate<String>() {
        @Override
        public final Boolean invoke(String arg) {
            return arg != null && arg.equalsIgnoreCase("playerstatus");
        }
    };

    /**
     * Shared by the spoiler thresholds and connectObservables to take the position out of a
     * context.
     */
    private static Func<DivaPlayerContext<Instant>, Instant> currentPosition = new Func<DivaPlayerContext<Instant>, Instant>() {
        @Override
        public final Instant invoke(DivaPlayerContext<Instant> arg) {
            return arg.getCurrentPosition();
        }
    };

    /**
     * Ignores the notification text and returns the player's context as read at call time.
     */
    private static Func<String, DivaPlayerContext<Instant>> playerContext(final IDivaPlayerControl<Instant> divaPlayer) {
        return new Func<String, DivaPlayerContext<Instant>>() {
            @Override
            public final DivaPlayerContext<Instant> invoke(String arg) {
                return divaPlayer.getPlayerContext();
            }
        };
    }

    /**
     * Ignores the notification text and compares the player's status at call time with Preparing.
     */
    private static Predicate<String> playerStatusIsPreparing(final IDivaPlayerControl<Instant> divaPlayer) {
        return new Predicate<String>() {
            @Override
            public final Boolean invoke(String arg) {
                return divaPlayer.getPlayerStatus() == PlayerStatus.Preparing;
            }
        };
    }


    /**
     * Pairs start and end positions so distinctUntilChanged can spot window changes.
     */
    private static Func<DivaPlayerContext<Instant>, Tuple.Pair<Instant, Instant>> startStopFromPlayerContext =
            new Func<DivaPlayerContext<Instant>, Tuple.Pair<Instant, Instant>>() {
                @Override
                public final Tuple.Pair<Instant, Instant> invoke(DivaPlayerContext<Instant> arg) {
                    return new Tuple.Pair<Instant, Instant>(arg.getStartPosition(), arg.getEndPosition());
                }
            };

    private static Func<Instant, Predicate<DetailedChapter>> thresholdPredicateFromInstant = new Func<Instant, Predicate<DetailedChapter>>() {
        @Override
        public final Predicate<DetailedChapter> invoke(final Instant arg) {
            return new Predicate<DetailedChapter>() {
                @Override
                public Boolean invoke(DetailedChapter pci) {
                    return pci != null && pci.TimeCode != null && pci.TimeCode.getMillis() < arg.getMillis();
                }
            };
        }
    };

    /**
     * Strict comparison: an entry at exactly the threshold is hidden. With a threshold of 20000
     * ms, an entry at 19999 ms passes, one at 20000 ms does not, and a null entry or time code
     * never passes.
     */
    private static Func<Instant, Predicate<GenericTimelineEntry>> thresholdPredicateFromInstantGeneric = new Func<Instant, Predicate<GenericTimelineEntry>>() {
        @Override
        public final Predicate<GenericTimelineEntry> invoke(final Instant arg) {
            return new Predicate<GenericTimelineEntry>() {
                @Override
                public Boolean invoke(GenericTimelineEntry pci) {
                    return pci != null && pci.TimeCode != null && pci.TimeCode.getMillis() < arg.getMillis();
                }
            };
        }
    };

    /**
     * Both bounds are inclusive. With start 1000 ms and end 5000 ms, entries at 1000 and 5000 pass
     * and one at 5001 does not.
     */
    private static Func<Tuple.Pair<Instant, Instant>, Predicate<GenericTimelineEntry>>
            windowPredicateFromStartStop = new Func<Tuple.Pair<Instant, Instant>, Predicate<GenericTimelineEntry>>() {
        @Override
        public final Predicate<GenericTimelineEntry> invoke(final Tuple.Pair<Instant, Instant> arg) {
            return new Predicate<GenericTimelineEntry>() {
                @Override
                public Boolean invoke(GenericTimelineEntry pci) {
                    return pci != null && pci.TimeCode != null && pci.TimeCode.getMillis() >= arg.getFirstValue().getMillis()
                            && pci.TimeCode.getMillis() <= arg.getSecondValue().getMillis();
                }
            };
        }
    };

    /**
     * Returns a new stateful predicate on each call that passes only instants strictly after the
     * largest one seen. The start value Long.MIN_VALUE lets the first real instant through, and
     * equal or earlier instants are dropped.
     */
    private static Predicate<Instant> isPeakInstant() {
        return new Predicate<Instant>() {
            private Instant currentMax = new Instant(Long.MIN_VALUE);

            @Override
            public final Boolean invoke(Instant arg) {
                if (arg.isAfter(currentMax)) {
                    currentMax = arg;
                    return true;
                } else {
                    return false;
                }
            }
        };
    }
}
