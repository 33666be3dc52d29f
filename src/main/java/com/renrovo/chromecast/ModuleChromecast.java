/*
 * Wires the cast feature into the player. It registers locator and overlay-factory bindings and
 * resolves the app id from settings when the first video data arrives. It then connects the
 * manager and keeps a cast button overlay shown or hidden. The button shows only when the video
 * data has a source whose format matches a configured tag, the manager's cast stream reports true,
 * and the player is paused or playing; while cast mode is active the button is left as it is. init
 * must run before initUI, and an optional mode overlay is created when the layout setting is
 * non-zero.
 */
package com.renrovo.chromecast;

import android.content.Context;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.ImmediateThreadScheduler;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.Tuple;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.PlayerStatus;
import com.renrovo.settings.ISettingsProvider;

public class ModuleChromecast implements IModule {

	@IInjector.Inject
	ModuleChromecastConfig config;

	@IInjector.Inject
	ISettingsProvider settingsProvider;

	@IInjector.Inject
	IOverlayManager manager;

	@IInjector.Inject
	IScreenManager screenManager;

	@IInjector.Inject
	private IChromecastManager managerChromecast;

	@IInjector.Inject
	private IObservable<VideoData> videoDatas;

	@IInjector.Provides
	public static void PROVIDES(IInjector injector) {
		// Both bindings are singletons, so every lookup shares one locator and one overlay
		// factory.
		injector.bind(IModuleChromecastLocator.class).to(ModuleChromecastLocator.class).asSingleton();
		injector.bind(IOverlayManager.IOverlayFactory.class).to(OverlayChromecastFactory.class).asSingleton();
	}

	private IDisposable videoDataSubscription;

	@IInjector.Inject
	private Context context;

	@IInjector.Inject
	private IPathComposer pathComposer;

	private String appId;
	private ChromecastSettings chromecastSettings;
	private IDisposable subscriptionButtonChromecast;

	/**
	 * Set when any video data yields a matching format and never cleared, so later video data
	 * without a match logs no error.
	 */
	private boolean formatFound;

	/**
	 * Keys for the overlay and screen managers; the button key is used to create, show, hide, pin
	 * and unpin the button.
	 */
	public static final String button_name  	 = "chromecast.button";
	public static final String overlay_name  	 = "chromecast.overlay";

	private String[] resolveListVideoSourceTags(String tags) {
		// Tags are lowercased and trimmed, e.g. "HLS, Dash " gives ["hls", "dash"]; an empty
		// setting yields a single empty tag.
		String[] array = tags.toLowerCase().split(",");
		for (int i = 0; i < array.length; i++)
			array[i] = array[i].trim();
		return array;
	}

	@Override
	public void init() {
		this.chromecastSettings = this.settingsProvider.pull(ChromecastSettings.class);

		// take(1) limits the app id lookup to the first video data, so later video data never
		// changes appId.
		this.videoDataSubscription = Observables.from(this.videoDatas).take(1).subscribe(new Observer<VideoData>() {
			public void onNext(VideoData eventData) {
				ModuleChromecast.this.appId = ModuleChromecast.this.pathComposer.compose(ModuleChromecast.this.chromecastSettings.appID);
				divalogger.deliverLog (LoggingLevel.DEBUG, "The appID resolved is: " + appId, "info", "chromecast");
			}
		});

	}

	@IInjector.Inject
	private IInjector injector;

	@IInjector.Inject
	private IProductLogger divalogger;

	public void preInit() {
	}

