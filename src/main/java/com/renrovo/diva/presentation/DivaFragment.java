/*
 * Turns the fragment's arguments into the player's dependency setup. onCreateView copies the
 * launch flags, video data, configuration and translations into fields and seeds the settings
 * store. onRegisterComponents then binds configs, the settings provider, an animation registry and
 * a series of modules into the injector. The video module depends on whether the video is 360, and
 * the tracking and advertising modules are added only when the configuration has those entries.
 * The injector step dereferences videoData, configuration and settings, so it only works after
 * onCreateView has filled them.
 */
package com.renrovo.diva.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrovo.advertising.ModuleAdvertisingConfig;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.AnimationRegistry;
import com.renrovo.core.DivaBaseFragment;
import com.renrovo.core.ExtraKeys;
import com.renrovo.core.ViewAnimatorUtils;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IViewAnimationRegistry;
import com.renrovo.data.ImageResolver;
import com.renrovo.diva.comscore.ModuleComscore;
import com.renrovo.diva.googleIMA.ModuleGoogleIMA;
import com.renrovo.diva.presentation.videoselector.VideoPluginSelector;
import com.renrovo.diva.tagmanager.manager.ModuleTagManager;
import com.renrovo.diva.tagmanager.manager.ModuleTagManagerConfig;
import com.renrovo.entitlement.embedded.ModuleEmbeddedEntitlement;
import com.renrovo.entitlement.embedded.ModuleEmbeddedEntitlementConfig;
import com.renrovo.failure.DivaFailure;
import com.renrovo.media.analytics.ModuleMediaAnalyticsAkamai;
import com.renrovo.playback.bootstrap.Configuration;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterAnalytics;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterColors;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterCore;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterLogging;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterMulticam;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterStreamingProtection;
import com.renrovo.playback.bootstrap.ModuleDiva;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;
import com.renrovo.plugin360.vrlib.module.Module360;
import com.renrovo.settings.CustomSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.SettingsProvider;
import com.renrovo.settings.VideoDataSettings;
import com.renrovo.timeline.overlay.ModuleTimeline;
import com.renrovo.timeline.overlay.ModuleTimelineConfig;
import com.renrovo.tokenisation.token.ModuleProtectionConfig;
import com.renrovo.tokenisation.token.ModuleTokenizationFactory;
import com.renrovo.vocabulary.Vocabulary;

import renrovo.diva.android.presentation.R;

public class DivaFragment extends DivaBaseFragment {

    /**
     * These launch flags are copied from the arguments in onCreateView and handed positionally to
     * ModuleDivaConfig. The 360 branch there ignores the modal and multicam fields.
     */
    private boolean tablet;
    private boolean fullMode;
    private boolean modal;
    private boolean multicam;
    /**
     * Pulled from the settings provider in prepareSettings, then overwritten slot by slot from the
     * arguments and pushed back.
     */
    private CustomSettings customSettings;
    private ISettingsProvider settings;
    private VideoDataSettings videoDataSettings;
    private VideoData videoData;
    private Configuration configuration;
    private String entitlementAuthToken = "";
    /**
     * Both action names go to the ModuleDivaConfig built for flat video and for 360 video alike.
     */
    private static String spoileringActionName = "timeline.spoiler";
    private static String spoileringChaptersActionName = "chapters.spoiler";

