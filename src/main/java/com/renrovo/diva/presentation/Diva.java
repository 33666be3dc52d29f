/*
 * Hosts the main video player screen. onCreate reads the launch extras into mode flags, a
 * credential token and a serialized Configuration, picks a layout and prepares the settings store
 * before the base activity's onCreate runs. onRegisterComponents binds configs, configurator
 * interpreters and modules into the injector, choosing them from the modal, tablet, 360 and
 * full-mode flags and the keys in the configuration. Command objects handed to overlay configs
 * turn taps into intents that start another player activity. A local broadcast receiver, live
 * between onResume and onPause, shows error dialogs and shows or hides a clickthrough button.
 */
package com.renrovo.diva.presentation;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.renrovo.advertising.ModuleAdvertisingConfig;
import com.renrovo.alert.Alerts;
import com.renrovo.alert.ModuleAlert;
import com.renrovo.alert.ModuleAlertConfig;
import com.renrovo.chapter.overlay.ModuleChapters;
import com.renrovo.chapter.overlay.ModuleChaptersConfig;
import com.renrovo.chromecast.ModuleChromecast;
import com.renrovo.chromecast.ModuleChromecastConfig;
import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.core.ActionMetadataRegistry;
import com.renrovo.core.AnimationRegistry;
import com.renrovo.core.DivaBaseActivity;
import com.renrovo.core.ExtraKeys;
import com.renrovo.core.ViewAnimatorUtils.Animations;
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
import com.renrovo.overlay.html.ModuleHtml;
import com.renrovo.overlay.html.ModuleHtmlConfig;
import com.renrovo.overlay.html.external.ExternalHtmlSettings;
import com.renrovo.overlay.html.external.ModuleExternalHtml;
import com.renrovo.overlay.html.external.ModuleExternalHtmlConfig;
import com.renrovo.overlay.menu.ModuleMenu;
import com.renrovo.overlay.menu.ModuleMenuConfig;
import com.renrovo.overlays.data.HtmlCommand;
import com.renrovo.playback.bootstrap.Configuration;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterAlerts;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterAnalytics;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterColors;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterCore;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterLogging;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterMulticam;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterStreamingProtection;
import com.renrovo.playback.bootstrap.ModuleDiva;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;
import com.renrovo.playbyplay.model.PlayByPlay;
import com.renrovo.playbyplay.overlay.ModulePlayByPlay;
import com.renrovo.playbyplay.overlay.ModulePlayByPlayConfig;
import com.renrovo.plugin360.vrlib.module.Module360;
import com.renrovo.settings.CustomSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.SettingsProvider;
import com.renrovo.settings.VideoDataSettings;
import com.renrovo.settings.VideolistSettings;
import com.renrovo.social.overlay.ModuleSocial;
import com.renrovo.social.overlay.ModuleSocialConfig;
import com.renrovo.timeline.models.MulticamMarker;
import com.renrovo.timeline.models.TimelineTapBarEntry;
import com.renrovo.timeline.overlay.ModuleTimeline;
import com.renrovo.timeline.overlay.ModuleTimelineConfig;
import com.renrovo.title.ModuleTitle;
import com.renrovo.title.ModuleTitleConfig;
import com.renrovo.tokenisation.token.ModuleProtectionConfig;
import com.renrovo.tokenisation.token.ModuleTokenizationFactory;
import com.renrovo.videolist.models.Video;
import com.renrovo.videolist.models.Video360;
import com.renrovo.videolist.overlay.ModuleVideoList;
import com.renrovo.videolist.overlay.ModuleVideoListConfig;
import com.renrovo.vocabulary.interfaces.IVocabulary;
import com.renrovo.wizard.ModuleWizard;
import com.renrovo.wizard.ModuleWizardConfig;