	@Override
	public void initUI() {

        // appId is assigned only in init's video-data callback, so that callback must have run
        // before initUI is called.
        if (!appId.equals("")) {
            managerChromecast.connectChromeCast(appId, context);
            subscriptionButtonChromecast =
                Observables.from(videoDatas)
                    .select(new Func<VideoData, Boolean>() {
                        public Boolean invoke(final VideoData vd) {
                            // Tags are tried in their configured order. For each tag the video
                            // sources are scanned, and the first source whose lowercased format
                            // equals the tag is handed to the manager along with the video data.
                            // The result is true if any tag matched.
                            final Boolean found = Iterables.monoFrom(resolveListVideoSourceTags(ModuleChromecast.this.chromecastSettings.videoSourceTags))
                                    .select(new Func<String, Boolean>() {
                                        @Override
                                        public Boolean invoke(String s) {
                                            for (VideoData.VideoSource vs : vd.videosources.videosources)
                                                if (s.equals(vs.format.toLowerCase())) {
                                                    ModuleChromecast.this.managerChromecast.setFormatAvailable(vs.format, vs.uri);
                                                    ModuleChromecast.this.managerChromecast.setVideoData(vd);
                                                    formatFound = true;
                                                    return Boolean.TRUE;
                                                }

                                            return Boolean.FALSE;
                                        }
                                    })
                                    .where(new Predicate<Boolean>() {
                                        public Boolean invoke(final Boolean v) {
                                            return v;
                                        }
                                    })
                                    .firstOrDefault(Boolean.FALSE);
                            // Logged only while no video data has matched so far, because
                            // formatFound stays true after the first match.
                            if (!found && !formatFound) {
                                divalogger.deliverLog(LoggingLevel.STANDARD, "Settings file: no video platform found inside videodata: " + ModuleChromecast.this.chromecastSettings.videoSourceTags + " , disabling chromecast. Configuration section: chromeCast, parameter: videoSourceTags", "error", "chromecast");
                            }
                            return found;
                        }
                    })
                    .distinctUntilChanged()
                    .combineLatest(ModuleChromecast.this.managerChromecast.getChromecastSubject())
                    .distinctUntilChanged()
                    .combineLatest(Observables.from(managerChromecast.getDivaPlayer())
							.observeOn(ImmediateThreadScheduler.mainInstance)
                            .where(new Predicate<String>() {
                                // Only player events named "playerstatus", in any letter case,
                                // pass through, and each is replaced by the player's current
                                // status. That status is also emitted first, so the combination
                                // can fire before any event arrives.
                                public Boolean invoke(final String v) {
                                    return v.equalsIgnoreCase("playerstatus");
                                }
                            })
                            .select(new Func<String, PlayerStatus>() {
                                public PlayerStatus invoke(final String v) {
                                    return managerChromecast.getDivaPlayer().getPlayerStatus();
                                }
                            })
                            .startWith(managerChromecast.getDivaPlayer().getPlayerStatus())
                            .distinctUntilChanged()
                    ).subscribe(new Observer<Tuple.Pair<Tuple.Pair<Boolean, Boolean>, PlayerStatus>>() {
                        public void onNext(final Tuple.Pair<Tuple.Pair<Boolean, Boolean>, PlayerStatus> eventData) {

                            // The inner pair holds the format-found flag and the manager's cast
                            // flag, and the second value is the player status. Only Paused or
                            // Playing count; any other status hides the button.
                            if (eventData.getFirstValue().getFirstValue() && eventData.getFirstValue().getSecondValue() && ((eventData.getSecondValue() == PlayerStatus.Paused)||(eventData.getSecondValue() == PlayerStatus.Playing))) {
	                            if(!ModuleChromecast.this.managerChromecast.isChromecastModeActive()) {
		                            // The button is created and shown only when
		                            // overlayPinnedVisibile reports both the timeline and title
		                            // overlays, but it is pinned in either case.
		                            if (screenManager.overlayPinnedVisibile("timeline.overlay.main") && screenManager.overlayPinnedVisibile("title.overlay")) {
			                            manager
					                            .begin()
					                            .create(button_name, new OverlayChromecastConfig(config.overlayLocation, config.overlayAnimation))
					                            .show(button_name)
					                            .commit();
		                            }
		                            screenManager.pinOverlay(button_name);
	                            }
                            } else {
	                            // While cast mode is active, neither branch touches the button.
	                            if(!ModuleChromecast.this.managerChromecast.isChromecastModeActive()) {
		                            manager
				                            .begin()
				                            .create(button_name, new OverlayChromecastConfig(config.overlayLocation, config.overlayAnimation))
				                            .hide(button_name)
				                            .commit();
		                            screenManager.unpinOverlay(button_name);
	                            }
                            }
                        }
                    });
        }

		// The mode overlay is created here but not shown; a zero layout setting skips it.
		if (!(config.layoutChromecastMode == 0)){
			manager
				.begin()
				.create(overlay_name, new OverlayChromecastModeConfig(config.overlayChromecastModeLocation, config.overlayChromecastModeAnimation))
				.commit();
		}
	}

	@Override
	public void dispose() {
		// Both the video data and the button subscriptions are released here.
		if (videoDataSubscription != null){
			// Nulling each field after disposing makes a second dispose call a no-op.
			videoDataSubscription.dispose();
			videoDataSubscription = null;
		}
		if (subscriptionButtonChromecast != null){
			subscriptionButtonChromecast.dispose();
			subscriptionButtonChromecast = null;
		}

	}

}