    /**
     * Needs a non-null arguments bundle. Bundle.getBoolean yields false for a missing key, so an
     * absent flag reads as off.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        multicam = getArguments().getBoolean(ExtraKeys.EXTRA_MODE_MULTICAM);
        tablet = getArguments().getBoolean(ExtraKeys.EXTRA_MODE_TABLET);
        fullMode = getArguments().getBoolean(ExtraKeys.EXTRA_FULL_MODE);
        // A missing extra leaves videoData null. prepareSettings, inflate, moduleDivaConfig and
        // onRegisterComponents all dereference it.
        videoData = (VideoData) getArguments().getSerializable(ExtraKeys.EXTRA_VIDEODATA);
        entitlementAuthToken = getArguments().getString(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS);
        configuration = (Configuration) getArguments().getSerializable(ExtraKeys.EXTRA_CONFIGURATION);
        vocabularyStringXml = (String) getArguments().getSerializable(ExtraKeys.EXTRA_TRANSLATIONS);
        vocabulary = new Vocabulary();

        // Must follow the videoData assignment because prepareSettings reads videoData.videoid. It
        // also fills the settings field that onRegisterComponents later binds.
        prepareSettings();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onRegisterComponents(IInjector injector) {
        // The config is built from the fields set in onCreateView, so the 360 flag picks its
        // layout and flags here.
        injector.bind(ModuleDivaConfig.class).to(moduleDivaConfig()).asSingleton();
        injector.bind(IModule.class).to(ModuleDiva.class).asSingleton();
        injector.bind(ISettingsProvider.class).to(settings).asSingleton();
        injector.bind(IViewAnimationRegistry.class).to(createAnimationRegistry()).asSingleton();

        injector.bind(ImageResolver.class).to(new ImageResolver(getActivity())).asSingleton();

        // The same interpreter interface receives six bindings, in this order: core, colors,
        // logging, streaming protection, multicam, analytics.
        injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterCore.class).asSingleton();
        injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterColors.class).asSingleton();
        injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterLogging.class).asSingleton();
        injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterStreamingProtection.class).asSingleton();
        injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterMulticam.class).asSingleton();
        injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterAnalytics.class).asSingleton();

        // Uses the configuration deserialized in onCreateView.
        registerSettings(configuration);

        injector.bind(ModuleProtectionConfig.class).to(new ModuleProtectionConfig()).asSingleton();
        injector.bind(IModule.class).to(ModuleTokenizationFactory.class).asSingleton();

        // Video Players Selector
        if (videoData.is360)
        {
            // A 360 video gets Module360 instead of the plugin chosen by VideoPluginSelector.
            // inflate and moduleDivaConfig branch on the same is360 flag, so all three must stay
            // in step.
            injector.bind(IModule.class).to(Module360.class).asSingleton();
        }
        else {
            injector.bind(IModule.class).to(VideoPluginSelector.getVideoPluginModule()).asSingleton();
        }

        injector.bind(ModuleTimelineConfig.class).to(moduleTimelineConfig()).asSingleton();
        injector.bind(IModule.class).to(ModuleTimeline.class).asSingleton();

        // Only a null lookup skips tracking. A tracking entry that is present but empty still adds
        // the tag manager and Comscore modules. This check reads configurationMapList.
        if (configuration.configurationMapList.get("tracking") != null) {
            injector.bind(ModuleTagManagerConfig.class).to(moduleTagManagerConfig()).asSingleton();
            injector.bind(IModule.class).to(ModuleTagManager.class).asSingleton();
            injector.bind(IModule.class).to(ModuleComscore.class).asSingleton();
        }

        // Embedded entitlement is bound unconditionally, with a config that takes no arguments.
        injector.bind(ModuleEmbeddedEntitlementConfig.class).to(moduleEmbeddedEntitlementConfig()).asSingleton();
        injector.bind(IModule.class).to(ModuleEmbeddedEntitlement.class).asSingleton();

        // This check reads configurationMap, not the list map used for tracking. The ad config and
        // the IMA module are bound only when an advertisement entry exists.
        if (configuration.configurationMap.get("advertisement") != null) {
            injector.bind(ModuleAdvertisingConfig.class).to(moduleAdvertisingConfig()).asSingleton();
            injector.bind(IModule.class).to(ModuleGoogleIMA.class).asSingleton();
        }

        // Akamai media analytics and the media tracking plugin from VideoPluginSelector are added
        // in every case.
        injector.bind(IModule.class).to(ModuleMediaAnalyticsAkamai.class).asSingleton();

        // MediaTracking Selector
        injector.bind(IModule.class).to(VideoPluginSelector.getMediaTrackingPluginModule()).asSingleton();

    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container) {
        // The layout chosen here must match the layout id passed to ModuleDivaConfig for the same
        // is360 value: d3_diva_simple360 for 360, d3_diva otherwise.
        return videoData.is360 ? inflater.inflate(R.layout.d3_diva_simple360, container) : inflater.inflate(R.layout.d3_diva, container);
    }

    /**
     * Creates the provider, pulls CustomSettings and VideoDataSettings, overwrites them from the
     * arguments and video data, and pushes both back.
     */
    private void prepareSettings() {
        settings = new SettingsProvider(getActivity());
        // The dump call comes before the first pull.
        settings.dump();
        customSettings = settings.pull(CustomSettings.class);

        // Each of the ten slots is assigned from the arguments. A missing key gives null, which
        // replaces whatever value the pulled object held.
        customSettings.CS1 = getArguments().getString(ExtraKeys.EXTRA_CS1);
        customSettings.CS2 = getArguments().getString(ExtraKeys.EXTRA_CS2);
        customSettings.CS3 = getArguments().getString(ExtraKeys.EXTRA_CS3);
        customSettings.CS4 = getArguments().getString(ExtraKeys.EXTRA_CS4);
        customSettings.CS5 = getArguments().getString(ExtraKeys.EXTRA_CS5);
        customSettings.CS6 = getArguments().getString(ExtraKeys.EXTRA_CS6);
        customSettings.CS7 = getArguments().getString(ExtraKeys.EXTRA_CS7);
        customSettings.CS8 = getArguments().getString(ExtraKeys.EXTRA_CS8);
        customSettings.CS9 = getArguments().getString(ExtraKeys.EXTRA_CS9);
        customSettings.CS10 = getArguments().getString(ExtraKeys.EXTRA_CS10);

        //Push right settings
        videoDataSettings = settings.pull(VideoDataSettings.class);
        // Stores the current video's id, so videoData must already be set.
        videoDataSettings.videoId = videoData.videoid;
        settings.push(videoDataSettings);
        settings.push(customSettings);
    }

