/*
 * Builds the play-by-play overlay. Push-engine entries of type DetailedPbp are mapped to
 * PlayByPlay items, filtered and throttled, and wrapped in one view model that every overlay from
 * this factory shares. The multicam settings are read once after injection, in created(), and
 * folded into each item's multicam flags. createOverlay builds the view model on its first call
 * and reuses it afterwards. After dispose, no new view model is built.
 */
package com.renrovo.playbyplay.overlay;

import android.content.Context;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.colors.IColorsManager;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.ioc.IInjector.Inject;
import com.renrovo.commons.ioc.IInjector.InjectCompleted;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IPushEngineProxy;
import com.renrovo.data.ImageResolver;
import com.renrovo.models.DetailedPbp;
import com.renrovo.models.GenericPbp;
import com.renrovo.models.Pbp;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.playback.interfaces.IMediaPlayerFactory;
import com.renrovo.playback.viewmodels.TransformableCollection;
import com.renrovo.playbyplay.model.PlayByPlay;
import com.renrovo.playbyplay.viewmodels.PlayByPlayViewModel;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.MulticamSettings;
import com.renrovo.settings.PushEngineSettings;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.Instant;

public class OverlayPlayByPlayFactory implements IOverlayManager.IOverlayFactory,IDisposable {

	@Inject private Context context;
	@Inject private ModuleDivaConfig divaConfig;
	@Inject private ModulePlayByPlayConfig config;
	@Inject private IMediaPlayerFactory mediaPlayerFactory;
	@Inject private ImageResolver imageResolver;
	@Inject private IVocabulary vocabulary;
	@Inject private IPushEngineProxy proxy;
	@Inject private IDivaPlayerControl<Instant> player;
	@Inject private ITimeParser timeParser;
	@Inject private IViewBinder viewBinder;
	@Inject private ISettingsProvider settingProdvider;
	@Inject private IAnalyticsEventTracker eventTracker;
	@Inject private IColorsManager colorsManager;
	
	private MulticamSettings multicamSettings;
	private PushEngineSettings pushEngineSettings;
	
	private boolean disposed;
	private PlayByPlayViewModel viewModel;
	private boolean multicamEnabled;
	private boolean multicam360Enabled;
	
	@InjectCompleted
	private void created() {
		// Runs after injection, so settingProdvider is already set; the multicam flags are
		// captured once, and later settings changes do not reach items mapped afterwards.
		multicamSettings = settingProdvider.pull(MulticamSettings.class);
		pushEngineSettings = settingProdvider.pull(PushEngineSettings.class);
		multicamEnabled = multicamSettings.enabled;
		multicam360Enabled = multicamSettings.enable360Cameras;
	}
	
	@Override
	public List<Class<?>> supportedConfigs() {
		// Declares OverlayPlayByPlayConfig as the single config type this factory handles.
		List<Class<?>> classList = new ArrayList<Class<?>>();
		classList.add(OverlayPlayByPlayConfig.class);
		return classList;
	}

	@Override
	public IOverlay createOverlay(String overlayId, OverlayConfigBase config) {
		// Builds the view model only on the first call, so all overlays show the same item stream.
		createViewModel();
		// this.config is the module config and supplies the layout id; the config parameter is
		// passed through to the overlay unchanged.
		return new OverlayPlayByPlay(config, viewBinder, context, viewModel, this.config.layoutResId);
	}

	private void createViewModel() {
		// disposed is never reset, so once the factory is disposed this method no longer builds
		// anything.
		if (!disposed && viewModel == null) {
			
			// Pipeline: each entry of the "pbpAndComType" collection is mapped to a PlayByPlay,
			// filtered by isListMarker for the current full mode, then throttled over a 50 ms
			// window on the UI thread scheduler.
			TransformableCollection<PlayByPlay> collection = TransformableCollection.from( proxy.<DetailedPbp>getCollection("pbpAndComType",DetailedPbp.class) )
					.select( playByPlayFromTimelineEntry(imageResolver, multicamEnabled, multicam360Enabled, timeParser, mediaPlayerFactory,divaConfig.fullMode,colorsManager) )
					.where( isListMarker(divaConfig.fullMode) )
					.throttle(true, 50, TimeUnit.MILLISECONDS, UiThreadScheduler.instance);
			viewModel = new PlayByPlayViewModel(imageResolver,
					player, collection, eventTracker, config.openMulticam, context, vocabulary, divaConfig.fullMode,multicamEnabled);
		}
	}
	