import renrovo.diva.android.presentation.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Diva extends DivaBaseActivity {
	/**
	 * Created in prepareSettings, bound into the injector as the ISettingsProvider singleton, and
	 * read again by createActionMetadata, so it must exist before components are registered.
	 */
	private ISettingsProvider settings;
	private CustomSettings customSettings;
	private VideoDataSettings videoDataSettings;
	/**
	 * Assigned by createActionMetadata; its size and order give the "leftmenu.videolist.<index>"
	 * action keys and their menu priorities and icons.
	 */
	private List<VideolistSettings> videolistSettings;
	private List<ExternalHtmlSettings> externalHtmlSettings;
	/**
	 * Looked up in onCreate after the layout is set; its visibility follows whether
	 * daiClickthroughUrl is empty.
	 */
	TextView velnodexButton;
	/**
	 * Starts empty, so a tap before any broadcast has set a URL does nothing.
	 */
	private String daiClickthroughUrl = "";
	private ArrayList<String> daiClickthroughTrackingUrls;
	/**
	 * Holds the last error name from a broadcast so the dialog Runnable, which runs later on the
	 * UI thread, can look up its message text.
	 */
	private String velnodexErrorTag = "";

	/**
	 * Sends one fire-and-forget GET per task; the click handler starts one task per tracking URL.
	 */
	public static class HttpBackgroundRequest extends
			AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... urls) {
			HttpClient httpClient = new DefaultHttpClient();
			try {
				// Only the first argument is requested; any further URLs passed to execute are
				// not.
				HttpGet httpGet = new HttpGet(urls[0]);
				httpClient.execute(httpGet);
			} catch (Exception e) {
				// tracking request failures are ignored
			} finally {
				// Runs on success and failure alike, so the connection manager of each per-request
				// client is shut down every time.
				httpClient.getConnectionManager().shutdown();
			}
			return null;
		}
	}

	private String entitlementAuthToken = "";
	/**
	 * Defaults to an empty string when the extra is missing; prepareSettings copies it into
	 * VideoDataSettings, so it must be read before that call.
	 */
	private String videoId = "";
	private String originalVideoDataSettingsUrl = "";
	/**
	 * Deserialized from the launch extras; onRegisterComponents and createImageResolver read its
	 * maps without a null check, so callers are expected to supply it.
	 */
	private Configuration configuration;
	/**
	 * Both spoiler action names are passed unchanged into ModuleDivaConfig.
	 */
	private static String spoileringActionName = "timeline.spoiler";
	private static String spoileringChaptersActionName = "chapters.spoiler";
	/**
	 * Behaviour keywords compared case-insensitively against Video360 behaviours and
	 * VideolistSettings.behavior; for example "Videos360" matches VIDEOS_360.
	 */
	private static String MODAL = "modal";
	private static String SWITCH = "switch";
	private static String VIDEOS_360 = "videos360";
	private static String VIDEOS_360_LIVE = "videos360live";

	public IVocabulary voc = vocabulary;

	/**
	 * Handles "yoAnalitycStateChanged" broadcasts; an intent may carry an error name, a
	 * clickthrough URL with tracking URLs, or both, and both parts are handled in the same call.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// When an error name is present, a dialog is shown whose text is the vocabulary word
			// keyed by that name.
			String velnodexErrorName = intent.getStringExtra("error");
			if (velnodexErrorName != null) {
				velnodexErrorTag = velnodexErrorName;
				Diva.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								Diva.this);
						// The dialog cannot be dismissed by back or outside taps; only the OK
						// button closes it, and that also finishes the activity.
						builder.setCancelable(false);
						builder.setMessage(vocabulary
								.getWord(velnodexErrorTag));
						builder.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										dialog.dismiss();
										finish();
									}
								});

						AlertDialog alert = builder.create();
						alert.show();
					}
				});

			}

			// This runs whether or not an error was present, so every broadcast replaces the
			// current clickthrough URL and tracking list.
			String url = intent.getStringExtra("url");
			ArrayList<String> trackingUrls = intent
					.getStringArrayListExtra("trackingUrls");
			changeCurrentURL(url, trackingUrls);
		}
	};

	/**
	 * The order of steps matters: extras set the mode flags that choose the layout, the layout
	 * must be set before the button lookup, and settings are prepared before the base class
	 * onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Keeps the display on while this player screen is shown.
		setScreenAlwaysOn(true);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Each boolean keeps its current value when the extra is absent, since the current
			// field is passed as the default.
			multicam = extras.getBoolean(ExtraKeys.EXTRA_MODE_MULTICAM,
					multicam);
			modal = extras.getBoolean(ExtraKeys.EXTRA_MODE_MODAL, modal);
			isVideo360 = extras.getBoolean(ExtraKeys.EXTRA_MODE_VIDEO360,
					isVideo360);
			tablet = extras.getBoolean(ExtraKeys.EXTRA_MODE_TABLET, tablet);
			videoId = extras.getString(ExtraKeys.EXTRA_VIDEOID) == null ? ""
					: extras.getString(ExtraKeys.EXTRA_VIDEOID);
			entitlementAuthToken = extras
					.getString(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS) == null ? ""
					: extras.getString(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS);
			fullMode = extras.getBoolean(ExtraKeys.EXTRA_FULL_MODE, fullMode);
			// Unlike the other flags, this one falls back to false rather than to its current
			// value.
			firstLaunchOfDiva = extras.getBoolean(
					ExtraKeys.EXTRA_MODE_FROM_LAUNCHER, false);
			configuration = (Configuration) extras
					.getSerializable(ExtraKeys.EXTRA_CONFIGURATION);
			networkErrorMessage = extras
					.getString(ExtraKeys.EXTRA_NETWORK_ERROR_MESSAGE) == null ? ""
					: extras.getString(ExtraKeys.EXTRA_NETWORK_ERROR_MESSAGE);

		}
		// Full mode uses the full layout; otherwise the 360 flag picks between the two simple
		// layouts, so a full-mode launch never gets the 360 layout here.
		if (fullMode) {
			setContentView(R.layout.d3_diva);
		} else {
			if (isVideo360)
				setContentView(R.layout.d3_diva_simple360);
			else
				setContentView(R.layout.d3_diva_simple);
		}
		// Tells the base class which view to use as the shade behind modal overlays.
		shadeForModalId = R.id.shade;
		// Must precede registration because onRegisterComponents binds the settings provider and
		// createActionMetadata pulls lists from it.
		prepareSettings();	
		super.onCreate(savedInstanceState);
		// R.id.yospacebutton must exist in each of the three layouts chosen above.
		velnodexButton = (TextView) findViewById(R.id.yospacebutton);
		velnodexButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// An empty URL makes the tap a no-op; otherwise every tracking URL gets its own
				// background GET before the browser is opened.
				if (!daiClickthroughUrl.isEmpty()) {
					for (String daiClickthroughTrackingUrl : daiClickthroughTrackingUrls) {
						new HttpBackgroundRequest()
								.execute(daiClickthroughTrackingUrl);
					}
					// Opens the URL with ACTION_VIEW, so the system picks an app that handles it.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(daiClickthroughUrl));
					startActivity(browserIntent);
				}

			}
		});
	}

	/**
	 * Unregistering here and registering in onResume means broadcasts are only handled while the
	 * activity is in the foreground.
	 */
	@Override
	public void onPause() {
		// Unregister since the activity is not visible
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				mMessageReceiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		// Register mMessageReceiver to receive messages.
		LocalBroadcastManager.getInstance(this)
				.registerReceiver(
						mMessageReceiver,
						new IntentFilter("yoAnalitycStateChanged"));
		super.onResume();
	}

	/**
	 * LivecycleControl is told about the stop before the base class handles it.
	 */
	@Override
	public void onStop() {
		LivecycleControl.getInstance().onActivityStoped(this);
		super.onStop();
	}

	@Override
	protected void onRestart() {
		LivecycleControl.getInstance().onActivityRestarted(this);
		super.onRestart();
	}

	/**
	 * Stores the URL and tracking list used by the button's click handler and shows the button
	 * only when the URL is non-empty.
	 */
	public void changeCurrentURL(String url, ArrayList<String> trackingUrls) {
		this.daiClickthroughUrl = url;
		this.daiClickthroughTrackingUrls = trackingUrls;

		// Guards against a call before onCreate has found the button.
		if (velnodexButton != null) {
			if (daiClickthroughUrl.isEmpty()) {
				velnodexButton.setVisibility(View.GONE);
			} else {
				velnodexButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Bindings depend on the flags read in onCreate and on keys in configuration. IModule and
	 * IConfiguratorInterpreter are bound once per implementation. For example, a modal phone
	 * launch of a normal video binds ModuleDiva, the video plugin, embedded entitlement,
	 * tokenization, video list, external HTML, HTML, play-by-play, title, timeline and the two
	 * media tracking modules, plus tracking and ad modules when their keys exist, but no wizard,
	 * alert, menu, social, chapters or cast module.
	 */
	@Override
	public void onRegisterComponents(IInjector injector) {

		// The ModuleDivaConfig is built here, so the layout and modal values it captures come from
		// the flags as set in onCreate.
		injector.bind(ModuleDivaConfig.class).to(moduleDivaConfig())
				.asSingleton();
		injector.bind(IModule.class).to(ModuleDiva.class).asSingleton();
		// Binds the instance created in prepareSettings, so the injector and this activity share
		// one settings provider.
		injector.bind(ISettingsProvider.class).to(settings).asSingleton();
		injector.bind(ImageResolver.class).to(createImageResolver())
				.asSingleton();
		injector.bind(IViewAnimationRegistry.class)
				.to(createAnimationRegistry()).asSingleton();

		injector.bind(IConfiguratorInterpreter.class)
				.to(ConfiguratorInterpreterCore.class).asSingleton();

		injector.bind(IConfiguratorInterpreter.class)
				.to(ConfiguratorInterpreterColors.class).asSingleton();

		injector.bind(IConfiguratorInterpreter.class)
				.to(ConfiguratorInterpreterLogging.class).asSingleton();

		injector.bind(IConfiguratorInterpreter.class)
				.to(ConfiguratorInterpreterStreamingProtection.class).asSingleton();

		injector.bind(IConfiguratorInterpreter.class)
				.to(ConfiguratorInterpreterMulticam.class).asSingleton();

		injector.bind(IConfiguratorInterpreter.class)
				.to(ConfiguratorInterpreterAnalytics.class).asSingleton();

		// The alerts interpreter is only bound for non-modal screens, matching the alert module
		// further down.
		if (!modal)
			injector.bind(IConfiguratorInterpreter.class)
					.to(ConfiguratorInterpreterAlerts.class).asSingleton();

		// Called with the configuration before the action metadata is built from the settings
		// lists.
		registerSettings(configuration);
		injector.bind(IActionMetadataRegistry.class)
				.to(this.createActionMetadata()).asSingleton();
		// Normal videos get whichever video module VideoPluginSelector returns; 360 videos get
		// Module360 instead.
		if(!isVideo360) {
			injector.bind(IModule.class)
					.to(VideoPluginSelector.getVideoPluginModule())
					.asSingleton();
		} else {
			injector.bind(IModule.class).to(Module360.class).asSingleton();
		}
		injector.bind(ModuleEmbeddedEntitlementConfig.class)
				.to(this.moduleEmbeddedEntitlementConfig()).asSingleton();
		injector.bind(IModule.class).to(ModuleEmbeddedEntitlement.class)
				.asSingleton();

		// Wizard, alert and menu overlays exist only on a non-modal, non-360 screen.
		if (!modal && !isVideo360) {
			injector.bind(ModuleWizardConfig.class)
					.to(this.moduleWizardConfig()).asSingleton();
			injector.bind(IModule.class).to(ModuleWizard.class).asSingleton();

			injector.bind(ModuleAlertConfig.class)
					.to(this.moduleAlertConfig()).asSingleton();
			injector.bind(IModule.class).to(ModuleAlert.class).asSingleton();

			injector.bind(ModuleMenuConfig.class)
					.to(this.moduleMenuConfigTablet()).asSingleton();
			injector.bind(IModule.class).to(ModuleMenu.class).asSingleton();
		}

		injector.bind(ModuleProtectionConfig.class)
				.to(new ModuleProtectionConfig()).asSingleton();
		injector.bind(IModule.class).to(ModuleTokenizationFactory.class)
				.asSingleton();

		// Video list and external HTML overlays are skipped for 360 videos.
		if (!isVideo360) {
			injector.bind(ModuleVideoListConfig.class)
					.to(this.moduleVideoListConfig()).asSingleton();
			injector.bind(IModule.class).to(ModuleVideoList.class).asSingleton();

			injector.bind(ModuleExternalHtmlConfig.class)
					.to(this.moduleExternalHtmlConfig()).asSingleton();
			injector.bind(IModule.class).to(ModuleExternalHtml.class).asSingleton();

		}

		// Social sharing is only bound on a non-modal tablet screen.
		if (tablet && !modal) {
			injector.bind(ModuleSocialConfig.class)
					.to(this.moduleSocialConfig()).asSingleton();
			injector.bind(IModule.class).to(ModuleSocial.class).asSingleton();
		}

		if (!isVideo360) {
			injector.bind(ModuleHtmlConfig.class)
					.to(this.moduleHtmlConfig()).asSingleton();
			injector.bind(IModule.class).to(ModuleHtml.class)
					.asSingleton();

			injector.bind(ModulePlayByPlayConfig.class)
					.to(this.modulePlayByPlayConfig()).asSingleton();
			injector.bind(IModule.class).to(ModulePlayByPlay.class)
					.asSingleton();
		}

		// Chapters need three conditions: tablet or full mode, not modal, and a "chapters" entry
		// in configurationMap.
		if (tablet || fullMode) {
			if (!modal) {
				if (configuration.configurationMap.get("chapters") != null) {
					injector.bind(ModuleChaptersConfig.class)
							.to(this.moduleChaptersConfig()).asSingleton();
					injector.bind(IModule.class).to(ModuleChapters.class)
							.asSingleton();
				}
			}
		}

		// Title and timeline are bound for every launch; their configs vary with the flags
		// instead.
		injector.bind(ModuleTitleConfig.class).to(this.moduleTitleConfig())
				.asSingleton();
		injector.bind(IModule.class).to(ModuleTitle.class).asSingleton();

		injector.bind(ModuleTimelineConfig.class)
				.to(this.moduleTimelineConfig()).asSingleton();
		injector.bind(IModule.class).to(ModuleTimeline.class).asSingleton();

		// A "tracking" entry in configurationMapList, not configurationMap, enables both analytics
		// modules together.
		if (configuration.configurationMapList.get("tracking") != null) {
			injector.bind(IModule.class).to(ModuleComscore.class).asSingleton();

			injector.bind(ModuleTagManagerConfig.class)
					.to(this.moduleTagManagerConfig()).asSingleton();
			injector.bind(IModule.class).to(ModuleTagManager.class).asSingleton();
		}

		// An "advertisement" entry in configurationMap enables ModuleGoogleIMA with the loading-ad
		// layout config.
		if (configuration.configurationMap.get("advertisement") != null) {
			injector.bind(ModuleAdvertisingConfig.class)
					.to(this.moduleAdvertisingConfig()).asSingleton();
			injector.bind(IModule.class).to(ModuleGoogleIMA.class).asSingleton();
		}

		// The media tracking module chosen by VideoPluginSelector and ModuleMediaAnalyticsAkamai
		// are added only for normal videos.
		if(!isVideo360){
			injector.bind(IModule.class)
					.to(VideoPluginSelector.getMediaTrackingPluginModule())
					.asSingleton();

			injector.bind(IModule.class).to(ModuleMediaAnalyticsAkamai.class)
					.asSingleton();
		}

		// Casting is bound only when configurationMap has a "chromecast" entry and the screen is
		// not modal.
		if (configuration.configurationMap.get("chromecast") != null && !modal) {
			injector.bind(ModuleChromecastConfig.class)
					.to(this.moduleChromecastConfig()).asSingleton();
			injector.bind(IModule.class).to(ModuleChromecast.class)
					.asSingleton();
		}
	}

	/**
	 * Seeds the settings store from the launch: CS1 to CS10 and the video id are written into
	 * pulled settings objects, which are then pushed back.
	 */
	private void prepareSettings() {
		settings = new SettingsProvider(this);
		settings.dump();

		customSettings = settings.pull(CustomSettings.class);
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// Each CS value is overwritten from the extras; Bundle.getString yields null for a
			// missing key, so an absent extra clears the stored value.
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
		// Pushing stores the edited object back; without it the CS values from the extras would
		// not be saved.
		settings.push(customSettings);

		videoDataSettings = settings.pull(VideoDataSettings.class);
		// Uses the videoId field set in onCreate, which is empty when no video id extra was given.
		videoDataSettings.videoId = videoId;
		settings.push(videoDataSettings);
	}

	/**
	 * Given to the video list config; runs for Video360 items and picks modal or replacing
	 * playback from the item's behaviour.
	 */
	class OpenVideoCommand implements ICommand {
		/**
		 * Overwritten on every execute call, so it only reflects the most recent item.
		 */
		private boolean popup = false;

		@Override
		public boolean canExecute(final Object param) {
			return (param instanceof Video360);
		}

		@Override
		public void execute(final Object param) {
			if (param instanceof Video360) {
				Video360 v = (Video360) param;
				// "modal", "videos360" and "videos360live" open a popup, in any letter case;
				// anything else, such as "switch", replaces the current video.
				if (v.getBehaviour().equalsIgnoreCase(MODAL)
						|| v.getBehaviour().equalsIgnoreCase(VIDEOS_360)
						|| v.getBehaviour().equalsIgnoreCase(VIDEOS_360_LIVE)) {
					popup = true;
				} else {
					popup = false;
				}
				// List items carry no seek position, so an empty seek time is passed.
				startAnotherVideoFromUrl(v.getId(), popup, "", v);
			}
		}
	}

	/**
	 * Builds the intent for another player. Non-modal copies the current intent with CLEAR_TOP.
	 * Modal starts either Diva360 or ModalDiva with copied extras. Both then get the video id,
	 * seek time and token.
	 */
	private void startAnotherVideoFromUrl(String videoId, boolean modal,
			String seekTime, Video360 v) {

		Intent i;

		if (!modal) {
			// Copying the current intent keeps all its extras, so only the mode flag and the
			// shared extras set below need changing.
			i = new Intent(this.getIntent());
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra(ExtraKeys.EXTRA_MODE_MODAL, false);
		} else {
			Bundle extras = getIntent().getExtras();

			// links from html overlays carry no video, they always open modally
			if (v != null && (v.getBehaviour().equalsIgnoreCase(VIDEOS_360)
					|| v.getBehaviour().equalsIgnoreCase(VIDEOS_360_LIVE))) {
				i = new Intent(this, Diva360.class);
				i.putExtra(ExtraKeys.EXTRA_MODE_VIDEO360, true);
				// The first video is rebuilt as a plain Video from the Video360's title, image,
				// URL, id and label so it can be passed as an extra.
				Video firstVideo = new Video(v.getTitle(), v.getImageUrl(),
						v.getVideoUrl(), v.getId(), v.getLabel());
				i.putExtra(ExtraKeys.EXTRA_VIDEO360_FIRST, firstVideo);
				i.putExtra(ExtraKeys.EXTRA_MODE_MODAL, false);
				i.putExtra(ExtraKeys.EXTRA_VIDEOLIST_360,
						v.getOriginalVideoListPath());
			} else {
				i = new Intent(this, ModalDiva.class);
				i.putExtra(ExtraKeys.EXTRA_MODE_MODAL, true);
			}
			// A new intent starts without extras, so the CS values, configuration, translations
			// and mode flags are copied from the current launch.
			i.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
			i.putExtra(ExtraKeys.EXTRA_CS1, extras.getString(ExtraKeys.EXTRA_CS1));
			i.putExtra(ExtraKeys.EXTRA_CS2, extras.getString(ExtraKeys.EXTRA_CS2));
			i.putExtra(ExtraKeys.EXTRA_CS3, extras.getString(ExtraKeys.EXTRA_CS3));
			i.putExtra(ExtraKeys.EXTRA_CS4, extras.getString(ExtraKeys.EXTRA_CS4));
			i.putExtra(ExtraKeys.EXTRA_CS5, extras.getString(ExtraKeys.EXTRA_CS5));
			i.putExtra(ExtraKeys.EXTRA_CS6, extras.getString(ExtraKeys.EXTRA_CS6));
			i.putExtra(ExtraKeys.EXTRA_CS7, extras.getString(ExtraKeys.EXTRA_CS7));
			i.putExtra(ExtraKeys.EXTRA_CS8, extras.getString(ExtraKeys.EXTRA_CS8));
			i.putExtra(ExtraKeys.EXTRA_CS9, extras.getString(ExtraKeys.EXTRA_CS9));
			i.putExtra(ExtraKeys.EXTRA_CS10, extras.getString(ExtraKeys.EXTRA_CS10));
			i.putExtra(ExtraKeys.EXTRA_CONFIGURATION, configuration);
			i.putExtra(ExtraKeys.EXTRA_TRANSLATIONS, vocabulary.getWordsXml());
			i.putExtra(ExtraKeys.EXTRA_FULL_MODE, fullMode);
			i.putExtra(ExtraKeys.EXTRA_MODE_TABLET, tablet);

		}

		// Set for both branches; the seek time is passed as the absolute deep-link position.
		i.putExtra(ExtraKeys.EXTRA_VIDEOID, videoId);
		i.putExtra(ExtraKeys.EXTRA_MODE_FROM_LAUNCHER, false);
		i.putExtra(ExtraKeys.EXTRA_DEEPLINK_RELATIVE, -1);
		i.putExtra(ExtraKeys.EXTRA_DEEPLINK_ABSOLUTE, seekTime);
		i.putExtra(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS, entitlementAuthToken);

		startAnotherDiva(i, modal);
	}

	/**
	 * Always starts ModalDiva with the alert's video id and the same CS values, configuration and
	 * translations as the URL path.
	 */
	private void startAnotherVideoFromAlert(Alerts alerts) {
		Intent i;

		i = new Intent(this, ModalDiva.class);
		Bundle extras = getIntent().getExtras();

		i.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		i.putExtra(ExtraKeys.EXTRA_MODE_MODAL, true);

		i.putExtra(ExtraKeys.EXTRA_VIDEOID, alerts.Body.VideoId);
		i.putExtra(ExtraKeys.EXTRA_MODE_FROM_LAUNCHER, false);
		// The absolute deep link is only added, upper-cased, when the alert has a non-empty seek
		// time; otherwise the extra is left out.
		if(alerts.Body.SeekTime != null  && !alerts.Body.SeekTime.equals("")){
			i.putExtra(ExtraKeys.EXTRA_DEEPLINK_ABSOLUTE, alerts.Body.SeekTime.toUpperCase());
		}

		i.putExtra(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS, entitlementAuthToken);
		i.putExtra(ExtraKeys.EXTRA_CS1, extras.getString(ExtraKeys.EXTRA_CS1));
		i.putExtra(ExtraKeys.EXTRA_CS2, extras.getString(ExtraKeys.EXTRA_CS2));
		i.putExtra(ExtraKeys.EXTRA_CS3, extras.getString(ExtraKeys.EXTRA_CS3));
		i.putExtra(ExtraKeys.EXTRA_CS4, extras.getString(ExtraKeys.EXTRA_CS4));
		i.putExtra(ExtraKeys.EXTRA_CS5, extras.getString(ExtraKeys.EXTRA_CS5));
		i.putExtra(ExtraKeys.EXTRA_CS6, extras.getString(ExtraKeys.EXTRA_CS6));
		i.putExtra(ExtraKeys.EXTRA_CS7, extras.getString(ExtraKeys.EXTRA_CS7));
		i.putExtra(ExtraKeys.EXTRA_CS8, extras.getString(ExtraKeys.EXTRA_CS8));
		i.putExtra(ExtraKeys.EXTRA_CS9, extras.getString(ExtraKeys.EXTRA_CS9));
		i.putExtra(ExtraKeys.EXTRA_CS10, extras.getString(ExtraKeys.EXTRA_CS10));

		i.putExtra(ExtraKeys.EXTRA_FULL_MODE, fullMode);
		i.putExtra(ExtraKeys.EXTRA_CONFIGURATION, configuration);
		i.putExtra(ExtraKeys.EXTRA_TRANSLATIONS, vocabulary.getWordsXml());

		startAnotherDiva(i, true);
	}

	/**
	 * Given to the alert config; runs only for Alerts objects and always opens them modally.
	 */
	class OpenVideoFromAlert implements ICommand {

		@Override
		public boolean canExecute(final Object param) {
			return (param instanceof Alerts);
		}

		@Override
		public void execute(final Object param) {
			if (param instanceof Alerts) {
				startAnotherVideoFromAlert((Alerts) param);
			}
		}
	}

	/**
	 * Given to the HTML overlay config; the HtmlCommand supplies the video id, modal flag and seek
	 * position.
	 */
	class OpenVideoLinkCommand implements ICommand {

		@Override
		public boolean canExecute(final Object param) {
			return (param instanceof HtmlCommand);
		}

		@Override
		public void execute(final Object param) {
			if (param instanceof HtmlCommand) {

				// Passes null as the Video360, so the Diva360 branch in startAnotherVideoFromUrl
				// is never taken for HTML links.
				startAnotherVideoFromUrl(((HtmlCommand) param).videoId,
						((HtmlCommand) param).modalMode,
						((HtmlCommand) param).videoLinkPosition, null);
			}
		}
	}

	/**
	 * Shared by the play-by-play and timeline configs; each entry type supplies a video reference,
	 * its version and a subtype converted by getSubType.
	 */
	class OpenMulticamCommand implements ICommand {

		@Override
		public boolean canExecute(final Object param) {
			return ((param instanceof TimelineTapBarEntry) || (param instanceof PlayByPlay));
		}

		@Override
		public void execute(final Object param) {

			// Every branch passes true, so multicam screens opened from here always use
			// PREVIOUS_IS_TOP.
			if (param instanceof TimelineTapBarEntry){
				startAnotherVideoFromMulticam(((TimelineTapBarEntry) param).getVideoRef(), ((TimelineTapBarEntry) param).
						getVideoRefVersion(), getSubType(((TimelineTapBarEntry) param).getSubtype()), true);
			}

			else if (param instanceof PlayByPlay){
				startAnotherVideoFromMulticam(((PlayByPlay) param).getVideoRef(), ((PlayByPlay) param).
						getVideoRefVersion(), getSubType(((PlayByPlay) param).getSubtype()), true);

			}

			else {

				startAnotherVideoFromMulticam(((MulticamMarker) param).getVideoRef(), ((MulticamMarker) param).
						getVideoRefVersion(), getSubType(((MulticamMarker) param).getMulticamType()), true);
			}
		}
	}

	/**
	 * Starts MulticamActivity with the video references, lower-cased type, supported formats,
	 * current video data and the same CS, configuration and translation extras.
	 */
	private void startAnotherVideoFromMulticam(String videoRef,	String videoRefVersion, String multicamType, boolean modal) {
		Intent i = new Intent(this, MulticamActivity.class);
		Bundle extras = getIntent().getExtras();
		// The modal flag picks CLEAR_TOP or PREVIOUS_IS_TOP and is also stored as
		// EXTRA_MODE_MULTICAM.
		if(!modal) i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		else i.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		i.putExtra(ExtraKeys.EXTRA_MODE_MULTICAM, modal);
		i.putExtra(ExtraKeys.EXTRA_VIDEOREFERENCES, videoRef);
		i.putExtra(ExtraKeys.EXTRA_VIDEOREFERENCES_VERSION, videoRefVersion);
		i.putExtra(ExtraKeys.EXTRA_MULTICAM_TYPE, multicamType.toLowerCase());
		// putStringArrayListExtra needs an ArrayList, so the supported formats are copied into a
		// new one.
		i.putStringArrayListExtra(ExtraKeys.EXTRA_VIDEO_FORMAT, new ArrayList<String>(factory.getSupportVideoFormat()));

		i.putExtra(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS, entitlementAuthToken);
		i.putExtra(ExtraKeys.EXTRA_CS1, extras.getString(ExtraKeys.EXTRA_CS1));
		i.putExtra(ExtraKeys.EXTRA_CS2, extras.getString(ExtraKeys.EXTRA_CS2));
		i.putExtra(ExtraKeys.EXTRA_CS3, extras.getString(ExtraKeys.EXTRA_CS3));
		i.putExtra(ExtraKeys.EXTRA_CS4, extras.getString(ExtraKeys.EXTRA_CS4));
		i.putExtra(ExtraKeys.EXTRA_CS5, extras.getString(ExtraKeys.EXTRA_CS5));
		i.putExtra(ExtraKeys.EXTRA_CS6, extras.getString(ExtraKeys.EXTRA_CS6));
		i.putExtra(ExtraKeys.EXTRA_CS7, extras.getString(ExtraKeys.EXTRA_CS7));
		i.putExtra(ExtraKeys.EXTRA_CS8, extras.getString(ExtraKeys.EXTRA_CS8));
		i.putExtra(ExtraKeys.EXTRA_CS9, extras.getString(ExtraKeys.EXTRA_CS9));
		i.putExtra(ExtraKeys.EXTRA_CS10, extras.getString(ExtraKeys.EXTRA_CS10));
		// Uses the same deep-link values as startAnotherVideoFromUrl with an empty seek time.
		i.putExtra(ExtraKeys.EXTRA_DEEPLINK_RELATIVE, -1);
		i.putExtra(ExtraKeys.EXTRA_DEEPLINK_ABSOLUTE, "");
		i.putExtra(ExtraKeys.EXTRA_VIDEODATA, currentVd);
		i.putExtra(ExtraKeys.EXTRA_MODE_TABLET, tablet);
		i.putExtra(ExtraKeys.EXTRA_FULL_MODE, fullMode);
		i.putExtra(ExtraKeys.EXTRA_CONFIGURATION, configuration);
		i.putExtra(ExtraKeys.EXTRA_TRANSLATIONS, vocabulary.getWordsXml());

		startAnotherDiva(i, true);
	}

	/**
	 * Used for phones too; getMenuLayout picks the tablet or smartphone layout, and "leftmenu.*"
	 * covers the left-menu action keys.
	 */
	private ModuleMenuConfig moduleMenuConfigTablet() {
		return new ModuleMenuConfig(new ModuleMenuConfig.MenuSection(
				"leftmenu", "TitleMenu", "", "leftmenu.*", getMenuLayout()));
	}

	private ModuleChromecastConfig moduleChromecastConfig() {
		return new ModuleChromecastConfig(R.id.media_route_button, R.layout.d3_chromecast_button, R.layout.d3_chromecast_mode_layout,
				"chromecast", "fade", "chromecastMode", "scroll");
	}

	/**
	 * The "leftmenu.videolist." prefix matches the keys createActionMetadata builds by appending
	 * each list index.
	 */
	private ModuleVideoListConfig moduleVideoListConfig() {
		return new ModuleVideoListConfig(R.layout.d3_tdmf_layout,
				originalVideoDataSettingsUrl, "video_thumbnail_mini",
				"xhdpi", "leftmenu.videolist.", "TopRight", "scroll",
				new OpenVideoCommand());
	}

	/**
	 * The "leftmenu.externalhtml." prefix matches the indexed keys given priorities in
	 * createActionMetadata.
	 */
	private ModuleExternalHtmlConfig moduleExternalHtmlConfig() {
		return new ModuleExternalHtmlConfig(R.layout.d3_external_html_layout,
				"leftmenu.externalhtml.");
	}

	/**
	 * Builds the core player config in two variants; both share the same five failure definitions,
	 * each tying a DivaFailure class to vocabulary keys and a numeric code.
	 */
	private ModuleDivaConfig moduleDivaConfig() {

		ModuleDivaConfig moduleDivaConfig;
		Subject<Boolean> blockTimelineSubject;

		blockTimelineSubject = new Subject<Boolean>();

		// For normal videos the layout follows fullMode as onCreate chose it, and the real modal
		// flag is passed.
		if(!isVideo360) {
			moduleDivaConfig = new ModuleDivaConfig(blockTimelineSubject,
					spoileringActionName, spoileringChaptersActionName,
					fullMode ? R.layout.d3_diva : R.layout.d3_diva_simple,
					R.id.subtitles, VideoPluginSelector.idRenderer608(),
					VideoPluginSelector.idRenderer708() ,R.id.videoView,
					R.layout.d3_alert_layout, R.layout.d3_visualcue_layout, modal,
					tablet, false, fullMode, null, configuration, false,
					new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataInvalidFormat.class,"diva_error_title",  "diva_videodata_error", "diva_error_button_ok", 5003, 0),
					new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataRequestFailed.class, "diva_error_title", "diva_videodata_error", "diva_error_button_ok", 5004, 0),
					new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataInvalidAssetState.class, "diva_error_title", "diva_videodata_error", "diva_error_button_ok", 5005, 0),
					new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoPlayerFailed.class, "diva_error_title", "diva_video_error", "diva_error_button_ok", 5006, 0),
					new ModuleDivaConfig.DivaFailureDef(DivaFailure.ServiceFailed.class, "diva_error_title", "diva_service_error", "diva_error_button_ok", 5007, 0));
		} else {
			// The 360 variant uses the simple 360 layout, 0 for the subtitles view, modal false
			// and true where the normal variant has false.
			moduleDivaConfig = new ModuleDivaConfig(blockTimelineSubject,
					spoileringActionName, spoileringChaptersActionName,
					R.layout.d3_diva_simple360, 0, VideoPluginSelector.idRenderer608(),
					VideoPluginSelector.idRenderer708(), R.id.videoView, R.layout.d3_alert_layout,
					R.layout.d3_visualcue_layout, false, tablet,
					false, fullMode, null, configuration, true,
					new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataInvalidFormat.class,"diva_error_title",  "diva_videodata_error", "diva_error_button_ok", 5003, 0),
					new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataRequestFailed.class,"diva_error_title", "diva_videodata_error", "diva_error_button_ok", 5004, 0),
					new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoDataInvalidAssetState.class, "diva_error_title", "diva_videodata_error", "diva_error_button_ok", 5005, 0),
					new ModuleDivaConfig.DivaFailureDef(DivaFailure.VideoPlayerFailed.class, "diva_error_title", "diva_video_error", "diva_error_button_ok", 5006, 0),
					new ModuleDivaConfig.DivaFailureDef(DivaFailure.ServiceFailed.class, "diva_error_title","diva_service_error", "diva_error_button_ok", 5007, 0));
		}

		return moduleDivaConfig;
	}

	/**
	 * Social sharing appears under "leftmenu.social" at the "TopRightWrap" location with two
	 * allowed share activity class names.
	 */
	private ModuleSocialConfig moduleSocialConfig() {
		return new ModuleSocialConfig(R.layout.d3_social_layout,
				"leftmenu.social", "TopRightWrap", "",
				Arrays.asList("com.twitter.android.composer.ComposerActivity"),
				Arrays.asList("com.facebook.composer.shareintent.ImplicitShareIntentHandler"));
	}

	/**
	 * Links in HTML overlays go through OpenVideoLinkCommand.
	 */
	private ModuleHtmlConfig moduleHtmlConfig() {
		return new ModuleHtmlConfig(R.layout.d3_html_layout,
				new OpenVideoLinkCommand());
	}

	private ModulePlayByPlayConfig modulePlayByPlayConfig() {

		// The action key "leftmenu.playbyplay" gets its priority and phone icon in
		// createActionMetadata.
		return new ModulePlayByPlayConfig(R.layout.d3_playbyplay_layout, tablet, "leftmenu.playbyplay",
				"TopRight", "", new OpenMulticamCommand());
	}

	private ModuleChaptersConfig moduleChaptersConfig() {
		return new ModuleChaptersConfig("chapters_collection",
				R.layout.d3_chapters_layout, "TimelineChapters", "");
	}

	private ModuleTitleConfig moduleTitleConfig() {
		return new ModuleTitleConfig(getTitleLayout(), "TopBar", "scroll");
	}

	/**
	 * Three variants: 360, phone without full mode, and tablet or full mode. Only the last gets
	 * drag and tap drawables, true flags, thumbnail, multicam and tick layouts, the multicam
	 * command and tooltip drawables.
	 */
	private ModuleTimelineConfig moduleTimelineConfig() {
		if (isVideo360) {
			return new ModuleTimelineConfig(0, 0,
					false,
					false,
					false,
					false,
					R.layout.d3_timeline_controller_360, "timeline.main",
					"timeline.overlay.main", "BottomBar", "scroll", 0,
					"timeline.thumbnails", "timeline.overlay.thumbnails",
					"Bottom", "fade", 0, "timeline.multicam",
					"timeline.multicam360", "timeline.overlay.multicam", "Bottom", "scroll", 0,
					"timeline.settings.panel", "timeline.overlay.settings.panel",
					"BottomRight", "scroll", 0, 0, null, 0, 0);

		} else {
			if(!tablet && !fullMode) {
				// The phone variant keeps the settings panel layout but passes 0 for the
				// thumbnail, multicam and tick layouts and no command.
				return new ModuleTimelineConfig(0, 0,
						false,
						false,
						false,
						false,
						R.layout.d3_timeline_controller_smartphone, "timeline.main",
						"timeline.overlay.main", "BottomBar", "scroll", 0,
						"timeline.thumbnails", "timeline.overlay.thumbnails",
						"Bottom", "fade", 0, "timeline.multicam", "timeline.multicam360",
						"timeline.overlay.multicam", "Bottom", "scroll", R.layout.d3_settings_panel_layout
						, "timeline.settings.panel", "timeline.overlay.settings.panel",
						"BottomRight", "scroll", 0,0, null, 0, 0);
			} else {

				return new ModuleTimelineConfig(R.drawable.tl_drag_element_big,
						R.drawable.tapped_zone, true,
						true, true, true, R.layout.d3_timeline_controller, "timeline.main",
						"timeline.overlay.main", "BottomBar", "scroll",
						R.layout.d3_thumbnails_layout, "timeline.thumbnails", "timeline.overlay.thumbnails",
						"Bottom", "fade", R.layout.d3_multicam_popup,
						"timeline.multicam","timeline.multicam360", "timeline.overlay.multicam", "BottomMulticam",
						"scroll", R.layout.d3_settings_panel_layout , "timeline.settings.panel", "timeline.overlay.settings.panel",
						"BottomRight", "scroll",
						R.layout.d3_ticks_number, 0, new OpenMulticamCommand(), R.drawable.tooltip_multicam,
						R.drawable.tooltip_multicam_360);
			}
		}
	}

	private ModuleAdvertisingConfig moduleAdvertisingConfig() {
		return new ModuleAdvertisingConfig(R.layout.d3_loading_ad_layout,
				R.id.d3_loading_txt);
	}

	private ModuleTagManagerConfig moduleTagManagerConfig() {
		return new ModuleTagManagerConfig(R.raw.tracking_configuration);
	}

	/**
	 * subjectBack comes from the base class and is passed unchanged to the wizard.
	 */
	private ModuleWizardConfig moduleWizardConfig() {
		return new ModuleWizardConfig(R.layout.d3_wizard_layout, "Wizard",
				"fade", subjectBack);
	}

	private ModuleAlertConfig moduleAlertConfig() {

		// Tablets use location "Alert" and phones "AlertSmartphone"; both map to the
		// scroll-from-top animation.
		if (tablet)
			return new ModuleAlertConfig(R.layout.d3_overlay_alert_layout,
					"Alert", "scroll", new OpenVideoFromAlert());
		else
			return new ModuleAlertConfig(R.layout.d3_overlay_alert_layout,
					"AlertSmartphone", "scroll", new OpenVideoFromAlert());
	}

	private ModuleEmbeddedEntitlementConfig moduleEmbeddedEntitlementConfig() {
		return new ModuleEmbeddedEntitlementConfig();
	}

	/**
	 * Maps an animation name and a screen location to in and out animations. The location strings
	 * used by the module configs, such as "TopRight", "BottomBar" and "Wizard", are registered
	 * here.
	 */
	private IViewAnimationRegistry createAnimationRegistry() {
		IViewAnimationRegistry reg;
		reg = new AnimationRegistry();

		// Fade in and out is registered as the default pair.
		reg.registerDefaultAnimation(Animations.fadeIn, Animations.fadeOut);

		reg.registerAnimation("scroll", "MiddleLeft", Animations.scrollLeftIn,
				Animations.scrollLeftOut);
		reg.registerAnimation("scroll", "TopLeft", Animations.scrollLeftIn,
				Animations.scrollLeftOut);

		reg.registerAnimation("scroll", "MiddleRight", Animations.scrollRightIn,
				Animations.scrollRightOut);
		reg.registerAnimation("scroll", "MiddleCenter",
				Animations.scrollBottomIn, Animations.scrollBottomOut);
		reg.registerAnimation("scroll", "TopRight", Animations.scrollRightIn,
				Animations.scrollRightOut);
		reg.registerAnimation("scroll", "Alert", Animations.scrollTopIn,
				Animations.scrollTopOut);
		reg.registerAnimation("scroll", "AlertSmartphone", Animations.scrollTopIn,
				Animations.scrollTopOut);

		reg.registerAnimation("fade", "MiddleLeft", Animations.fadeIn,
				Animations.fadeOut);
		reg.registerAnimation("fade", "TopLeft", Animations.fadeIn,
				Animations.fadeOut);
		reg.registerAnimation("fade", "MiddleRight", Animations.fadeIn,
				Animations.fadeOut);
		reg.registerAnimation("fade", "TopRight", Animations.fadeIn,
				Animations.fadeOut);

		// Location-only entries give the four side positions their scroll pair without naming an
		// animation.
		reg.registerAnimationForLocation("MiddleLeft", Animations.scrollLeftIn,
				Animations.scrollLeftOut);
		reg.registerAnimationForLocation("TopLeft", Animations.scrollLeftIn,
				Animations.scrollLeftOut);
		reg.registerAnimationForLocation("MiddleRight",
				Animations.scrollRightIn, Animations.scrollRightOut);
		reg.registerAnimationForLocation("TopRight", Animations.scrollRightIn,
				Animations.scrollRightOut);

		reg.registerAnimation("scroll", "BottomMulticam",
				Animations.scrollBottomIn, Animations.scrollBottomOut);
		reg.registerAnimation("scroll", "BottomBar", Animations.scrollBottomIn,
				Animations.scrollBottomOut);
		reg.registerAnimation("scroll", "TopBar", Animations.scrollTopIn,
				Animations.scrollTopOut);
		reg.registerAnimation("scroll", "BottomRight",
				Animations.scrollBottomIn, Animations.scrollBottomOut);

		reg.registerAnimation("fade", "Bottom", Animations.fadeIn,
				Animations.fadeOut);
		reg.registerAnimation("fade", "Wizard", Animations.fadeIn,
				Animations.fadeOut);
		return reg;
	}

	/**
	 * Builds the image map: a placeholder, raw "custompbp" entries from configuration into the
	 * getImagesNew map, then fixed keys into the getImages map.
	 */
	private ImageResolver createImageResolver() {
		ImageResolver imageResolver = new ImageResolver(this);

		Map<String, Integer> images = imageResolver.getImages();
		Map imagesNew = imageResolver.getImagesNew();

		imageResolver.setPlaceholder(R.drawable.comment_small);

		// The custompbp entries are copied key by key without type checks, because the second map
		// is a raw Map.
		if (configuration.configurationMap.get("custompbp") != null) {
			for (Map.Entry pairs : configuration.configurationMap
					.get("custompbp").entrySet()) {
				imagesNew.put(pairs.getKey(), pairs.getValue());
			}
		}
		// timeline
		images.put("ticktall_mini", R.layout.d3_ticks_number);
		images.put("tickshort_mini", R.drawable.small_tick);
		images.put("textTickTall", R.id.txtGame);
		images.put("tickTallResourceId", R.id.tick_tall_image);
		// big
		images.put("yellowcard_big", R.drawable.yc_big);
		images.put("redcard_big", R.drawable.rc_big);
		images.put("goal_big", R.drawable.goa_big);
		images.put("owngoal_big", R.drawable.ogo_big);
		images.put("penaltygoal_big", R.drawable.png_big);
		images.put("phasepenaltypenaltygoal_big", R.drawable.ppg_big);
		images.put("phasepenaltypenaltywrong_big", R.drawable.ppw_big);
		images.put("substitution_big", R.drawable.sb_big);
		images.put("suspension_big", R.drawable.phase_end_big);
		images.put("pause_big", R.drawable.phase_end_big);
		images.put("resume_big", R.drawable.phase_start_big);
		images.put("firsthalfstart_big", R.drawable.phase_start_big);
		images.put("firsthalfend_big", R.drawable.phase_end_big);
		images.put("secondhalfstart_big", R.drawable.phase_start_big);
		images.put("secondhalfend_big", R.drawable.phase_end_big);
		images.put("firstextratimestart_big", R.drawable.phase_start_big);
		images.put("firstextratimeend_big", R.drawable.phase_end_big);
		images.put("secondextratimestart_big", R.drawable.phase_start_big);
		images.put("secondextratimeend_big", R.drawable.phase_end_big);
		images.put("penaltystart_big", R.drawable.phase_start_big);
		images.put("penaltyend_big", R.drawable.phase_end_big);
		// mini
		images.put("com_mini", R.drawable.general);
		images.put("yellowcard_mini", R.drawable.yc_small);
		images.put("redcard_mini", R.drawable.rc_small);
		images.put("goal_mini", R.drawable.goa_small);
		images.put("owngoal_mini", R.drawable.ogo_small);
		images.put("penaltygoal_mini", R.drawable.png_small);
		images.put("phasepenaltypenaltygoal_mini", R.drawable.ppg_small);
		images.put("phasepenaltypenaltywrong_mini", R.drawable.ppw_small);
		images.put("substitution_mini", R.drawable.sb_small);
		images.put("suspension_mini", R.drawable.phase_end_small);
		images.put("pause_mini", R.drawable.phase_end_small);
		images.put("resume_mini", R.drawable.phase_start_small);
		images.put("firsthalfstart_mini", R.drawable.phase_start_small);
		images.put("firsthalfend_mini", R.drawable.phase_end_small);
		images.put("secondhalfstart_mini", R.drawable.phase_start_small);
		images.put("secondhalfend_mini", R.drawable.phase_end_small);
		images.put("firstextratimestart_mini", R.drawable.phase_start_small);
		images.put("firstextratimeend_mini", R.drawable.phase_end_small);
		images.put("secondextratimestart_mini", R.drawable.phase_start_small);
		images.put("secondextratimeend_mini", R.drawable.phase_end_small);
		images.put("penaltystart_mini", R.drawable.phase_start_small);
		images.put("penaltyend_mini", R.drawable.phase_end_small);

		return imageResolver;
	}

	/**
	 * Assigns menu priorities, with 99 as default. Video list entry i gets 40 - i, so indices 0
	 * and 2 get 40 and 38. External HTML entry i gets 70 - i on tablets and 90 - i on phones.
	 * Social gets 0. Play-by-play gets 110 on tablets and 70 on phones.
	 */
	private IActionMetadataRegistry createActionMetadata() {
		IActionMetadataRegistry actionMetadata;
		int minPriority = 0;
		actionMetadata = new ActionMetadataRegistry();
		// Also stores both lists in fields; their sizes set how many indexed keys get entries.
		videolistSettings = settings.pullList(VideolistSettings.class);
		externalHtmlSettings = settings.pullList(ExternalHtmlSettings.class);
		actionMetadata.putDefault("MenuPriority", 99);

		for (int i = 0; i < videolistSettings.size(); i++) {
			actionMetadata.put("leftmenu.videolist." + i, "MenuPriority",
					(minPriority + 40 - i));
		}
		// The earlier 0 is replaced here, so the play-by-play priority below uses 70 or 90 as its
		// base.
		minPriority = tablet ? 70 : 90;
		for (int i = 0; i < externalHtmlSettings.size(); i++) {
			actionMetadata.put("leftmenu.externalhtml." + i, "MenuPriority",
					(minPriority - i));
		}
		actionMetadata.put("leftmenu.social", "MenuPriority", 0);
		if (tablet)
			actionMetadata.put("leftmenu.playbyplay", "MenuPriority", (minPriority + 40));
		else
			actionMetadata.put("leftmenu.playbyplay", "MenuPriority", 70);

		// Phones also get menu icons: play-by-play always, video lists by behaviour; an unknown
		// behaviour gets no icon entry.
		if (!tablet) {

			actionMetadata.put("leftmenu.playbyplay", "MenuIconResource",
					R.drawable.commentary);

			for (int i = 0; i < videolistSettings.size(); i++) {

				if (videolistSettings.get(i).behavior.equalsIgnoreCase(MODAL))
					actionMetadata.put("leftmenu.videolist." + i,
							"MenuIconResource",
							R.drawable.video_list_modal);
				else if (videolistSettings.get(i).behavior.equalsIgnoreCase(SWITCH))
					actionMetadata.put("leftmenu.videolist." + i,
							"MenuIconResource",
							R.drawable.video_list_switch);
				else if(videolistSettings.get(i).behavior.equalsIgnoreCase(VIDEOS_360))
					actionMetadata.put("leftmenu.videolist." + i,
							"MenuIconResource",
							R.drawable.icon_360_clip);
				else if(videolistSettings.get(i).behavior.equalsIgnoreCase(VIDEOS_360_LIVE))
					actionMetadata.put("leftmenu.videolist." + i,
							"MenuIconResource",
							R.drawable.icon_360_live);
			}

		}

		return actionMetadata;
	}

	/**
	 * The 360 check comes first; otherwise a non-modal, non-multicam screen gets the tablet or
	 * phone title layout, and a modal or multicam one gets the minimal layout.
	 */
	private int getTitleLayout() {
		if (isVideo360)
			return R.layout.d3_title_video_360;
		else if (!modal && !multicam)
			return tablet ? R.layout.d3_title_video: R.layout.d3_title_video_smartphone;
		else
			return  R.layout.d3_title_video_minimal;

	}

	private int getMenuLayout() {
		return tablet ? R.layout.d3_menu_layout : R.layout.d3_menu_layout_smartphone;

	}
}
