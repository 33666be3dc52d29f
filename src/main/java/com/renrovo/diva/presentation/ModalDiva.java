/*
 * Sets up a playback activity shown as a window 80% of the screen wide at a 16:9 ratio, and wires
 * the player's modules into the dependency injector. onCreate reads mode flags, the video id,
 * credentials and a Configuration from the launching intent, picks the full or simple layout, then
 * copies intent values into the settings store before handing over to the base activity.
 * onRegisterComponents binds the core module, settings, image and animation registries,
 * configurator interpreters and feature modules, adding tracking and advertising modules only when
 * the Configuration has those sections. The helper methods build each module's config object, and
 * several of the location and style strings they pass match entries registered in
 * createAnimationRegistry.
 */
package com.renrovo.diva.presentation;

import android.os.Bundle;

import com.renrovo.advertising.ModuleAdvertisingConfig;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.core.ActionMetadataRegistry;
import com.renrovo.core.AnimationRegistry;
import com.renrovo.core.DivaBaseActivity;
import com.renrovo.core.ExtraKeys;
import com.renrovo.core.ViewAnimatorUtils;
import com.renrovo.core.interfaces.IActionMetadataRegistry;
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
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterCore;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterLogging;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterMulticam;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterStreamingProtection;
import com.renrovo.playback.bootstrap.ModuleDiva;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;
import com.renrovo.settings.CustomSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.SettingsProvider;
import com.renrovo.settings.VideoDataSettings;
import com.renrovo.settings.VideolistSettings;
import com.renrovo.timeline.overlay.ModuleTimeline;
import com.renrovo.timeline.overlay.ModuleTimelineConfig;
import com.renrovo.title.ModuleTitle;
import com.renrovo.title.ModuleTitleConfig;
import com.renrovo.tokenisation.token.ModuleProtectionConfig;
import com.renrovo.tokenisation.token.ModuleTokenizationFactory;

import renrovo.diva.android.presentation.R;

import java.util.List;
import java.util.Map;

public class ModalDiva extends DivaBaseActivity {
	private ISettingsProvider settings;
	private CustomSettings customSettings;
	private List<VideolistSettings> videolistSettings;
	/**
	 * Passed to ModuleDivaConfig in moduleDivaConfig as the timeline and chapters spoiler action
	 * names.
	 */
	private static String spoileringActionName = "timeline.spoiler";
	private static String spoileringChaptersActionName = "chapters.spoiler";

	private VideoDataSettings videoDataSettings;
	private Configuration configuration;
	/**
	 * These start as empty strings, and onCreate turns an absent extra into an empty string rather
	 * than null, so none of these fields is ever null.
	 */
	private String entitlementAuthToken = "";
	private String videoId ="";
	private String originalVideoDataSettingsUrl= "";

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setScreenAlwaysOn(true);
		Bundle extras = getIntent().getExtras();
		// Without extras, the mode flags keep the base class values and configuration stays null.
		if (extras != null)
		{
			multicam = extras.getBoolean(ExtraKeys.EXTRA_MODE_MULTICAM, multicam);
			modal = extras.getBoolean(ExtraKeys.EXTRA_MODE_MODAL, modal);
			tablet = extras.getBoolean(ExtraKeys.EXTRA_MODE_TABLET, tablet);
			// getString returns null for a missing key, and the ternary turns that into an empty
			// string; prepareSettings later writes this value into VideoDataSettings.
			videoId = extras.getString(ExtraKeys.EXTRA_VIDEOID)==null ? "" : extras.getString(ExtraKeys.EXTRA_VIDEOID);
			entitlementAuthToken = extras.getString(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS)==null ? "" : extras.getString(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS);
			fullMode = extras.getBoolean(ExtraKeys.EXTRA_FULL_MODE, fullMode);
			firstLaunchOfDiva = extras.getBoolean(ExtraKeys.EXTRA_MODE_FROM_LAUNCHER, false);
			// This is null when the extra is absent, but onRegisterComponents reads its maps
			// without a check, so the launching intent is expected to carry a Configuration.
			configuration = (Configuration)extras.getSerializable(ExtraKeys.EXTRA_CONFIGURATION);
			networkErrorMessage = extras.getString(ExtraKeys.EXTRA_NETWORK_ERROR_MESSAGE)==null ? "" : extras.getString(ExtraKeys.EXTRA_NETWORK_ERROR_MESSAGE);
		}