	/**
	 * In full mode only list-marker items pass; outside full mode every item passes. For example,
	 * fullmode false gives true for any value.
	 */
	private static Predicate<PlayByPlay> isListMarker(final boolean fullmode) {
		return new Predicate<PlayByPlay>() {

			@Override
			public Boolean invoke(PlayByPlay value) {
				return value.isListMarker() || !fullmode;
			}
			
		};
	}
	
	private static Func<DetailedPbp, PlayByPlay> playByPlayFromTimelineEntry(final ImageResolver imageResolver,
			final boolean multicamEnabled, final boolean multicam360Enabled,
			final ITimeParser timeParser, final IMediaPlayerFactory mediaPlayerFactory, final boolean fullMode,final IColorsManager colorsManager) {
		return new Func<DetailedPbp, PlayByPlay>() {
			@Override
			public PlayByPlay invoke(DetailedPbp nabuTimelineEntry) {
				
				GenericPbp body = nabuTimelineEntry.body;
				// body.Mode must be non-null. Its lowercase letters s, m and l set the three mode
				// flags passed below; for example, Mode "SM" gives true, true, false.
				String mode = body.Mode.toLowerCase();
				boolean MulticamPresent = false;
				boolean Multicam360Present = false;
				
				// Multicam counts as present when any platform code, in upper case, is among the
				// player's supported video formats; entries with a null code are skipped.
				if (null != body.VideoRefPlatforms && body.VideoRefPlatforms.size() > 0)
					for (GenericPbp.VideoRefPlatforms vrp : body.VideoRefPlatforms)
						if(vrp.P != null)
							MulticamPresent = MulticamPresent || mediaPlayerFactory.getSupportVideoFormat().contains(vrp.P.toUpperCase());
				
				// The same check as above, applied to the 360 platforms to decide if a 360
				// multicam is present.
				if (null != body.Video360Platforms && body.Video360Platforms.size() > 0)
					for (GenericPbp.Video360Platforms vrp : body.Video360Platforms)
						if(vrp.P != null)
							Multicam360Present = Multicam360Present || mediaPlayerFactory.getSupportVideoFormat().contains(vrp.P.toUpperCase());
				
				// If parseTime throws IllegalArgumentException for SeekOffset, the offset falls
				// back to 0.
				Integer offset = 0;
		        try {
		            offset = timeParser.parseTime(body.SeekOffset, true).intValue();
		        } catch (IllegalArgumentException e) {
		        	offset = 0;
		        }
					
				// The event time is TimeCode shifted by the parsed offset. Game time is set only
				// for Pbp bodies and is empty otherwise. The icon key is the lowercased Type plus
				// "_big", or just "_big" when Type is null, and the same key is passed again as
				// the last argument. A multicam flag is true only when the setting, the platform
				// check and full mode all hold, so outside full mode both flags are false.
				return new PlayByPlay(new Instant(nabuTimelineEntry.TimeCode.plus(offset).getMillis()),
							offset,
							body instanceof Pbp?((Pbp)body).GameTime:"",
							body.Text,
							mode.contains("s"), mode.contains("m"), mode.contains("l"),
							imageResolver.findImages(
									body.Type == null ? "_big" : body.Type.toLowerCase() + "_big", false),
							body.Type,
							body.Priority, 
							body.VideoRef, body.VideoRefVersion,
							multicamEnabled && MulticamPresent && fullMode, multicamEnabled && multicam360Enabled && Multicam360Present && fullMode, colorsManager.getColorViewModel(),
							body.Type == null ? "_big" : body.Type.toLowerCase() + "_big");
			}
		};
	}

	@Override
	public void dispose() {
		// Disposes the shared view model; because disposed is set afterwards, createViewModel will
		// not rebuild it.
		if (viewModel != null) {
			viewModel.dispose();
			viewModel = null;
		}
		disposed = true;
	}
}
