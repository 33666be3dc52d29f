/*
 * Wires the multicam playback module: the static PROVIDES step binds view, overlay, lifecycle,
 * vocabulary, analytics and video data services as singletons, and the lifecycle methods then
 * configure them. preInit registers view-binder converters, fills the shared path composer from
 * PushEngineSettings, CustomSettings and device facts, and feeds config.configuration to the
 * interpreter overrides before publishing the video id. init hands config.vd to the video data
 * provider and starts the tracker and path provider, keeping both in the shared
 * CompositeDisposable; initUI registers every overlay factory the injector supplies. These steps
 * need ISettingsProvider to be resolvable from the injector.
 */
package com.renrovo.playback.bootstrap;

import android.content.Context;

import com.renrovo.analytics.AnalyticsEventCollector;
import com.renrovo.analytics.IAnalyticsEventCollector;
import com.renrovo.analytics.IAnalyticsEventFeeder;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.VideoDataStaticTracker;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.interactive.ViewBinder;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.CompositeDisposable;
import com.renrovo.core.ActionItemStore;
import com.renrovo.core.AsStringConverter;
import com.renrovo.core.BooleanToVisibilityConverter;
import com.renrovo.core.InvertBooleanConverter;
import com.renrovo.core.LifeCycleManager;
import com.renrovo.core.OverlayManager;
import com.renrovo.core.OverlayNavigationManager;
import com.renrovo.core.PopoverManager;
import com.renrovo.core.ScreenManager;
import com.renrovo.core.StringToVisibilityConverter;
import com.renrovo.core.ViewAnimator;
import com.renrovo.core.ViewManager;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayDataManager;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayNavigationManager;
import com.renrovo.core.interfaces.IPopoverManager;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.core.interfaces.IVideoDatasProvider;
import com.renrovo.core.interfaces.IViewAnimator;
import com.renrovo.core.interfaces.IViewManager;
import com.renrovo.overlays.data.OverlayData;
import com.renrovo.overlays.data.OverlayDataManager;
import com.renrovo.overlays.data.OverlayEntry;
import com.renrovo.path.CustomSettingsPathProvider;
import com.renrovo.path.IPathComposer;
import com.renrovo.path.OverlayDataPathProvider;
import com.renrovo.path.PathComposer;
import com.renrovo.path.PngEntryPathProvider;
import com.renrovo.path.PushEngineSettingsPathProvider;
import com.renrovo.path.VideoDataPathProvider;
import com.renrovo.settings.CustomSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.PushEngineSettings;
import com.renrovo.settings.VideoDataSettings;
import com.renrovo.vocabulary.Vocabulary;
import com.renrovo.vocabulary.interfaces.IVocabulary;

public class ModuleMulticamDiva implements IModule {
    private static final String b_visual_mode = "b.VisualMode";
    private static final String platform = "Android";
    private static final String d_culture = "d.Culture";
    private static final String tablet = "Tablet";
    private static final String smartphone = "Smartphone";
    private static final String p_device = "p.Device";
    private static final String p_platform = "p.Platform";
    private static final String p_density = "p.Density";

    /**
     * Public and static, so it is shared by all instances and writable from anywhere; it starts as
     * false.
     */
    public static boolean useRequestTimeServer = false;

    @IInjector.Inject private IInjector injector;
    @IInjector.Inject private ModuleDivaConfig config;
    @IInjector.Inject private Context context;

    private String density;

    @IInjector.Provides
    public static void PROVIDES(IInjector injector) {
        injector.bind(CompositeDisposable.class).to(CompositeDisposable.class).asSingleton();

        injector.bind(IVideoDatasProvider.class).to(StaticVideoDataProvider.class).asSingleton();

        injector.bind(IPathComposer.class).to(PathComposer.class).asSingleton();

        injector.bind(ILifeCycleManager.class).to(LifeCycleManager.class).asSingleton();

        injector.bind(IVocabulary.class).to(Vocabulary.class).asSingleton();

        injector.bind(IViewBinder.class).to(ViewBinder.class).asSingleton();

        injector.bind(IViewAnimator.class).to(ViewAnimator.class).asSingleton();

        injector.bind(IViewManager.class).to(ViewManager.class).asSingleton();

        // The three analytics interfaces are chained onto one AnalyticsEventCollector binding, so
        // collecting, feeding and tracking requests are all served by that singleton binding.
        injector.bind(IAnalyticsEventCollector.class).
                and(IAnalyticsEventFeeder.class).
                and(IAnalyticsEventTracker.class).
                to(AnalyticsEventCollector.class).asSingleton();

        injector.bind(IActionItemStore.class).to(ActionItemStore.class).asSingleton();

        injector.bind(IOverlayManager.class).to(OverlayManager.class).asSingleton();

        injector.bind(IOverlayNavigationManager.class).to(OverlayNavigationManager.class).asSingleton();

        injector.bind(IPopoverManager.class).to(PopoverManager.class).asSingleton();

        injector.bind(IScreenManager.class).to(ScreenManager.class).asSingleton();

        // These concrete classes are bound to themselves as singletons, so the getInstance calls
        // in init return the shared instances, and the tracker and path provider started there are
        // the same objects other consumers resolve.
        injector.bind(VideoDataStaticTracker.class).to(VideoDataStaticTracker.class).asSingleton();

        injector.bind(VideoDataPathProvider.class).to(VideoDataPathProvider.class).asSingleton();

        injector.bind(IOverlayDataManager.class).to(OverlayDataManager.class).asSingleton();
    }

    public ModuleMulticamDiva() {
    }

    /**
     * Video data is pushed and its consumers started before the density field is recomputed; the
     * density step does not depend on them.
     */
    public void init() {
        initializeAutomaticStuff();
        density = calculateDensity();
    }