		// moduleDivaConfig repeats this same fullMode test, so the layout id it passes on matches
		// the one set here.
		if (this.fullMode)
			setContentView(R.layout.d3_diva);
		else setContentView(R.layout.d3_diva_simple);
		// The width is truncated to an int, and dividing by 16 before multiplying by 9 makes the
		// height a multiple of 9. For example, a 1080 px wide screen gives w = 864 and h = 54 * 9
		// = 486, while w = 870 would give 486 instead of 489.
		final int w = (int)(getResources().getDisplayMetrics().widthPixels * 0.8);
		final int h = (w / 16) * 9;
		getWindow().setLayout(w, h);
		getWindow().setBackgroundDrawableResource(R.color.black);		
		// prepareSettings needs the videoId read from the extras above. It also runs before
		// super.onCreate, so the settings provider already exists when the base class takes over,
		// and onRegisterComponents binds that same instance.
		prepareSettings();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onRegisterComponents(IInjector injector) {
		
		// moduleDivaConfig reads fullMode, modal, tablet and configuration, so it depends on
		// onCreate having already read the extras.
		injector.bind(ModuleDivaConfig.class).to(moduleDivaConfig()).asSingleton();
		injector.bind(IModule.class).to(ModuleDiva.class).asSingleton();

		// This binds the provider built in prepareSettings, so anything resolving
		// ISettingsProvider sees the CS values and the video id pushed there.
		injector.bind(ISettingsProvider.class).to(settings).asSingleton();
		injector.bind(ImageResolver.class).to(createImageResolver()).asSingleton();
		injector.bind(IViewAnimationRegistry.class).to(createAnimationRegistry()).asSingleton();
		
		// Five interpreters are bound to the same interface, in this order: core, logging,
		// streaming protection, multicam and analytics.
		injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterCore.class).asSingleton();
		injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterLogging.class).asSingleton();
		injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterStreamingProtection.class).asSingleton();
		injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterMulticam.class).asSingleton();
		injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterAnalytics.class).asSingleton();
		
		// This is called after the interpreter bindings and before the action metadata is built.
		// createActionMetadata, on the next binding, pulls the videolist entries from settings.
		this.registerSettings(configuration);

		injector.bind(IActionMetadataRegistry.class).to(createActionMetadata()).asSingleton();

		// The video player module comes from VideoPluginSelector rather than from a fixed class.
		injector.bind(IModule.class).to(VideoPluginSelector.getVideoPluginModule()).asSingleton();
		
		injector.bind(ModuleEmbeddedEntitlementConfig.class).to(moduleEmbeddedEntitlementConfig()).asSingleton();
		injector.bind(IModule.class).to(ModuleEmbeddedEntitlement.class).asSingleton();
		
	
		injector.bind(ModuleProtectionConfig.class).to(new ModuleProtectionConfig()).asSingleton();
		injector.bind(IModule.class).to(ModuleTokenizationFactory.class).asSingleton();

		injector.bind(ModuleTitleConfig.class).to(moduleTitleConfig()).asSingleton();
		injector.bind(IModule.class).to(ModuleTitle.class).asSingleton();
		
		injector.bind(ModuleTimelineConfig.class).to(moduleTimelineConfig()).asSingleton();
		injector.bind(IModule.class).to(ModuleTimeline.class).asSingleton();

		
		// abilita i moduli per il tracking
		if(configuration.configurationMapList.get("tracking") != null){
			injector.bind(IModule.class).to(ModuleComscore.class).asSingleton();
			injector.bind(ModuleTagManagerConfig.class).to(moduleTagManagerConfig()).asSingleton();
			injector.bind(IModule.class).to(ModuleTagManager.class).asSingleton();
		}
		
		//abilita il modulo della pubblicity
		if(configuration.configurationMap.get("advertisement") != null){
			injector.bind(ModuleAdvertisingConfig.class).to(moduleAdvertisingConfig()).asSingleton();
			injector.bind(IModule.class).to(ModuleGoogleIMA.class).asSingleton();
		}
		// These two media-analytics bindings are made in every case, unlike the tracking and
		// advertising blocks.
		injector.bind(IModule.class).to(VideoPluginSelector.getMediaTrackingPluginModule()).asSingleton();	
		injector.bind(IModule.class).to(ModuleMediaAnalyticsAkamai.class).asSingleton();
		
	}
	
	/**
	 * Builds the settings provider, overwrites the ten custom slots from the extras and stores the
	 * intent's video id. Each object is pushed back so that later pulls from settings return the
	 * changed values.
	 */
	private void prepareSettings() {
		settings = new SettingsProvider(this);
		settings.dump();
		customSettings = settings.pull(CustomSettings.class);
		
		Bundle extras = getIntent().getExtras();
		// Every slot is replaced even when its own extra is missing, since getString then yields
		// null. The pulled values survive only when the intent has no extras at all.
		if (extras != null) {
			customSettings.CS1 = extras.getString(ExtraKeys.EXTRA_CS1);
			customSettings.CS2 = extras.getString(ExtraKeys.EXTRA_CS2);
			customSettings.CS3 = extras.getString(ExtraKeys.EXTRA_CS3);
			customSettings.CS4 = extras.getString(ExtraKeys.EXTRA_CS4);
			customSettings.CS5 = extras.getString(ExtraKeys.EXTRA_CS5);
			customSettings.CS6 = extras.getString(ExtraKeys.EXTRA_CS6);
			customSettings.CS7 = extras.getString(ExtraKeys.EXTRA_CS7);
			customSettings.CS8 = extras.getString(ExtraKeys.EXTRA_CS8);
			customSettings.CS9 = extras.getString(ExtraKeys.EXTRA_CS9);
			customSettings.CS10 = extras.getString(ExtraKeys.EXTRA_CS10);
		}
		settings.push(customSettings);
		
		videoDataSettings = settings.pull(VideoDataSettings.class);
		// videoId was set in onCreate before this method runs, and it is an empty string when the
		// intent gave none.
		videoDataSettings.videoId = videoId;
		settings.push(videoDataSettings);
	}
	
	private ModuleDivaConfig moduleDivaConfig() {
		Subject<Boolean> backPressedSubject = new Subject<Boolean>();
		
		// Each failure type maps to title, message and button string keys plus a numeric code. The
		// three video-data failures share one message key and differ only by code, 5003 to 5005,
		// while player and service failures use their own messages with codes 5006 and 5007.
		ModuleDivaConfig.DivaFailureDef videodataInvalidJsonFormatError = new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataInvalidFormat.class, "diva_error_title","diva_videodata_error", "diva_error_button_ok", 5003, 0);
		ModuleDivaConfig.DivaFailureDef videodataRequestFailedError = new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataRequestFailed.class, "diva_error_title","diva_videodata_error", "diva_error_button_ok", 5004, 0);
		ModuleDivaConfig.DivaFailureDef videodataInvalidAssetStateError = new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataInvalidAssetState.class, "diva_error_title","diva_videodata_error", "diva_error_button_ok", 5005, 0);

		ModuleDivaConfig.DivaFailureDef videoPlayerFailedError = new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoPlayerFailed.class, "diva_error_title","diva_video_error", "diva_error_button_ok", 5006, 0);
		ModuleDivaConfig.DivaFailureDef serviceFailedError = new ModuleDivaConfig.DivaFailureDef(DivaFailure.ServiceFailed.class, "diva_error_title","diva_service_error", "diva_error_button_ok", 5007, 0);

		return new ModuleDivaConfig(backPressedSubject, spoileringActionName, spoileringChaptersActionName
				, fullMode ? R.layout.d3_diva : R.layout.d3_diva_simple , R.id.subtitles
				, VideoPluginSelector.idRenderer608(), VideoPluginSelector.idRenderer708()
				, R.id.videoView, R.layout.d3_alert_layout, R.layout.d3_visualcue_layout
				, modal, tablet, false, fullMode, null, configuration, false
				, videodataInvalidJsonFormatError, videodataRequestFailedError, videodataInvalidAssetStateError, videoPlayerFailedError, serviceFailedError );
	}
	
	/**
	 * The "TopBar" location with the "scroll" style matches the scrollTopIn and scrollTopOut pair
	 * registered in createAnimationRegistry.
	 */
	private ModuleTitleConfig moduleTitleConfig() {
		return new ModuleTitleConfig(getTitleLayout(), "TopBar", "scroll");
	}

    /**
     * Three of the location and style pairs here, "BottomBar" with scroll, "Bottom" with fade and
     * "BottomRight" with scroll, have matching entries in createAnimationRegistry. The arguments
     * are positional, so their order must follow the constructor.
     */
    private ModuleTimelineConfig moduleTimelineConfig() {
        return new ModuleTimelineConfig(
		        0, 0, false, false, false, false, R.layout.d3_timeline_controller_smartphone, "timeline.main", "timeline.overlay.main"
		            , "BottomBar", "scroll"
                , 0, "timeline.thumbnails", "timeline.overlay.thumbnails", "Bottom", "fade"
                , 0, "timeline.multicam", "timeline.multicam360", "timeline.overlay.multicam", "Bottom", "scroll"
		        , R.layout.d3_settings_panel_layout, "timeline.settings.panel", "timeline.overlay.settings.panel", "BottomRight", "scroll"
		        , 0, 0, null, 0, 0
        );
    }

	
	/**
	 * Only called when the configuration has an advertisement entry.
	 */
	private ModuleAdvertisingConfig moduleAdvertisingConfig() {
		return new ModuleAdvertisingConfig(R.layout.d3_loading_ad_layout, R.id.d3_loading_txt);
	}
	
	/**
	 * Only built when tracking is configured, and the tracking setup is read from a raw resource.
	 */
	private ModuleTagManagerConfig moduleTagManagerConfig() {
		return new ModuleTagManagerConfig(R.raw.tracking_configuration);
	}
	
	private ModuleEmbeddedEntitlementConfig moduleEmbeddedEntitlementConfig() {
		return new ModuleEmbeddedEntitlementConfig();
	}

	/**
	 * modal or multicam takes priority over tablet. A modal tablet gets the minimal title, and
	 * only a tablet that is neither modal nor multicam gets the full one.
	 */
	private int getTitleLayout() {
		return (modal || multicam) ? R.layout.d3_title_video_minimal : tablet ? R.layout.d3_title_video : R.layout.d3_title_video_smartphone;
	}

	private int getMenuLayout() {
		return tablet ? R.layout.d3_menu_layout : R.layout.d3_menu_layout_smartphone;
	}
	
	private IViewAnimationRegistry createAnimationRegistry() {

		final IViewAnimationRegistry animationRegistry = new AnimationRegistry();
		animationRegistry.registerDefaultAnimation(
							ViewAnimatorUtils.Animations.fadeIn, ViewAnimatorUtils.Animations.fadeOut);

        // Entries are keyed by style and then location. The scroll direction follows the side of
        // the location: left positions scroll left, right positions scroll right, and MiddleCenter
        // scrolls from the bottom.
        animationRegistry.registerAnimation("scroll", "MiddleLeft", ViewAnimatorUtils.Animations.scrollLeftIn, ViewAnimatorUtils.Animations.scrollLeftOut);
        animationRegistry.registerAnimation("scroll", "TopLeft", ViewAnimatorUtils.Animations.scrollLeftIn, ViewAnimatorUtils.Animations.scrollLeftOut);
        animationRegistry.registerAnimation("scroll", "MiddleRight", ViewAnimatorUtils.Animations.scrollRightIn, ViewAnimatorUtils.Animations.scrollRightOut);
        animationRegistry.registerAnimation("scroll", "MiddleCenter", ViewAnimatorUtils.Animations.scrollBottomIn, ViewAnimatorUtils.Animations.scrollBottomOut);
        animationRegistry.registerAnimation("scroll", "TopRight", ViewAnimatorUtils.Animations.scrollRightIn, ViewAnimatorUtils.Animations.scrollRightOut);

        // Both alert locations scroll in and out from the top.
        animationRegistry.registerAnimation("scroll", "Alert", ViewAnimatorUtils.Animations.scrollTopIn, ViewAnimatorUtils.Animations.scrollTopOut);
        animationRegistry.registerAnimation("scroll", "AlertSmartphone", ViewAnimatorUtils.Animations.scrollTopIn, ViewAnimatorUtils.Animations.scrollTopOut);

        // The fade style covers the same four side locations with plain fades, and MiddleCenter
        // has no fade entry.
        animationRegistry.registerAnimation("fade", "MiddleLeft", ViewAnimatorUtils.Animations.fadeIn, ViewAnimatorUtils.Animations.fadeOut);
        animationRegistry.registerAnimation("fade", "TopLeft", ViewAnimatorUtils.Animations.fadeIn, ViewAnimatorUtils.Animations.fadeOut);
        animationRegistry.registerAnimation("fade", "MiddleRight", ViewAnimatorUtils.Animations.fadeIn, ViewAnimatorUtils.Animations.fadeOut);
        animationRegistry.registerAnimation("fade", "TopRight", ViewAnimatorUtils.Animations.fadeIn, ViewAnimatorUtils.Animations.fadeOut);

        // These location-only registrations repeat the scroll pairs for the four side locations,
        // without naming a style.
        animationRegistry.registerAnimationForLocation("MiddleLeft", ViewAnimatorUtils.Animations.scrollLeftIn, ViewAnimatorUtils.Animations.scrollLeftOut);
        animationRegistry.registerAnimationForLocation("TopLeft", ViewAnimatorUtils.Animations.scrollLeftIn, ViewAnimatorUtils.Animations.scrollLeftOut);
        animationRegistry.registerAnimationForLocation("MiddleRight", ViewAnimatorUtils.Animations.scrollRightIn, ViewAnimatorUtils.Animations.scrollRightOut);
        animationRegistry.registerAnimationForLocation("TopRight", ViewAnimatorUtils.Animations.scrollRightIn, ViewAnimatorUtils.Animations.scrollRightOut);
		
		
		animationRegistry.registerAnimation("scroll", "BottomMulticam", ViewAnimatorUtils.Animations.scrollBottomIn, ViewAnimatorUtils.Animations.scrollBottomOut);

		// These bar and corner entries are the ones named by the title and timeline configs built
		// above.
		animationRegistry.registerAnimation("scroll", "BottomBar", ViewAnimatorUtils.Animations.scrollBottomIn, ViewAnimatorUtils.Animations.scrollBottomOut);
		animationRegistry.registerAnimation("scroll", "TopBar", ViewAnimatorUtils.Animations.scrollTopIn, ViewAnimatorUtils.Animations.scrollTopOut);
		animationRegistry.registerAnimation("scroll", "BottomRight", ViewAnimatorUtils.Animations.scrollBottomIn, ViewAnimatorUtils.Animations.scrollBottomOut);
		animationRegistry.registerAnimation("fade", "Bottom", ViewAnimatorUtils.Animations.fadeIn, ViewAnimatorUtils.Animations.fadeOut);
		
		animationRegistry.registerAnimation("fade", "Wizard", ViewAnimatorUtils.Animations.fadeIn, ViewAnimatorUtils.Animations.fadeOut);

		return animationRegistry;
	}

	
	
	private ImageResolver createImageResolver() {

		final ImageResolver imageResolver = new ImageResolver(this);
		// Entries are added to the map returned by getImages, keyed by an event name plus a size
		// suffix, with the placeholder set just before.
		final Map<String, Integer> map = imageResolver.getImages();
		
		imageResolver.setPlaceholder(R.drawable.comment_small);
		
		// Not every value is a drawable: this key holds a layout id, and textTickTall holds a view
		// id.
		map.put("ticktall_small", R.layout.d3_ticks_number);
		map.put("tickshort_small", R.drawable.small_tick);
		map.put("textTickTall", R.id.txtGame);
		
		map.put("yellowcard_big", R.drawable.yc_big);
		map.put("redcard_big", R.drawable.rc_big);
		map.put("goal_big", R.drawable.goa_big);
		map.put("owngoal_big", R.drawable.ogo_big);
		map.put("penaltygoal_big", R.drawable.png_big);
		map.put("phasepenaltypenaltygoal_big", R.drawable.ppg_big);
		map.put("phasepenaltypenaltywrong_big", R.drawable.ppw_big);
		map.put("substitution_big", R.drawable.sb_big);
		// Phase events share two drawables. Starts and resumes use phase_start, while ends, pauses
		// and suspensions use phase_end, and the small set below follows the same split.
		map.put("suspension_big", R.drawable.phase_end_big);
		map.put("pause_big", R.drawable.phase_end_big);
		map.put("resume_big", R.drawable.phase_start_big);
		map.put("firsthalfstart_big", R.drawable.phase_start_big);
		map.put("firsthalfend_big", R.drawable.phase_end_big);
		map.put("secondhalfstart_big", R.drawable.phase_start_big);
		map.put("secondhalfend_big", R.drawable.phase_end_big);
		map.put("firstextratimestart_big", R.drawable.phase_start_big);
		map.put("firstextratimeend_big", R.drawable.phase_end_big);
		map.put("secondextratimestart_big", R.drawable.phase_start_big);
		map.put("secondextratimeend_big", R.drawable.phase_end_big);
		map.put("penaltystart_big", R.drawable.phase_start_big);
		map.put("penaltyend_big", R.drawable.phase_end_big);

		map.put("com_small", R.drawable.general);
		map.put("yellowcard_small", R.drawable.yc_small);
		map.put("redcard_small", R.drawable.rc_small);
		map.put("goal_small", R.drawable.goa_small);
		map.put("owngoal_small", R.drawable.ogo_small);
		map.put("penaltygoal_small", R.drawable.png_small);
		map.put("phasepenaltypenaltygoal_small", R.drawable.ppg_small);
		map.put("phasepenaltypenaltywrong_small", R.drawable.ppw_small);
		map.put("substitution_small", R.drawable.sb_small);
		map.put("suspension_small", R.drawable.phase_end_small);
		map.put("pause_small", R.drawable.phase_end_small);
		map.put("resume_small", R.drawable.phase_start_small);
		map.put("firsthalfstart_small", R.drawable.phase_start_small);
		map.put("firsthalfend_small", R.drawable.phase_end_small);
		map.put("secondhalfstart_small", R.drawable.phase_start_small);
		map.put("secondhalfend_small", R.drawable.phase_end_small);
		map.put("firstextratimestart_small", R.drawable.phase_start_small);
		map.put("firstextratimeend_small", R.drawable.phase_end_small);
		map.put("secondextratimestart_small", R.drawable.phase_start_small);
		map.put("secondextratimeend_small", R.drawable.phase_end_small);
		map.put("penaltystart_small", R.drawable.phase_start_small);
		map.put("penaltyend_small", R.drawable.phase_end_small);
		
		return imageResolver;
	}

	
	/**
	 * Builds the menu ordering and icon metadata for the left menu's actions. Keys pair an action
	 * name with a property, and any action without its own MenuPriority falls back to the default
	 * registered first.
	 */
	private IActionMetadataRegistry createActionMetadata() {

		final IActionMetadataRegistry actionMetadataRegistry = new ActionMetadataRegistry();
		// The list is pulled once and stored in the field, so both loops below walk the same
		// entries.
		videolistSettings = settings.pullList(VideolistSettings.class);
		
		actionMetadataRegistry.putDefault("MenuPriority", 99);
		
		for (int i = 0; i < videolistSettings.size(); i++) {
			// Priorities fall by one per entry in list order. With three videolists, entries 0, 1
			// and 2 get 55, 54 and 53, and from index 56 onward the value goes negative.
			actionMetadataRegistry.put("leftmenu.videolist." + i, "MenuPriority", 55 - i);
		}
		
		// Social gets priority 0, below every videolist entry up to index 54.
		actionMetadataRegistry.put("leftmenu.social", "MenuPriority", 0);

		// On tablets play-by-play ranks at 110, above the default of 99. On smartphones it drops
		// to 70 and also gets an explicit icon.
		if (tablet) {

			actionMetadataRegistry.put("leftmenu.playbyplay", "MenuPriority", 110);

		} else {

			actionMetadataRegistry.put("leftmenu.playbyplay", "MenuPriority", 70);

			actionMetadataRegistry.put("leftmenu.playbyplay", "MenuIconResource",R.drawable.commentary);
			
			for (int i = 0; i < videolistSettings.size(); i++) {
				// The behavior match ignores case, so "Modal" and "MODAL" both match. Values other
				// than modal or switch leave the entry with no icon set here.
				if(videolistSettings.get(i).behavior.equalsIgnoreCase("modal")){
					actionMetadataRegistry.put("leftmenu.videolist." + i, "MenuIconResource",R.drawable.video_list_modal);
				} else if(videolistSettings.get(i).behavior.equalsIgnoreCase("switch")){
					actionMetadataRegistry.put("leftmenu.videolist." + i, "MenuIconResource",R.drawable.video_list_switch);
				}
			}
			
			
		}		
		
		return actionMetadataRegistry;
	}

}