    /**
     * Two branches build the config with the same 17 leading arguments except a few flags and ids.
     * Both end with five identical failure definitions. Each definition maps a DivaFailure type to
     * vocabulary keys for title, message and button plus a numeric code. For example,
     * VideoPlayerFailed uses message key diva_video_error and code 5006. The three video-data
     * failures share diva_videodata_error with codes 5003 to 5005.
     */
    private ModuleDivaConfig moduleDivaConfig() {

        if (!videoData.is360) {
            return new ModuleDivaConfig(
                    null,
                    spoileringActionName,
                    spoileringChaptersActionName,
                    R.layout.d3_diva,
                    R.id.subtitles,
                    VideoPluginSelector.idRenderer608(),
                    VideoPluginSelector.idRenderer708(),
                    R.id.videoView,
                    R.layout.d3_alert_layout,
                    R.layout.d3_visualcue_layout,
                    modal,
                    tablet,
                    multicam,
                    fullMode,
                    videoData,
                    configuration,
                    false,
                    new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataInvalidFormat.class, "diva_error_title", "diva_videodata_error", "diva_error_button_ok", 5003, 0),
                    new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataRequestFailed.class, "diva_error_title", "diva_videodata_error", "diva_error_button_ok", 5004, 0),
                    new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataInvalidAssetState.class, "diva_error_title", "diva_videodata_error", "diva_error_button_ok", 5005, 0),
                    new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoPlayerFailed.class, "diva_error_title", "diva_video_error", "diva_error_button_ok", 5006, 0),
                    new ModuleDivaConfig.DivaFailureDef(DivaFailure.ServiceFailed.class, "diva_error_title", "diva_service_error", "diva_error_button_ok", 5007, 0)
            );
        } else {
            // Unlike the flat branch, this one uses the 360 layout and passes 0 instead of the
            // subtitles view id. It forces the modal argument to false and the multicam argument
            // to true, and sets the flag after configuration to true. The remaining arguments
            // match.
            return new ModuleDivaConfig(
                    null,
                    spoileringActionName,
                    spoileringChaptersActionName,
                    R.layout.d3_diva_simple360,
                    0,
                    VideoPluginSelector.idRenderer608(),
                    VideoPluginSelector.idRenderer708(),
                    R.id.videoView,
                    R.layout.d3_alert_layout,
                    R.layout.d3_visualcue_layout,
                    false,
                    tablet,
                    true,
                    fullMode,
                    videoData,
                    configuration,
                    true,
                    new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataInvalidFormat.class, "diva_error_title", "diva_videodata_error", "diva_error_button_ok", 5003, 0),
                    new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataRequestFailed.class, "diva_error_title", "diva_videodata_error", "diva_error_button_ok", 5004, 0),
                    new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataInvalidAssetState.class, "diva_error_title", "diva_videodata_error", "diva_error_button_ok", 5005, 0),
                    new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoPlayerFailed.class, "diva_error_title", "diva_video_error", "diva_error_button_ok", 5006, 0),
                    new ModuleDivaConfig.DivaFailureDef(DivaFailure.ServiceFailed.class, "diva_error_title", "diva_service_error", "diva_error_button_ok", 5007, 0)
            );
        }
    }

    /**
     * Positional arguments grouped as main timeline, thumbnails, multicam and settings panel. Each
     * group gives a location and a style string that correspond to keys registered in
     * createAnimationRegistry. For example, the main timeline pairs "scroll" with "BottomBar",
     * which maps to scrollBottomIn and scrollBottomOut. The thumbnails pair "fade" with "Bottom",
     * which maps to fadeIn and fadeOut.
     */
    private ModuleTimelineConfig moduleTimelineConfig() {
        return new ModuleTimelineConfig(
                0,
                0,
                false,
                false,
                false,
                false,
                R.layout.d3_timeline_controller_smartphone,
                // Main timeline
                "timeline.main",
                "timeline.overlay.main",
                "BottomBar",
                "scroll",
                0,
                // Thumbnails
                "timeline.thumbnails",
                "timeline.overlay.thumbnails",
                "Bottom",
                "fade",
                0,

                // Multicam
                "timeline.multicam",
                "timeline.multicam360",
                "timeline.overlay.multicam",
                "Bottom",
                "scroll",

                // Settings panel
                R.layout.d3_settings_panel_layout,
                "timeline.settings.panel",
                "timeline.overlay.settings.panel",
                "BottomRight",
                "scroll",
                0,
                0,
                null,
                0,
                0
        );
    }

    /**
     * Bound only when the configuration has an advertisement entry. It supplies the loading layout
     * and its text view id.
     */
    private ModuleAdvertisingConfig moduleAdvertisingConfig() {
        return new ModuleAdvertisingConfig(R.layout.d3_loading_ad_layout, R.id.d3_loading_txt);
    }

    /**
     * Bound only with the tracking entry. It points the tag manager at a raw resource bundled with
     * the app.
     */
    private ModuleTagManagerConfig moduleTagManagerConfig() {
        return new ModuleTagManagerConfig(R.raw.tracking_configuration);
    }

    private ModuleEmbeddedEntitlementConfig moduleEmbeddedEntitlementConfig() {
        return new ModuleEmbeddedEntitlementConfig();
    }

    /**
     * Builds a fresh registry on each call, and onRegisterComponents calls it once. It registers a
     * default fade, then animations keyed by style and location, then animations keyed by location
     * alone. Each registration gives an entering animation followed by its exiting counterpart.
     */
    private IViewAnimationRegistry createAnimationRegistry() {
        IViewAnimationRegistry registry = new AnimationRegistry();

        registry.registerDefaultAnimation(ViewAnimatorUtils.Animations.fadeIn, ViewAnimatorUtils.Animations.fadeOut);
        // Under "scroll", left locations slide from the left, right locations from the right, and
        // MiddleCenter from the bottom.
        registry.registerAnimation("scroll", "MiddleLeft", ViewAnimatorUtils.Animations.scrollLeftIn, ViewAnimatorUtils.Animations.scrollLeftOut);
        registry.registerAnimation("scroll", "TopLeft", ViewAnimatorUtils.Animations.scrollLeftIn, ViewAnimatorUtils.Animations.scrollLeftOut);
        registry.registerAnimation("scroll", "MiddleRight", ViewAnimatorUtils.Animations.scrollRightIn, ViewAnimatorUtils.Animations.scrollRightOut);
        registry.registerAnimation("scroll", "MiddleCenter", ViewAnimatorUtils.Animations.scrollBottomIn, ViewAnimatorUtils.Animations.scrollBottomOut);
        registry.registerAnimation("scroll", "TopRight", ViewAnimatorUtils.Animations.scrollRightIn, ViewAnimatorUtils.Animations.scrollRightOut);

        // Under "fade", the four side and corner locations all use plain fade in and out.
        registry.registerAnimation("fade", "MiddleLeft", ViewAnimatorUtils.Animations.fadeIn, ViewAnimatorUtils.Animations.fadeOut);
        registry.registerAnimation("fade", "TopLeft", ViewAnimatorUtils.Animations.fadeIn, ViewAnimatorUtils.Animations.fadeOut);
        registry.registerAnimation("fade", "MiddleRight", ViewAnimatorUtils.Animations.fadeIn, ViewAnimatorUtils.Animations.fadeOut);
        registry.registerAnimation("fade", "TopRight", ViewAnimatorUtils.Animations.fadeIn, ViewAnimatorUtils.Animations.fadeOut);

        // Registrations keyed by location alone cover the four side locations but not
        // MiddleCenter.
        registry.registerAnimationForLocation("MiddleLeft", ViewAnimatorUtils.Animations.scrollLeftIn, ViewAnimatorUtils.Animations.scrollLeftOut);
        registry.registerAnimationForLocation("TopLeft", ViewAnimatorUtils.Animations.scrollLeftIn, ViewAnimatorUtils.Animations.scrollLeftOut);
        registry.registerAnimationForLocation("MiddleRight", ViewAnimatorUtils.Animations.scrollRightIn, ViewAnimatorUtils.Animations.scrollRightOut);
        registry.registerAnimationForLocation("TopRight", ViewAnimatorUtils.Animations.scrollRightIn, ViewAnimatorUtils.Animations.scrollRightOut);

        // Timeline side panels registrations
        registry.registerAnimation("scroll", "BottomBar", ViewAnimatorUtils.Animations.scrollBottomIn, ViewAnimatorUtils.Animations.scrollBottomOut);
        // TopBar slides from the top. BottomBar, BottomRight and Bottom slide from the bottom,
        // which covers the main timeline, settings panel and multicam placements.
        registry.registerAnimation("scroll", "TopBar", ViewAnimatorUtils.Animations.scrollTopIn, ViewAnimatorUtils.Animations.scrollTopOut);
        registry.registerAnimation("scroll", "BottomRight", ViewAnimatorUtils.Animations.scrollBottomIn, ViewAnimatorUtils.Animations.scrollBottomOut);
        registry.registerAnimation("scroll", "Bottom", ViewAnimatorUtils.Animations.scrollBottomIn, ViewAnimatorUtils.Animations.scrollBottomOut);

        // Video thumbnails animation registration
        registry.registerAnimation("fade", "Bottom", ViewAnimatorUtils.Animations.fadeIn, ViewAnimatorUtils.Animations.fadeOut);

        // The caller binds this registry as a singleton, so these registrations are shared by
        // everything that injects IViewAnimationRegistry.
        return registry;
    }

}
