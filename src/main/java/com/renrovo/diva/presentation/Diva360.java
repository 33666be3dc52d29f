/*
 * Hosts the 360-degree video player screen: the activity reads its launch options and settings
 * from the intent, then registers the configs and modules the player is built from with the
 * dependency injector. onCreate copies intent extras into fields, writes custom values and the
 * video id into the settings provider, and only then lets the base activity start.
 * onRegisterComponents binds the core module, the configurator interpreters, the 360, entitlement,
 * tokenisation, title, video list and timeline modules, and adds tracking and advertising modules
 * only when the configuration holds those sections. When the user picks a video from the 360 list,
 * OpenVideo360Command stores its id in the settings and starts the video data download.
 */
package com.renrovo.diva.presentation;

import android.os.Bundle;

import com.renrovo.advertising.ModuleAdvertisingConfig;
import com.renrovo.commons.binding.interfaces.ICommand;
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
import com.renrovo.overlay.html.external.ExternalHtmlSettings;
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
import com.renrovo.settings.VideolistSettings;
import com.renrovo.timeline.overlay.ModuleTimeline;
import com.renrovo.timeline.overlay.ModuleTimelineConfig;
import com.renrovo.title.ModuleTitle;
import com.renrovo.title.ModuleTitleConfig;
import com.renrovo.tokenisation.token.ModuleProtectionConfig;
import com.renrovo.tokenisation.token.ModuleTokenizationFactory;
import com.renrovo.videolist.models.Video;
import com.renrovo.videolist.models.Video360;
import com.renrovo.videos360.ModuleVideoList360Config;

import renrovo.diva.android.presentation.R;

import java.util.List;
import java.util.Map;

/**
 * The location and animation names passed to the module configs ("BottomVideoList", "TopBar",
 * "BottomBar", "Bottom", "BottomRight" with "scroll" or "fade") are the same pairs registered in
 * createAnimationRegistry, so renaming one side means renaming the other.
 */
public class Diva360 extends DivaBaseActivity {
	private ISettingsProvider settings;
	private CustomSettings customSettings;
	private VideoDataSettings videoDataSettings;
	private List<VideolistSettings> videolistSettings;
	private List<ExternalHtmlSettings> externalHtmlSettings;

	/**
	 * Action names handed to ModuleDivaConfig for the timeline and chapter spoiler actions.
	 */
	private static String spoileringActionName = "timeline.spoiler";
	private static String spoileringChaptersActionName = "chapters.spoiler";
	private Video videoFirstSelected;

	private String entitlementAuthToken = "";

	private String videoId = "";

	/**
	 * Path of the 360 video list from the intent, or "" when the extra is absent; passed as is to
	 * ModuleVideoList360Config.
	 */
	private String originalVideoListPath;

	private String originalVideoDataSettingsUrl = "";

	/**
	 * Read from the intent in onCreate; onRegisterComponents and createImageResolver dereference
	 * its maps without a null check, so every launch has to carry EXTRA_CONFIGURATION.
	 */
	private Configuration configuration;

	@Override
	public void onCreate(Bundle bundle) {
		// Each boolean extra defaults to the field's current value, so a missing key leaves the
		// inherited mode flag unchanged rather than forcing it to false.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			multicam = extras.getBoolean(ExtraKeys.EXTRA_MODE_MULTICAM,
					multicam);
			modal = extras.getBoolean(ExtraKeys.EXTRA_MODE_MODAL, modal);
			isVideo360 = extras.getBoolean(ExtraKeys.EXTRA_MODE_VIDEO360,
					isVideo360);
			tablet = extras.getBoolean(ExtraKeys.EXTRA_MODE_TABLET, tablet);