    /**
     * Converters are registered first, then the path composer is filled, then the interpreter
     * overrides and the V.ID entry are set; that last step writes into the same composer singleton
     * initializePathComposer prepared.
     */
    public void preInit() {
        initializeViewBinder();
        initializePathComposer();
        registerConfiguratorInterpreterCore();
    }

    private void initializePathComposer() {
        // Both settings objects come from the injector's ISettingsProvider; settings.culture is
        // read below, so the pull for PushEngineSettings must yield a non-null object.
        PushEngineSettings settings = injector.getInstance(ISettingsProvider.class).pull(PushEngineSettings.class);
        CustomSettings customSettings = injector.getInstance(ISettingsProvider.class).pull(CustomSettings.class);

        IPathComposer composer = injector.getInstance(IPathComposer.class);
        // Providers for each data class are registered before setEntriesForData passes settings
        // and customSettings to the composer.
        composer.registerProvider(PushEngineSettings.class, new PushEngineSettingsPathProvider());
        composer.registerProvider(OverlayData.class, new OverlayDataPathProvider());
        composer.registerProvider(OverlayEntry.PngEntry.class, new PngEntryPathProvider());
        composer.registerProvider(CustomSettings.class, new CustomSettingsPathProvider());

        composer.setEntriesForData(settings);
        composer.setEntriesForData(customSettings);
        // d.Culture takes the culture string from the pulled push-engine settings.
        composer.setEntry(d_culture, settings.culture);

        // p.Device is "Tablet" when config.tablet is true, else "Smartphone"; b.VisualMode below
        // follows config.fullMode the same way, giving "full" or "simple".
        if(config.tablet)
            composer.setEntry(p_device, tablet);
        else
            composer.setEntry(p_device, smartphone);

        composer.setEntry(p_platform, platform);
        // This writes the density computed from the display metrics. init assigns the field again.
        density = calculateDensity();
        composer.setEntry(p_density, density);
        composer.setEntry(b_visual_mode, config.fullMode ? "full" : "simple");

        // Major, minor and patch are published as three separate string entries taken from
        // VersionDiva.
        composer.setEntry(VersionDiva.diva_major, VersionDiva.major_value);
        composer.setEntry(VersionDiva.diva_minor, VersionDiva.minor_value);
        composer.setEntry(VersionDiva.diva_patch, VersionDiva.patch_value);

    }

    /**
     * Uses the same thresholds as the launcher's copy, inclusive at each lower bound: exactly 1.5
     * returns "hdpi", while 1.33 fails >= 1.5 and returns "mdpi"; a NaN factor returns the empty
     * string.
     */
    private String calculateDensity() {
        float densityFactor = context.getResources().getDisplayMetrics().density;

        if(densityFactor >= 4)
            return "xxxhdpi";

        if(densityFactor >= 3)
            return "xxhdpi";

        if(densityFactor >= 2)
            return "xhdpi";

        if(densityFactor >= 1.5)
            return "hdpi";

        if(densityFactor >= 1)
            return "mdpi";

        if(densityFactor < 1)
            return "ldpi";

        return "";
    }

    /**
     * StaticVideoDataProvider replays its latest value, so anything subscribing after this
     * setVideoData call still receives config.vd.
     */
    private void initializeAutomaticStuff() {
        injector.getInstance(IVideoDatasProvider.class).setVideoData(config.vd);

        CompositeDisposable compositeDisposable = injector.getInstance(CompositeDisposable.class);
        VideoDataStaticTracker videoDataTracker = injector.getInstance(VideoDataStaticTracker.class);
        VideoDataPathProvider videoDataPathProvider = injector.getInstance(VideoDataPathProvider.class);

        // Both are started and then added to the shared CompositeDisposable singleton, which holds
        // them together with anything else added to it.
        videoDataTracker.start();
        videoDataPathProvider.start();

        compositeDisposable.add(videoDataTracker);
        compositeDisposable.add(videoDataPathProvider);
    }

    private void registerConfiguratorInterpreterCore() {
        // config.configuration is passed to the overrides before VideoDataSettings is pulled, and
        // videoDataSettings.videoId is then published under the key V.ID.
        ConfiguratorInterpreterPathResolverOverrides overrides = injector.getInstance(ConfiguratorInterpreterPathResolverOverrides.class);
        overrides.settingsInterpreter(config.configuration);


        ISettingsProvider settingsProvider = injector.getInstance(ISettingsProvider.class);
        VideoDataSettings videoDataSettings = settingsProvider.pull(VideoDataSettings.class);

        IPathComposer pathComposer = injector.getInstance(IPathComposer.class);

        pathComposer.setEntry("V.ID", videoDataSettings.videoId);
    }

    public void initUI() {
        // getAllInstances collects every IOverlayFactory the injector can supply and hands the
        // whole set to the overlay manager in one call.
        injector.getInstance(IOverlayManager.class).registerOverlayFactories(injector.getAllInstances(IOverlayManager.IOverlayFactory.class));
    }

    public void dispose() {
    }

    private void initializeViewBinder() {
        // Converter names are the string keys that bindings use to pick a converter;
        // "InverseVisibility" is registered with InvertBooleanConverter.
        IViewBinder viewBinder = injector.getInstance(IViewBinder.class);
        viewBinder.registerConverter("ToVisibility", injector.getInstance(BooleanToVisibilityConverter.class));
        viewBinder.registerConverter("InverseVisibility", injector.getInstance(InvertBooleanConverter.class));
        viewBinder.registerConverter("AsString", injector.getInstance(AsStringConverter.class));
        viewBinder.registerConverter("StringToVisibility", injector.getInstance(StringToVisibilityConverter.class));
    }
}