			// A missing video id becomes "" so prepareSettings and module360VideoList never
			// receive null.
			videoId = extras.getString(ExtraKeys.EXTRA_VIDEOID) == null ? ""
					: extras.getString(ExtraKeys.EXTRA_VIDEOID);
			entitlementAuthToken = extras
					.getString(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS) == null ? ""
					: extras.getString(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS);
			originalVideoListPath = extras.getString(
					ExtraKeys.EXTRA_VIDEOLIST_360, "");
			fullMode = extras.getBoolean(ExtraKeys.EXTRA_FULL_MODE, fullMode);

			firstLaunchOfDiva = extras.getBoolean(
					ExtraKeys.EXTRA_MODE_FROM_LAUNCHER, false);

			configuration = (Configuration) extras
					.getSerializable(ExtraKeys.EXTRA_CONFIGURATION);
			videoFirstSelected = (Video) extras
					.getSerializable(ExtraKeys.EXTRA_VIDEO360_FIRST);

			networkErrorMessage = extras
					.getString(ExtraKeys.EXTRA_NETWORK_ERROR_MESSAGE) == null ? ""
					: extras.getString(ExtraKeys.EXTRA_NETWORK_ERROR_MESSAGE);
		}
		// The content layout is set and the shade id published through the static field before
		// super.onCreate, so the base class finds both ready.
		setContentView(R.layout.d3_diva_simple360);
		DivaBaseActivity.shadeForModalId = R.id.shade;
		// Must run after the extras are read, because it writes videoId into VideoDataSettings,
		// and before super.onCreate, so that settings is assigned before the base activity starts.
		prepareSettings();
		super.onCreate(bundle);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Keeps the display awake while the player is in the foreground.
		setScreenAlwaysOn(true);
	}

	@Override
	public void onStop() {
		// The lifecycle singleton is told about the stop before the base class handles it;
		// onRestart below follows the same order.
		LivecycleControl.getInstance().onActivityStoped(this);
		super.onStop();
	}

	@Override
	protected void onRestart() {
		LivecycleControl.getInstance().onActivityRestarted(this);
		super.onRestart();
	}

	@Override
	public void onRegisterComponents(IInjector injector) {

		// Each module config is bound before the module class that reads it, and every binding is
		// a singleton.
		injector.bind(ModuleDivaConfig.class).to(moduleDivaConfig())
				.asSingleton();
		injector.bind(IModule.class).to(ModuleDiva.class).asSingleton();

		injector.bind(ISettingsProvider.class).to(this.settings).asSingleton();

		injector.bind(ImageResolver.class).to(createImageResolver())
				.asSingleton();

		// animations
		injector.bind(IViewAnimationRegistry.class)
				.to(createAnimationRegistry()).asSingleton();

		// Six implementations are bound to the same interpreter interface; the order of these
		// calls is the order in which they are registered.
		injector.bind(IConfiguratorInterpreter.class)
				.to(ConfiguratorInterpreterCore.class).asSingleton();
		injector.bind(IConfiguratorInterpreter.class)
				.to(ConfiguratorInterpreterColors.class).asSingleton();
		injector.bind(IConfiguratorInterpreter.class)
				.to(ConfiguratorInterpreterLogging.class).asSingleton();
		injector.bind(IConfiguratorInterpreter.class)
				.to(ConfiguratorInterpreterStreamingProtection.class)
				.asSingleton();
		injector.bind(IConfiguratorInterpreter.class)
				.to(ConfiguratorInterpreterMulticam.class).asSingleton();
		injector.bind(IConfiguratorInterpreter.class)
				.to(ConfiguratorInterpreterAnalytics.class).asSingleton();

		// Runs before createActionMetadata, which pulls the VideolistSettings and
		// ExternalHtmlSettings lists from the same provider.
		registerSettings(configuration);
		// timeline & actionMetadata
		injector.bind(IActionMetadataRegistry.class)
				.to(createActionMetadata()).asSingleton();

		injector.bind(IModule.class).to(Module360.class).asSingleton();

		injector.bind(ModuleEmbeddedEntitlementConfig.class)
				.to(moduleEmbeddedEntitlementConfig()).asSingleton();
		injector.bind(IModule.class).to(ModuleEmbeddedEntitlement.class)
				.asSingleton();

		injector.bind(ModuleProtectionConfig.class)
				.to(new ModuleProtectionConfig()).asSingleton();
		injector.bind(IModule.class).to(ModuleTokenizationFactory.class)
				.asSingleton();

		injector.bind(ModuleTitleConfig.class).to(moduleTitleConfig())
				.asSingleton();
		injector.bind(IModule.class).to(ModuleTitle.class).asSingleton();

		injector.bind(ModuleVideoList360Config.class).to(module360VideoList())
				.asSingleton();

		injector.bind(ModuleTimelineConfig.class)
				.to(moduleTimelineConfig())
				.asSingleton();
		injector.bind(IModule.class).to(ModuleTimeline.class).asSingleton();

		// Tracking
		if (configuration.configurationMapList.get("tracking") != null) {
			// Tracking is keyed in configurationMapList, while advertisement below and custompbp
			// in createImageResolver are looked up in configurationMap.
			injector.bind(IModule.class).to(ModuleComscore.class).asSingleton();
			injector.bind(ModuleTagManagerConfig.class)
					.to(moduleTagManagerConfig()).asSingleton();
			injector.bind(IModule.class).to(ModuleTagManager.class)
					.asSingleton();

		}

		// Advertising
		if (configuration.configurationMap.get("advertisement") != null) {
			injector.bind(ModuleAdvertisingConfig.class)
					.to(moduleAdvertisingConfig()).asSingleton();

			// Ima
			injector.bind(IModule.class).to(ModuleGoogleIMA.class)
					.asSingleton();
		}

	}

	private void prepareSettings() {
		// The provider is built fresh on each creation and its contents dumped before any value is
		// pulled.
		settings = new SettingsProvider(this);
		settings.dump();
		this.customSettings = settings.pull(CustomSettings.class);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getString returns null for an absent key, so every CS field missing from the
			// intent is overwritten with null, not kept from stored settings.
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
		// Pushing writes the edited object back, so later pulls of CustomSettings see the intent
		// values.
		settings.push(customSettings);

		this.videoDataSettings = settings.pull(VideoDataSettings.class);
		this.videoDataSettings.videoId = videoId;
		settings.push(this.videoDataSettings);
	}

	/**
	 * Pull, change and push the video settings, then start the video data request with the new id;
	 * called from OpenVideo360Command when the user picks a video.
	 */
	private void prepareVideoID(String videoId) {
		this.videoDataSettings = settings.pull(VideoDataSettings.class);
		this.videoDataSettings.videoId = videoId;
		settings.push(this.videoDataSettings);
		composeVideoDataUrlAndDownload(this.videoDataSettings.videoId);
	}

	private ModuleVideoList360Config module360VideoList() {

		// OpenVideo360Command is the action run when a list item is chosen; the last three
		// arguments carry the list path, starting video id and first video from the intent.
		return new ModuleVideoList360Config(R.layout.d3_video_list_360,
				"videolist.360.action", "videolist.360.overlay",
				"BottomVideoList", "scroll", "videolist.360.overlay",
				"button.360.action", new OpenVideo360Command(),
				originalVideoListPath, videoId, videoFirstSelected);
	}

	private ModuleDivaConfig moduleDivaConfig() {

		// A new Subject is created on every call, so each registration gets its own.
		Subject<Boolean> subject = new Subject<Boolean>();
		// The layout passed here is the same one set as the content view in onCreate.
		return new ModuleDivaConfig(subject, spoileringActionName,
				spoileringChaptersActionName, R.layout.d3_diva_simple360,
				0,
				VideoPluginSelector.idRenderer608(),
				VideoPluginSelector.idRenderer708(), R.id.videoView,
				R.layout.d3_alert_layout, R.layout.d3_visualcue_layout, false,
				tablet, false, fullMode, null, configuration, true,
				new ModuleDivaConfig.DivaFailureDef(
						DivaFailure.VideoDataInvalidFormat.class,
						"diva_error_title", "diva_videodata_error",
						"diva_error_button_ok", 5003,
						0), new ModuleDivaConfig.DivaFailureDef(
						DivaFailure.VideoDataRequestFailed.class,
						"diva_error_title", "diva_videodata_error",
						"diva_error_button_ok", 5004,
						0), new ModuleDivaConfig.DivaFailureDef(
						DivaFailure.VideoDataInvalidAssetState.class,
						"diva_error_title", "diva_videodata_error",
						"diva_error_button_ok", 5005,
						0), new ModuleDivaConfig.DivaFailureDef(
						DivaFailure.VideoPlayerFailed.class, "diva_error_title",
						"diva_video_error", "diva_error_button_ok", 5006,
						0), new ModuleDivaConfig.DivaFailureDef(
						DivaFailure.ServiceFailed.class, "diva_error_title",
						"diva_service_error", "diva_error_button_ok", 5007,
						0));
	}

	private ModuleTitleConfig moduleTitleConfig() {
		// Places the title bar at "TopBar", which slides in and out from the top through the
		// matching "scroll" entry.
		return new ModuleTitleConfig(this.getTitleLayout(), "TopBar", "scroll");
	}

	private ModuleTimelineConfig moduleTimelineConfig() {
		// Timeline config; its locations "BottomBar" and "BottomRight" use "scroll" and "Bottom"
		// uses "fade", each matched by an entry in createAnimationRegistry, and R.id.listView360
		// points it at the 360 list view.
		return new ModuleTimelineConfig(
				0, 0,
				false, false, false, false,
				R.layout.d3_timeline_controller_360, "timeline.main",
				"timeline.overlay.main",
				"BottomBar", "scroll",
				0,
				"timeline.thumbnails",
				"timeline.overlay.thumbnails", "Bottom",
				"fade", 0,
				"timeline.multicam", "timeline.multicam360",
				"timeline.overlay.multicam",
				"Bottom", "scroll",
				0, "timeline.settings.panel",
				"timeline.overlay.settings.panel",
				"BottomRight",
				"scroll", 0, R.id.listView360, null, 0, 0);
	}

	private ModuleAdvertisingConfig moduleAdvertisingConfig() {
		// Layout and text view id shown while an ad is loading; bound only when the configuration
		// has an advertisement section.
		return new ModuleAdvertisingConfig(R.layout.d3_loading_ad_layout,
				R.id.d3_loading_txt);
	}

	private ModuleTagManagerConfig moduleTagManagerConfig() {
		// Tracking setup is read from a raw resource file rather than from the intent.
		return new ModuleTagManagerConfig(R.raw.tracking_configuration);
	}

	private ModuleEmbeddedEntitlementConfig moduleEmbeddedEntitlementConfig() {
		return new ModuleEmbeddedEntitlementConfig();
	}

	private IViewAnimationRegistry createAnimationRegistry() {

		// Fade in and out is the default; the calls below add specific entries keyed by animation
		// name and location, then defaults keyed by location alone.
		IViewAnimationRegistry r = new AnimationRegistry();
		r.registerDefaultAnimation(ViewAnimatorUtils.Animations.fadeIn,
				ViewAnimatorUtils.Animations.fadeOut);

		// scroll
		r.registerAnimation("scroll",
				"MiddleLeft",
				ViewAnimatorUtils.Animations.scrollLeftIn,
				ViewAnimatorUtils.Animations.scrollLeftOut);
		r.registerAnimation("scroll",
				"TopLeft",
				ViewAnimatorUtils.Animations.scrollLeftIn,
				ViewAnimatorUtils.Animations.scrollLeftOut);
		r.registerAnimation("scroll",
				"MiddleRight",
				ViewAnimatorUtils.Animations.scrollRightIn,
				ViewAnimatorUtils.Animations.scrollRightOut);
		r.registerAnimation("scroll",
				"MiddleCenter",
				ViewAnimatorUtils.Animations.scrollBottomIn,
				ViewAnimatorUtils.Animations.scrollBottomOut);
		r.registerAnimation("scroll",
				"TopRight",
				ViewAnimatorUtils.Animations.scrollRightIn,
				ViewAnimatorUtils.Animations.scrollRightOut);
		// Alerts enter and leave from the top on both the general and smartphone alert locations.
		r.registerAnimation("scroll",
				"Alert",
				ViewAnimatorUtils.Animations.scrollTopIn,
				ViewAnimatorUtils.Animations.scrollTopOut);
		r.registerAnimation("scroll",
				"AlertSmartphone",
				ViewAnimatorUtils.Animations.scrollTopIn,
				ViewAnimatorUtils.Animations.scrollTopOut);

		// fade
		r.registerAnimation("fade",
				"MiddleLeft",
				ViewAnimatorUtils.Animations.fadeIn,
				ViewAnimatorUtils.Animations.fadeOut);
		r.registerAnimation("fade",
				"TopLeft",
				ViewAnimatorUtils.Animations.fadeIn,
				ViewAnimatorUtils.Animations.fadeOut);
		r.registerAnimation("fade",
				"MiddleRight",
				ViewAnimatorUtils.Animations.fadeIn,
				ViewAnimatorUtils.Animations.fadeOut);
		r.registerAnimation("fade",
				"TopRight",
				ViewAnimatorUtils.Animations.fadeIn,
				ViewAnimatorUtils.Animations.fadeOut);

		// default animations per location
		r.registerAnimationForLocation("MiddleLeft",
				ViewAnimatorUtils.Animations.scrollLeftIn,
				ViewAnimatorUtils.Animations.scrollLeftOut);
		r.registerAnimationForLocation("TopLeft",
				ViewAnimatorUtils.Animations.scrollLeftIn,
				ViewAnimatorUtils.Animations.scrollLeftOut);
		r.registerAnimationForLocation("MiddleRight",
				ViewAnimatorUtils.Animations.scrollRightIn,
				ViewAnimatorUtils.Animations.scrollRightOut);
		r.registerAnimationForLocation("TopRight",
				ViewAnimatorUtils.Animations.scrollRightIn,
				ViewAnimatorUtils.Animations.scrollRightOut);

		r.registerAnimation("scroll",
				"BottomMulticam",
				ViewAnimatorUtils.Animations.scrollBottomIn,
				ViewAnimatorUtils.Animations.scrollBottomOut);

		r.registerAnimation("scroll",
				"BottomBar",
				ViewAnimatorUtils.Animations.scrollBottomIn,
				ViewAnimatorUtils.Animations.scrollBottomOut);

		// Video360
		r.registerAnimation("scroll",
				"BottomVideoList",
				ViewAnimatorUtils.Animations.scrollBottomIn,
				ViewAnimatorUtils.Animations.scrollBottomOut);
		r.registerAnimation("scroll",
				"TopBar",
				ViewAnimatorUtils.Animations.scrollTopIn,
				ViewAnimatorUtils.Animations.scrollTopOut);
		r.registerAnimation("scroll",
				"BottomRight",
				ViewAnimatorUtils.Animations.scrollBottomIn,
				ViewAnimatorUtils.Animations.scrollBottomOut);
		r.registerAnimation("fade",
				"Bottom",
				ViewAnimatorUtils.Animations.fadeIn,
				ViewAnimatorUtils.Animations.fadeOut);
		r.registerAnimation("fade",
				"Wizard",
				ViewAnimatorUtils.Animations.fadeIn,
				ViewAnimatorUtils.Animations.fadeOut);

		return r;
	}

	private IActionMetadataRegistry createActionMetadata() {
		IActionMetadataRegistry r = new ActionMetadataRegistry();

		// Both lists come from the settings provider after registerSettings; an empty list simply
		// adds no menu entries.
		videolistSettings = this.settings.pullList(VideolistSettings.class);
		externalHtmlSettings = this.settings
				.pullList(ExternalHtmlSettings.class);

		String par = "MenuPriority";
		// Any menu key without its own value gets priority 99.
		r.putDefault(par, 99);

		// Video lists count down from 40 by index, for example three lists give priorities 40, 39
		// and 38.
		for (int i = 0; i < videolistSettings.size(); i++)
			r.put("leftmenu.videolist." + i, par, 40 - i);

		// External HTML entries count down from 70 on tablets and 90 on phones, so two entries on
		// a phone give 90 and 89.
		int prio = tablet ? 70 : 90;

		for (int i = 0; i < externalHtmlSettings.size(); i++)
			r.put("leftmenu.externalhtml." + i, par, prio - i);

		// The social entry is fixed at 0, and play-by-play gets 110 on tablets and 70 on phones.
		r.put("leftmenu.social", par, 0);
		if (tablet)
			r.put("leftmenu.playbyplay", par, 110);
		else
			r.put("leftmenu.playbyplay", par, 70);

		// menu icons are set only on phones
		if (!tablet) {
			r.put("leftmenu.playbyplay", "MenuIconResource",
					R.drawable.commentary);
			for (int i = 0; i < videolistSettings.size(); i++) {
				// Behaviour is matched ignoring case; "switch" and "videos360" share the switch
				// icon, and any other behaviour leaves that entry without an icon.
				if (videolistSettings.get(i).behavior
						.equalsIgnoreCase("modal")) {
					r.put("leftmenu.videolist." + i, "MenuIconResource",
							R.drawable.video_list_modal);
				} else if (videolistSettings.get(i).behavior
						.equalsIgnoreCase("switch")) {
					r.put("leftmenu.videolist." + i, "MenuIconResource",
							R.drawable.video_list_switch);
				} else if (videolistSettings.get(i).behavior
						.equalsIgnoreCase("videos360")) {
					r.put("leftmenu.videolist." + i, "MenuIconResource",
							R.drawable.video_list_switch);
				}
			}
		}
		return r;
	}

	private ImageResolver createImageResolver() {
		ImageResolver r = new ImageResolver(this);
		// Images are loaded before the map is fetched, so the custom entries below are added after
		// the defaults and replace any with the same key.
		r.getImages();
		Map imgsNew = r.getImagesNew();

		r.setPlaceholder(R.drawable.comment_small);

		// Only when the configuration holds a custompbp section are its key and value pairs copied
		// into the map from getImagesNew.
		if (configuration.configurationMap.get("custompbp") != null) {
			for (Map.Entry entry : configuration.configurationMap
					.get("custompbp").entrySet()) {
				imgsNew.put(entry.getKey(), entry.getValue());
			}
		}
		return r;
	}

	/**
	 * An inner class so that execute can set the activity's selection flag and subject and call
	 * prepareVideoID; only this activity can construct it.
	 */
	class OpenVideo360Command implements ICommand {
		private boolean popup = false;

		private OpenVideo360Command() {
		}

		@Override
		public boolean canExecute(Object parameter) {
			// Only Video360 items can be opened; any other parameter is refused here and ignored
			// by execute.
			return parameter instanceof Video360;
		}

		@Override
		public void execute(Object parameter) {
			if (parameter instanceof Video360) {
				Video360 video = (Video360) parameter;
				// The selection flag and the ignore-different-id value are set before
				// prepareVideoID starts the download, so they are already in place when the new
				// video data arrives.
				selectionOfVideoFromUser = true;
				subjectIgnoreDifferentVideoId.onNext(
						video.isIgnorDifferentVideoId());
				prepareVideoID(video.getId());

			}
		}

	}
	
	private int getTitleLayout() {

		// Always the 360 title layout; moduleTitleConfig reads it through this method.
		return R.layout.d3_title_video_360;
	}

}
