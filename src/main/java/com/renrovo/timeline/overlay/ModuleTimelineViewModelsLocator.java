/*
 * Builds the timeline overlay's aggregate view model and the reactive pipelines that feed it. On
 * injection completion, created() reads settings, registers value converters with the view binder
 * and puts overlay-opener actions into the action store. The first getViewModel() call builds the
 * model: push-engine play-by-play entries are filtered and mapped into home, away and both marker
 * lists, multicam markers and thumbnail entries. Phases become tick markers that are rebuilt
 * whenever playback reaches a new highest position, the timeline width changes or the start/end
 * range changes. dispose() tears down the model and the three subscriptions.
 */
package com.renrovo.timeline.overlay;

import android.content.Context;
import android.text.format.DateUtils;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.colors.IColorsManager;
import com.renrovo.commons.binding.converters.IValueConverter;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.pushengine.CollectionEvent;
import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.commons.reactive.Tuple.Pair;
import com.renrovo.core.OverlayNavigationOpenerActionItem;
import com.renrovo.core.OverlayOpenerActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IAudioModule;
import com.renrovo.core.interfaces.IClosedCaptionModule;
import com.renrovo.core.interfaces.IDataApprover;
import com.renrovo.core.interfaces.INotificationManager;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayNavigationManager;
import com.renrovo.core.interfaces.IPopoverManager;
import com.renrovo.core.interfaces.IPushEngineProxy;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.core.interfaces.IVisualCueService;
import com.renrovo.core.interfaces.IWizardManager;
import com.renrovo.data.ImageResolver;
import com.renrovo.models.DetailedPbp;
import com.renrovo.models.DetailedPhase;
import com.renrovo.models.DetailedScore;
import com.renrovo.models.EditorialPbp;
import com.renrovo.models.GenericPbp;
import com.renrovo.models.Pbp;
import com.renrovo.models.Phase;
import com.renrovo.panel.SettingsPanelViewModel;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.DivaPlayerContext;
import com.renrovo.playback.bootstrap.DefaultTimeValueResolver;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.playback.interfaces.IDivaPlayerTimeValueResolver;
import com.renrovo.playback.interfaces.IMediaPlayerFactory;
import com.renrovo.playback.viewmodels.TransformableCollection;
import com.renrovo.settings.DivaCoreSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.MulticamSettings;
import com.renrovo.settings.PushEngineSettings;
import com.renrovo.settings.WizardSettings;
import com.renrovo.timeline.drawables.TextTickTallCreator;
import com.renrovo.timeline.models.MulticamMarker;
import com.renrovo.timeline.models.TimelineMarker;
import com.renrovo.timeline.models.TimelineTapBarEntry;
import com.renrovo.timeline.viewmodels.AggregateViewModel;
import com.renrovo.timeline.viewmodels.MarkersViewModel;
import com.renrovo.timeline.viewmodels.TeamViewModel;
import com.renrovo.timeline.viewmodels.ThumbnailsViewModel;
import com.renrovo.timeline.viewmodels.TimelineViewModel;
import com.renrovo.util.DivaUtil;
import com.renrovo.videos360.ModuleVideoList360Config;
import com.renrovo.videos360.VideoList360ViewModel;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.Instant;

/**
 * Owns the lazily built AggregateViewModel and the subscriptions it starts, and releases them in
 * dispose(). Most collaborators arrive through field injection, so nothing here may be used before
 * created() has run.
 */
public class ModuleTimelineViewModelsLocator implements IModuleTimelineViewModelsLocator, IDisposable {
	/**
	 * Candidate tick spacings in minutes, tried in ascending order by calculateMinInterval;
	 * created() replaces the initial empty list.
	 */
	private List<Integer> intervals = new ArrayList<Integer>();

	@IInjector.Inject
	private Context context;

	/**
	 * Shared between the 360 video list model and the timeline model, which both receive this same
	 * subject.
	 */
	private ISubject<Boolean> updateSelectionVideo;

	@IInjector.Inject
	private ModuleDivaConfig divaConfig;

	@IInjector.Inject
	private IDivaPlayerControl<Instant> divaPlayer;

	@IInjector.Inject
	private IViewBinder viewBinder;

	@IInjector.Inject
	private IProductLogger logger;

	@IInjector.Inject
	private ModuleTimelineConfig config;

	@IInjector.Inject
	private IActionItemStore actionStore;

	@IInjector.Inject
	private IPopoverManager popoverManager;

	@IInjector.Inject
	private IOverlayManager overlayManager;

	@IInjector.Inject
	private IOverlayNavigationManager overlayNavigationManager;

	@IInjector.Inject
	private IVisualCueService visualCueService;

	@IInjector.Inject
	private IScreenManager screenManager;

	@IInjector.Inject
	private IAudioModule audioManager;

	@IInjector.Inject
	private IClosedCaptionModule closedCaptionModule;

	@IInjector.Inject
	private IWizardManager wizardManager;

	@IInjector.Inject
	private IColorsManager colorsManager;
	@IInjector.Inject
	private IInjector injector;

	@IInjector.Inject
	private IObservable<VideoData> videoData;

	@IInjector.Inject
	private IVocabulary vocabulary;

	@IInjector.Inject
	private ITimeParser timeParser;

	@IInjector.Inject
	private ISettingsProvider settingsProvider;

	@IInjector.Inject
	private IMediaPlayerFactory playerFactory;

	@IInjector.Inject
	private INotificationManager notificationManager;

	@IInjector.Inject
	private IDataApprover dataApprover;

	@IInjector.Inject
	private IAnalyticsEventTracker tracker;

	@IInjector.Inject
	private IPushEngineProxy proxy;

	@IInjector.Inject
	private IPathComposer pathComposer;

	@IInjector.Inject
	private IObservable<DivaPlayerContext<Instant>> playerContexts;

	@IInjector.Inject
	private ImageResolver imageResolver;

	/**
	 * Seek-back step in milliseconds, parsed in created() from the core settings; it falls back to
	 * 10000 when the setting cannot be parsed.
	 */
	private int seekBackMilliseconds;

	private PushEngineSettings pushEngineSettings;
	private WizardSettings wizardSettings;
	private MulticamSettings multicamSettings;
	private DivaCoreSettings divaCoreSettings;

	/**
	 * Minimum gap in dp between short ticks; created() converts it to pixels for the current
	 * display.
	 */
	private static final float MIN_INTERVAL_SHORTS_TICKS = 5;
	/**
	 * Minimum gap in dp between tall ticks; created() converts it to pixels for the current
	 * display.
	 */
	private static final float MIN_INTERVAL_TALL_TICKS = 80;

	private float minIntervalTallTickPx;
	private float minIntervalShortTickPx;

	/**
	 * Scratch list refilled on every tick update: it is cleared, each phase appends its ticks, and
	 * the result goes to refreshMarkersTicks.
	 */
	private List<TimelineMarker> tickMarkersList = new ArrayList<TimelineMarker>();

	/**
	 * Resolves an Instant against a start and an end; it positions both the markers and the ticks.
	 */
	private IDivaPlayerTimeValueResolver<Instant> timeValueResolver;

	private AggregateViewModel viewModel;

	private TimelineViewModel timelineViewModel;

	private IDisposable tickSubscription;

	private IDisposable widthTimelineSubscription;

	private IDisposable teamSubscription;

	/**
	 * Makes dispose() idempotent: a second call does nothing.
	 */
	private boolean disposed;

	

	/**
	 * Runs once the injector has set every field. Settings must be pulled before the seek interval
	 * is parsed, and the context must be set before the dp-to-pixel conversion.
	 */
	@IInjector.InjectCompleted
	@SuppressWarnings("unused")
	protected void created(){
		timeValueResolver = new DefaultTimeValueResolver();
		intervals = Arrays.asList(1, 2, 3, 4, 5, 6, 10, 12, 15, 20, 30, 45, 60, 90, 120);

		pushEngineSettings = settingsProvider.pull(PushEngineSettings.class);
		wizardSettings = settingsProvider.pull(WizardSettings.class);
		multicamSettings = settingsProvider.pull(MulticamSettings.class);
		divaCoreSettings = settingsProvider.pull(DivaCoreSettings.class);
		
		updateSelectionVideo = new Subject<Boolean>();

		int seekIntervalMilleseconds;
		try
		{
			// parseTime throws IllegalArgumentException on a malformed setting; the catch below
			// logs it and falls back to 10 seconds.
			seekIntervalMilleseconds = timeParser.parseTime(divaCoreSettings.seekBackMilliseconds, false).intValue();
		}
		catch (IllegalArgumentException e)
		{
			seekIntervalMilleseconds = 10000;
			logger.deliverLog(LoggingLevel.STANDARD,
					"Settings file: error parsing time value: '" + divaCoreSettings.seekBackMilliseconds + "'. "
							+ "Using 10 secs as default. "
							+ "Section: behaviour. "
							+ "Parameter: seekBackInterval", "error", "behaviour");
		}
		seekBackMilliseconds = seekIntervalMilleseconds;

		// Converters and action items are registered here, ahead of any getViewModel() call, so
		// bindings and actions exist before the overlay is built.
		registerConverters();
		createActionItems();

		minIntervalTallTickPx = DivaUtil.pxFromDp(context, MIN_INTERVAL_TALL_TICKS);
		minIntervalShortTickPx = DivaUtil.pxFromDp(context, MIN_INTERVAL_SHORTS_TICKS);
	}

	// region IModuleTimelineViewModelsLocator

	@Override
	public AggregateViewModel getViewModel() {
		// The model is built only on the first call; later calls return the same instance until
		// dispose() sets it to null.
		createViewModel();
		return viewModel;
	}

	// endregion

	@Override
	public void dispose() {
		// Each resource is null-checked because the tick subscription exists only when ticks are
		// configured, and the model only after getViewModel().
		if (!disposed)
		{
			if (viewModel != null)
			{
				viewModel.dispose();
				viewModel = null;
			}
			if (tickSubscription != null)
			{
				tickSubscription.dispose();
				tickSubscription = null;
			}
			if (widthTimelineSubscription != null)
			{
				widthTimelineSubscription.dispose();
				widthTimelineSubscription = null;
			}
			if (teamSubscription != null)
			{
				teamSubscription.dispose();
				teamSubscription = null;
			}
			disposed = true;
		}
	}


	// region registerConverters
	private static IValueConverter zoomToIntConverter = new IValueConverter()
	{
		@Override
		public final Object convert(Object value, Class<?> type, Object format, Locale locale)
		{
			// The value is cast to float, so the bound value must be a Float.
			return value == null ? 0 : Math.round((float) value) - 100;
		}
		@Override
		public final Object convertBack(Object value, Class<?> type, Object format, Locale locale)
		{
			return value == null ? 0f : (float)((int) value) + 100;
		}
	};

	/**
	 * Shows zoom as a multiplier: 150f becomes 1.5 and then "1.5x", and 200f becomes "2x" because
	 * the "0.#" pattern drops a zero decimal.
	 */
	private static IValueConverter zoomToPerConverter = new IValueConverter()
	{
		private DecimalFormat df = new DecimalFormat("0.#");
		@Override
		public final Object convert(Object value, Class<?> type, Object format, Locale locale)
		{
			return value == null ? 0 : df.format((float) value / 100) + "x";
		}
		@Override
		public final Object convertBack(Object value, Class<?> type, Object format, Locale locale)
		{
			return 0f;
		}
	};

	/**
	 * Formats Durations, Instants and other values for display; null shows "--".
	 */
	private static IValueConverter timeToStringConverter = new IValueConverter()
	{
		@Override
		public final Object convert(Object value, Class<?> type, Object format, Locale locale)
		{
			if (value == null) return "--";
			// Durations longer than 150 days are taken as counted from the start of year 0.
			// Subtracting the span from year 0 to 1970 turns them into epoch milliseconds, which
			// are formatted as a time of day. Shorter durations are shown as elapsed time, for
			// example 125000 ms passes 125 seconds to formatElapsedTime.
			if (value.getClass() == Duration.class) {
				return (((Duration)value).getStandardDays() > 150) ? DateFormat.getTimeInstance().format(
						new Date(((Duration)value).getMillis()
								- new Duration(new DateTime(0, 1, 1, 0, 0, 0, 0,DateTimeZone.UTC).toInstant(), new DateTime(1970, 1, 1, 0, 0, 0, 0, DateTimeZone.UTC).toInstant()).getMillis())) : DateUtils.formatElapsedTime(((Duration) value).getMillis() / 1000);
			}
			if (value.getClass() == Instant.class) return DateFormat.getDateTimeInstance().format(((Instant)value).toDate());
			return value.toString();

		}

		@Override
		public final Object convertBack(Object value, Class<?> type, Object format, Locale locale)
		{
			return null;
		}
	};

	/**
	 * Same rules as timeToStringConverter, but the Duration branches and the fallback toString
	 * branch put a "-" in front; Instants are formatted without a sign.
	 */
	private static IValueConverter negativeTimeToStringConverter = new IValueConverter()
	{
		@Override
		public final Object convert(Object value, Class<?> type, Object format, Locale locale)
		{
			if (value == null) return "--";
			if (value.getClass() == Duration.class) {
				return (((Duration)value).getStandardDays() > 150) ? "-" + DateFormat.getTimeInstance().format(
						new Date(((Duration)value).getMillis()
								- new Duration(new DateTime(0, 1, 1, 0, 0, 0, 0, DateTimeZone.UTC).toInstant(), new DateTime(1970, 1, 1, 0, 0, 0, 0, DateTimeZone.UTC).toInstant()).getMillis())) : "-" + DateUtils.formatElapsedTime(((Duration) value).getMillis() / 1000);
			}
			if (value.getClass() == Instant.class) return  DateFormat.getDateTimeInstance().format(((Instant) value).toDate());
			return "-" + value.toString();
		}

		@Override
		public final Object convertBack(Object value, Class<?> type, Object format, Locale locale)
		{
			return null;
		}
	};

	/**
	 * Like timeToStringConverter, but long Durations use a fixed HH:mm:ss pattern in UTC, so the
	 * result does not move with the device time zone.
	 */
	private static IValueConverter timeToString24hConverter = new IValueConverter()
	{
		@Override
		public final Object convert(Object value, Class<?> type, Object format, Locale locale)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			// The UTC zone matches the epoch-based Date built below; a local zone would shift the
			// hours.
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			if (value == null) return "--";
			if (value.getClass() == Duration.class) {
				return (((Duration) value).getStandardDays() > 150) ? sdf.format(
						new Date(((Duration)value).getMillis()
								- new Duration(new DateTime(0, 1, 1, 0, 0, 0, 0, DateTimeZone.UTC).toInstant(), new DateTime(1970, 1, 1, 0, 0, 0, 0, DateTimeZone.UTC).toInstant()).getMillis())) : DateUtils.formatElapsedTime(((Duration) value).getMillis() / 1000);
			}
			if (value.getClass() == Instant.class) return  DateFormat.getDateTimeInstance().format(((Instant) value).toDate());
			return value.toString();

		}

		@Override
		public final Object convertBack(Object value, Class<?> type, Object format, Locale locale)
		{
			return null;
		}
	};

	/**
	 * The 24-hour variant with a leading "-" on both Duration branches; Instants and other values
	 * get no sign.
	 */
	private static IValueConverter negativeTimeToString24hConverter = new IValueConverter()
	{
		@Override
		public final Object convert(Object value, Class<?> type, Object format, Locale locale)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			if (value == null) return "--";
			if (value.getClass() == Duration.class) {
				return (((Duration)value).getStandardDays() > 150) ? "-" + sdf.format(
						new Date(((Duration)value).getMillis()
								- new Duration(new DateTime(0, 1, 1, 0, 0, 0, 0, DateTimeZone.UTC).toInstant(), new DateTime(1970, 1, 1, 0, 0, 0, 0, DateTimeZone.UTC).toInstant()).getMillis())) : "-" + DateUtils.formatElapsedTime(((Duration) value).getMillis() / 1000);
			}
			if (value.getClass() == Instant.class) return  DateFormat.getDateTimeInstance().format(((Instant) value).toDate());
			return value.toString();
		}

		@Override
		public final Object convertBack(Object value, Class<?> type, Object format, Locale locale)
		{
			return null;
		}
	};


	/**
	 * Rounds a bound float to an int for display, for example 2.6f becomes 3; back conversion
	 * casts the int to float, and null gives 0.
	 */
	private static IValueConverter floatToIntConverter = new IValueConverter()
	{
		@Override
		public final Object convert(Object value, Class<?> type, Object format, Locale locale)
		{
			return value == null ? 0 : Math.round((float) value);
		}

		@Override
		public final Object convertBack(Object value, Class<?> type, Object format, Locale locale)
		{
			return value == null ? 0f : (float)((int) value);
		}
	};

	private void registerConverters()
	{
		viewBinder.registerConverter("FloatToInt", floatToIntConverter);
		viewBinder.registerConverter("TimeToString", timeToStringConverter);
		viewBinder.registerConverter("NegativeTimeToString", negativeTimeToStringConverter);
		viewBinder.registerConverter("TimeToString24h", timeToString24hConverter);
		viewBinder.registerConverter("NegativeTimeToString24h", negativeTimeToString24hConverter);
		viewBinder.registerConverter("ZoomToInt", zoomToIntConverter);
		viewBinder.registerConverter("ZoomToPer", zoomToPerConverter);
	}
	// endregion

	private void createActionItems() {

		if (config.layoutThumbnails != 0) {
			actionStore.put(new OverlayOpenerActionItem(config.thumbnailsActionName, "", config.thumbnailsOverlayName, "", popoverManager));
		}
		if (config.layoutTimeline != 0) {
			actionStore.put(new OverlayOpenerActionItem(config.timelineActionName, "", config.timelineActionName, "", overlayManager));
		}
		if (config.layoutMulticam != 0) {
			actionStore.put(new OverlayOpenerActionItem(config.multicamActionName, "", config.multicamOverlayName, "", popoverManager));
		}
		if (config.layoutSettingsPanel != 0) {
			actionStore.put(new OverlayNavigationOpenerActionItem(config.settingsPanelActionName, "", config.settingsPanelOverlayName, "", overlayNavigationManager, "", "", "", ""));
		}
	}

	private void createViewModel() {
		// The null check is what makes construction happen once per model lifetime.
		if (viewModel == null) {
			viewModel = new AggregateViewModel();
			viewModel.setColors(colorsManager.getColorViewModel());

			// The 360 video list is set only for 360 playback outside multicam mode.
			if (divaConfig.is360 && !divaConfig.multicam)
			{
				ModuleVideoList360Config cfg = injector.getInstance(ModuleVideoList360Config.class);

				viewModel.setVideoList(new VideoList360ViewModel(cfg.pathVideoList, pathComposer, UiThreadScheduler.instance, "", "", logger, vocabulary, tracker, cfg.commandOpenVideo, divaPlayer, cfg.videoIdFirstSelected, null, overlayManager, cfg.videoFirstSelected, updateSelectionVideo));
			}
			timelineViewModel = new TimelineViewModel(context, overlayManager, screenManager, divaPlayer, actionStore, tracker,
					visualCueService, videoData, vocabulary, seekBackMilliseconds, divaCoreSettings.chaptersEnabled, config.settingsPanelActionName, config.idListView360, vocabulary, updateSelectionVideo, divaCoreSettings.isVREnabledFor360video, !divaConfig.tablet);
			viewModel.setTimeline(timelineViewModel);
			// The wizard flag passed here is on only when wizard settings enable it and the player
			// is neither modal nor multicam.
			viewModel.setSettingsPanel(new SettingsPanelViewModel(context, vocabulary, closedCaptionModule, audioManager, wizardManager, screenManager, actionStore, config, tracker, logger, wizardSettings.enabled && !divaConfig.modal && !divaConfig.multicam, divaCoreSettings.closedCaptionSelection));

			// Push collections and marker pipelines are created only when at least one kind of
			// marker or ticks is configured.
			if ((config.homeMarkers || config.awayMarkers || config.bothMarkers || config.ticks)) {

				final IPushCollection<DetailedPbp> pbp = proxy.getCollection("pbpAndComType", DetailedPbp.class);
				// Phases with an empty Code or Duration are dropped, and each remaining phase is
				// copied into a new DetailedPhase.
				final TransformableCollection<DetailedPhase> phases =
						TransformableCollection.from(proxy.getCollection("phaseType", DetailedPhase.class))
								.where(new Predicate<DetailedPhase>() {
									@Override
									public Boolean invoke(DetailedPhase phase) {
										return !(phase.body.Code.equals("") || phase.body.Duration.equals(""));
									}
								})
								.select(new Func<DetailedPhase, DetailedPhase>() {
									@Override
									public DetailedPhase invoke(DetailedPhase phase) {
										return new DetailedPhase(phase.Id, phase.TimeCode, phase.RefBody, phase.body);
									}
								});



				// Turns each change of the start/end pair into a reset event for the entries
				// collection. Marker positions are computed from the player context, so a changed
				// range must re-deliver the entries; distinctUntilChanged keeps ordinary position
				// updates from causing resets.
				final Observable<CollectionEvent<DetailedPbp>>  resetEvent = Observables.from(playerContexts)
						.select(startStopFromPlayerContext(divaCoreSettings.trimmedChapters))
						.distinctUntilChanged()
						.select(dummyReset);

				// Base collection for every marker type: push entries whose Mode contains "t",
				// with resetEvent merged into its change stream.
				final TransformableCollection<DetailedPbp> timelineEntriesFiltered = TransformableCollection.from(pbp,
						Observables.from(pbp).merge(resetEvent))
						.where(isTimelineEntryMarker);

				// Entries with a non-empty VideoRef become multicam markers, throttled with a 50
				// ms window on the UI-thread scheduler.
				final TransformableCollection<MulticamMarker> multicamMarkersList =
						TransformableCollection.from(timelineEntriesFiltered)
								.where(isMulticam)
								.select(multicamMarkerFromTimelineEntry)
								.throttle(true, 50, TimeUnit.MILLISECONDS, UiThreadScheduler.instance);

				// Static setters: every MarkersViewModel shares the timeline width subject and the
				// multicam collection.
				MarkersViewModel.setWidthTimelineSubject(timelineViewModel.getWidthTimelineSubject());
				MarkersViewModel.setCollectionMulticam(multicamMarkersList);
				// Home markers take entries whose Opponent is "a", ignoring case.
				if (config.homeMarkers) {
					final TransformableCollection<TimelineMarker> timelineMarkers =
							TransformableCollection.from(timelineEntriesFiltered)
									.where(isTimelineEntryHome)
									.select(timelineMarkerFromTimelineEntryOld)
									.throttle(true, 50, TimeUnit.MILLISECONDS, UiThreadScheduler.instance);

					viewModel.setHomeMarkers(new MarkersViewModel(context.getResources(), timelineMarkers, null, config.resourceMulticamPopup, config.resourceMulticam360, config.commandMulticam, notificationManager, videoData, divaPlayer, actionStore, config.multicamActionName, config.multicam360ActionName, multicamSettings.enabled, multicamSettings.enable360Cameras, false, false, context, "", imageResolver, tracker));
				}

				// Away markers take entries whose Opponent is "b", ignoring case.
				if (config.awayMarkers) {
					final TransformableCollection<TimelineMarker> timelineMarkers =
							TransformableCollection.from(timelineEntriesFiltered)
									.where(isTimelineEntryAway)
									.select(timelineMarkerFromTimelineEntryOld)
									.throttle(true, 50, TimeUnit.MILLISECONDS, UiThreadScheduler.instance);

					viewModel.setAwayMarkers(new MarkersViewModel(context.getResources(), timelineMarkers, null, config.resourceMulticamPopup, config.resourceMulticam360, config.commandMulticam, notificationManager, videoData, divaPlayer, actionStore, config.multicamActionName, config.multicam360ActionName, multicamSettings.enabled, multicamSettings.enable360Cameras, false, false, context, "", imageResolver, tracker));
				}

				// Both-side markers take the remaining Pbp entries and editorial entries; they are
				// the only marker list built with the first of the two boolean flags set to true.
				if (config.bothMarkers) {
					final TransformableCollection<TimelineMarker> timelineMarkers =
							TransformableCollection.from(timelineEntriesFiltered)
									.where(isTimelineEntryBoth)
									.select(timelineMarkerFromTimelineEntryOld)
									.throttle(true, 50, TimeUnit.MILLISECONDS, UiThreadScheduler.instance);

					viewModel.setBothMarkers(new MarkersViewModel(context.getResources(), timelineMarkers, null, config.resourceMulticamPopup, config.resourceMulticam360, config.commandMulticam, notificationManager, videoData, divaPlayer, actionStore, config.multicamActionName, config.multicam360ActionName, multicamSettings.enabled, multicamSettings.enable360Cameras, true, false, context, "", imageResolver, tracker));
				}

				// Thumbnails are built from every filtered entry, with no side filter, whenever
				// any marker list is enabled.
				if (config.awayMarkers || config.bothMarkers || config.homeMarkers) {
					final TransformableCollection<TimelineTapBarEntry> timelineTapBarEntryList =
							TransformableCollection.from(timelineEntriesFiltered)
									.select(timelineTapBarFromTimelineEntry);

					viewModel.setThumbnails(new ThumbnailsViewModel(imageResolver, context.getResources(), divaPlayer, timelineTapBarEntryList, actionStore, tracker, config.thumbnailsActionName, config.areaDrawable, divaConfig.tablet, divaConfig.fullMode, config.commandMulticam));
				}

				if (config.ticks) {
					// This instance gets no marker collection and has its tick flag set; it
					// receives ticks only through refreshMarkersTicks.
					final MarkersViewModel ticksMarkersViewModel = new MarkersViewModel(context.getResources(), null, null, config.resourceMulticamPopup, config.resourceMulticam360, config.commandMulticam, notificationManager, videoData, divaPlayer, actionStore, config.multicamActionName, config.multicam360ActionName, multicamSettings.enabled, multicamSettings.enable360Cameras, false, true, context, colorsManager.getColorViewModel().getControlbarTimelineFg(), imageResolver, tracker);
					final IPushCollection<DetailedPhase> phasesCollection = TransformableCollection.from(phases)
							.throttle(true, 50, TimeUnit.MILLISECONDS, ThreadPoolScheduler.instance);

					// Emits the current position only when it is a new maximum for the current
					// video start, so ticks grow as playback advances and are not rebuilt when the
					// user seeks backward.
					final Observable<Instant> playContext = Observables.from(playerContexts)
							.select(currentPosition)
							.where(isPeakInstant())
							.select(new Func<Pair<Instant, Instant>, Instant>() {
								@Override
								public Instant invoke(Pair<Instant, Instant> from) {
									return from.getSecondValue();
								}
							});
					// Combines the first context with a positive video duration, the peak
					// position, the timeline width, phase changes and distinct start/end pairs. No
					// tick is drawn until each source has emitted at least once; after that, any
					// of them firing rebuilds every tick.
					tickSubscription =
							Observables.from(playerContexts)
									.where(durationIsValid)
									.take(1).combineLatest(playContext)
									.combineLatest(Observables.asObservable(timelineViewModel.getWidthTimelineSubject()))
									.combineLatest(TransformableCollection.fromChanges(phasesCollection))
									.combineLatest(Observables.from(playerContexts)
											.select(new Func<DivaPlayerContext<Instant>, Object>() {
												@Override
												public Object invoke(DivaPlayerContext<Instant> context) {
													return new Pair<Instant, Instant>(context.getStartPosition(), context.getEndPosition());
												}
											}).distinctUntilChanged()
									)
									.subscribe(new Observer<Pair<Pair<Pair<Pair<DivaPlayerContext<Instant>, Instant>, Integer>, CollectionEvent<DetailedPhase>>, Object>>() {
										public void onNext(final Pair<Pair<Pair<Pair<DivaPlayerContext<Instant>, Instant>, Integer>, CollectionEvent<DetailedPhase>>, Object> from) {
											// Clearing first keeps ticks from accumulating across
											// updates, because each phase appends to the shared
											// list.
											tickMarkersList.clear();

											for (final DetailedPhase t : Iterables.monoFrom(phasesCollection).toList()) {
												// The nested pair is unwrapped down to the second
												// value of the innermost pair, the peak Instant from
												// playContext, which limits how far ticks are drawn.
												recreateCollectionFromItem(t, from.getFirstValue().getFirstValue().getFirstValue().getSecondValue());
											}

											ticksMarkersViewModel.refreshMarkersTicks(tickMarkersList);
										}
									});

					viewModel.setTicks(ticksMarkersViewModel);
				}

			}


			// The team model is created each time the data approver emits true. takeUntil ends the
			// subscription at the first false, so a later true has no effect.
			teamSubscription = Observables.from(dataApprover).takeUntil(untilIsFalse).where(isTrue).subscribe(new Observer<Boolean>() {

				@Override
				public void onNext(Boolean value) {
					viewModel.setTeam(new TeamViewModel(divaPlayer, proxy.getCollection("scoreType", DetailedScore.class)));
				}
			});
		}
	}

	// region Ticks
	private int calculateMinInterval(float minPx, int intervalPresent, Instant max) {
		double videoDurationMins = (double)max.getMillis() / 60000;
		// Pixels per minute. A zero width makes every check fail and gives 0, while a zero
		// duration makes this infinite, so the first qualifying interval is chosen.
		double widthMins = getWidthTimeline() / videoDurationMins;
		for (int interval : intervals) {
			if (intervalPresent % interval == 0) {
				if (minPx < interval * widthMins) return interval * 60 * 1000;
			}
		}
		return 0;
	}

	/**
	 * End of the visible timeline. A live stream whose video end has not passed the end position
	 * gets 1/20 of the start-to-expected-end span added. For example, with start at 0 and expected
	 * end at 60 minutes, the end becomes 63 minutes.
	 */
	private Instant getDurationVisual()
	{
		DivaPlayerContext<Instant> c = divaPlayer.getPlayerContext();
		boolean isLiveExtended = divaPlayer.isLive() && c.getVideoEndPosition().getMillis() <= c.getEndPosition().getMillis();
		long millisLiveBuffer = (c.getExpectedEnd().getMillis() - c.getStartPosition().getMillis()) / 20;
		return isLiveExtended ? c.getExpectedEnd().plus(millisLiveBuffer) : c.getExpectedEnd();
	}

	private int getWidthTimeline() {
		return timelineViewModel.getContainerWidth().intValue();
	}

	/**
	 * Appends one tick per short interval from the phase start to start plus Duration, stopping
	 * before currentPeak. Ticks before the player start position are skipped, but they still count
	 * toward spacing and labels.
	 */
	private void recreateCollectionFromItem(DetailedPhase t, Instant currentPeak) {
		final DivaPlayerContext<Instant> c = divaPlayer.getPlayerContext();
		long startTime = t.TimeCode.getMillis();
		int duration = 0;

		try
		{
			duration = timeParser.parseTime(t.body.Duration, false).intValue();
		}
		catch (IllegalArgumentException e)
		{
			// A phase whose Duration cannot be parsed contributes no ticks.
			return;
		}

		long endTime = startTime + duration;
		int sPresence = 0;
		// The tall interval is chosen first; the short interval must divide it.
		int minIntervalTall = calculateMinInterval(minIntervalTallTickPx, 0, getDurationVisual().minus(c.getStartPosition().getMillis()));
		int minIntervalShort = calculateMinInterval(minIntervalShortTickPx, minIntervalTall, getDurationVisual().minus(c.getStartPosition().getMillis()));

		int sMin;
		try {
			// StartGameTime labels the ticks; if it is not an integer, sMin stays -1 and every
			// label is empty.
			sMin = Integer.parseInt(t.body.StartGameTime);
		} catch (NumberFormatException e) {
			sMin = -1;
		}

		// a VOD that starts spoiled draws ticks up to the end, otherwise the loop condition would never be satisfied
		boolean spoiledVideo = divaCoreSettings.vodVideoStartsSpoiled && !divaPlayer.isLive();
		if (spoiledVideo)
			currentPeak = c.getEndPosition();

		while (startTime <= endTime && startTime < currentPeak.getMillis()) {
			if (startTime >= c.getStartPosition().getMillis()) {
				Phase phase = new Phase();
				phase.Mode = "T";
				TextTickTallCreator tickCreator;
				boolean isTall;
				// the first tick and every tick aligned to the tall interval is tall
				if (sPresence != 0 && (minIntervalTall == 0 || (sPresence * minIntervalShort % minIntervalTall != 0))) {
					phase.Type = "tickShort";
					tickCreator = null;
					isTall = false;
				} else {
					phase.Type = "tickTall";
					tickCreator = new TextTickTallCreator(imageResolver,
							colorsManager.getColorViewModel().getControlbarTimelineFg());
					isTall = true;
				}
				// The tick type is lowercased to build the image key, for example "tickTall"
				// becomes "ticktall_mini".
				DetailedPhase dp = new DetailedPhase("", new DateTime(startTime), t.RefBody, phase);

				float timeEntry = timeValueResolver.getValueFromTime(new Instant(dp.TimeCode.getMillis()), c.getStartPosition(), getDurationVisual(), 0, 1);
				TimelineMarker timelineMarkerNew = new TimelineMarker(timeEntry, imageResolver.findImages(dp.body.Type.toLowerCase() + "_mini", true), sMin == -1 ? "" : String.valueOf(sMin), isTall, tickCreator, dp.body.Type.toLowerCase() + "_mini");

                tickMarkersList.add(timelineMarkerNew);
			}

			// A zero short interval would never advance startTime, so only the first tick is
			// drawn.
			if (minIntervalShort == 0) {
				break;
			}
			startTime += minIntervalShort;
			// The label advances in whole minutes of the step, for example by 1 for a 60000 ms
			// step, and stays -1 when there was no start game time.
			sMin = sMin != -1 ? sMin + minIntervalShort / 60 / 1000 : sMin;
			sPresence++;
		}
	}
	//endregion


	// region static predicate, func, etc

	private Func<DetailedPbp, Iterable<TimelineMarker>> timelineMarkerFromTimelineEntry = new Func<DetailedPbp, Iterable<TimelineMarker>>() {

		// Computes the visual end the same way as getDurationVisual and resolves the entry time,
		// then returns an empty list.
		@Override
		public Iterable<TimelineMarker> invoke(final DetailedPbp o) {
			final DivaPlayerContext<Instant> c = divaPlayer.getPlayerContext();
			boolean isLiveExtended = divaPlayer.isLive() && c.getVideoEndPosition().getMillis() <= c.getEndPosition().getMillis();
			long millisLiveBuffer = (c.getExpectedEnd().getMillis() - c.getStartPosition().getMillis()) / 20;
			Instant visualEnd = isLiveExtended ? c.getExpectedEnd().plus(millisLiveBuffer) : c.getExpectedEnd();

			timeValueResolver.getValueFromTime(new Instant(o.TimeCode.getMillis()), c.getStartPosition(), visualEnd, 0, 1);
			return new ArrayList<TimelineMarker>();
		}
	};


	private Func<DetailedPbp, TimelineMarker> timelineMarkerFromTimelineEntryOld  = new Func<DetailedPbp, TimelineMarker>() {

		// Places a marker by resolving its TimeCode against the player start and the visual end. A
		// null Type gives the image key "_mini" and an empty name; otherwise the key is the
		// lowercased Type plus "_mini".
		@Override
		public TimelineMarker invoke(final DetailedPbp o) {
			final DivaPlayerContext<Instant> c = divaPlayer.getPlayerContext();
			boolean isLiveExtended = divaPlayer.isLive() && c.getVideoEndPosition().getMillis() <= c.getEndPosition().getMillis();
			long millisLiveBuffer = (c.getExpectedEnd().getMillis() - c.getStartPosition().getMillis()) / 20;
			Instant visualEnd = isLiveExtended ? c.getExpectedEnd().plus(millisLiveBuffer) : c.getExpectedEnd();

			float timeEntry = timeValueResolver.getValueFromTime(new Instant(o.TimeCode.getMillis()), c.getStartPosition(), visualEnd, 0, 1);
			return  new TimelineMarker(timeEntry, imageResolver.findImages(o.body.Type == null ? "_mini" : o.body.Type.toLowerCase() + "_mini", true), "", false, null, o.body.Type == null ? "" : o.body.Type.toLowerCase() + "_mini");

		}
	};

	private Func<DetailedPbp, MulticamMarker> multicamMarkerFromTimelineEntry = new Func<DetailedPbp, MulticamMarker>() {
		@Override
		public MulticamMarker invoke(final DetailedPbp pbp)
		{
			// A camera counts as available when any platform's P, uppercased, is among the player
			// factory's supported formats.
			boolean available2dCamera=false;
			boolean available360Camera=false;
			final DivaPlayerContext<Instant> c = divaPlayer.getPlayerContext();
			if (pbp.body.VideoRefPlatforms!=null && pbp.body.VideoRefPlatforms.size()>0) {
				for (GenericPbp.VideoRefPlatforms videoRefPlatforms : pbp.body.VideoRefPlatforms) {
					available2dCamera = (videoRefPlatforms.P!=null && playerFactory.getSupportVideoFormat().contains(videoRefPlatforms.P.toUpperCase())) || available2dCamera;
				}
			}
			if (pbp.body.Video360Platforms!=null && pbp.body.Video360Platforms.size()>0) {
				for (GenericPbp.Video360Platforms video360Platforms : pbp.body.Video360Platforms) {
					available360Camera = (video360Platforms.P!=null && playerFactory.getSupportVideoFormat().contains(video360Platforms.P.toUpperCase())) || available360Camera;
				}
			}

			boolean isLiveExtended = divaPlayer.isLive() && c.getVideoEndPosition().getMillis() <= c.getEndPosition().getMillis();
			long millisLiveBuffer = (c.getExpectedEnd().getMillis() - c.getStartPosition().getMillis()) / 20;
			Instant visualEnd = isLiveExtended ? c.getExpectedEnd().plus(millisLiveBuffer) : c.getExpectedEnd();

			float timeEntry = timeValueResolver.getValueFromTime(new Instant(pbp.TimeCode.getMillis()), c.getStartPosition(), visualEnd, 0, 1);
			// 2D multicam needs multicam enabled, a supported 2D platform and full mode; 360 also
			// needs 360 cameras enabled. Type is lowercased with no null check.
			MulticamMarker multicamEntry = new MulticamMarker(timeEntry, pbp.body.VideoRef, pbp.body.VideoRefVersion, multicamSettings.enabled && available2dCamera && divaConfig.fullMode, multicamSettings.enabled && multicamSettings.enable360Cameras && available360Camera && divaConfig.fullMode, pbp.TimeCode, pbp.Id, pbp.body.Type.toLowerCase());
			return multicamEntry;
		}
	};


	private Func<DetailedPbp, TimelineTapBarEntry> timelineTapBarFromTimelineEntry = new Func<DetailedPbp, TimelineTapBarEntry>() {
		@Override
		public TimelineTapBarEntry invoke(final DetailedPbp pbp)
		{
			// Same platform check as the multicam marker, used for the tap-bar entry's camera
			// flags.
			boolean available2dCamera=false;
			boolean available360Camera=false;
			if (pbp.body.VideoRefPlatforms!=null && pbp.body.VideoRefPlatforms.size()>0) {
				for (GenericPbp.VideoRefPlatforms videoRefPlatforms : pbp.body.VideoRefPlatforms) {
					available2dCamera = (videoRefPlatforms.P!=null && playerFactory.getSupportVideoFormat().contains(videoRefPlatforms.P.toUpperCase())) || available2dCamera;
				}
			}
			if (pbp.body.Video360Platforms!=null && pbp.body.Video360Platforms.size()>0) {
				for (GenericPbp.Video360Platforms video360Platforms : pbp.body.Video360Platforms) {
					available360Camera = (video360Platforms.P!=null && playerFactory.getSupportVideoFormat().contains(video360Platforms.P.toUpperCase())) || available360Camera;
				}
			}


			int offset = 0;
			// SeekOffset is parsed with the second argument true; if parsing fails the offset
			// stays 0, so the entry's instant is simply its TimeCode.
			try { offset = timeParser.parseTime(pbp.body.SeekOffset,true).intValue(); } catch (IllegalArgumentException e) { }

			// GameTime exists only on Pbp bodies; other bodies get an empty string. The last
			// boolean is set when Mode contains "s", ignoring case.
			TimelineTapBarEntry tapBarEntry = new TimelineTapBarEntry(pbp.body.Text, offset, pbp.body instanceof Pbp ? ((Pbp)pbp.body).GameTime : "",
					new Instant(pbp.TimeCode.plus(offset).getMillis()), imageResolver.findImages(pbp.body.Type == null ? "_big" : pbp.body.Type.toLowerCase() + "_big", false), pbp.body.Type, pbp.body.VideoRef, pbp.body.VideoRefVersion,
					multicamSettings.enabled && available2dCamera && divaConfig.fullMode, multicamSettings.enabled && multicamSettings.enable360Cameras && available360Camera && divaConfig.fullMode, pbp.body.Mode.toLowerCase().contains("s"), vocabulary, colorsManager.getColorViewModel(), pbp.body.Type == null ? "_big" : pbp.body.Type.toLowerCase() + "_big");
			return tapBarEntry;
		}
	};


	private Predicate<DetailedPbp> isTimelineEntryMarker = new Predicate<DetailedPbp>() {

		@Override
		public Boolean invoke(DetailedPbp o) {
			// Mode is lowercased, so "T" and "t" both qualify; a null body or Mode is not checked.
			return o != null && o.body.Mode.toLowerCase().contains("t");
		}
	};

	private Predicate<DetailedPbp> isTimelineEntryHome = new Predicate<DetailedPbp>() {
		@Override
		public Boolean invoke(DetailedPbp pbp) {
			return pbp != null && pbp.body instanceof Pbp && "a".equalsIgnoreCase(((Pbp)pbp.body).Opponent);
		}
	};

	private Predicate<DetailedPbp> isTimelineEntryAway = new Predicate<DetailedPbp>() {
		@Override
		public Boolean invoke(DetailedPbp pbp) {
			return pbp != null && pbp.body instanceof Pbp && "b".equalsIgnoreCase(((Pbp)pbp.body).Opponent);

		}
	};

	private Predicate<DetailedPbp> isTimelineEntryBoth = new Predicate<DetailedPbp>() {
		@Override
		public Boolean invoke(DetailedPbp pbp) {
			// Matches Pbp entries whose Opponent is null, empty or neither "a" nor "b", and every
			// EditorialPbp entry, so home, away and both together cover every Pbp.
			return pbp != null && ((pbp.body instanceof Pbp && (((Pbp)pbp.body).Opponent==null || ((Pbp)pbp.body).Opponent.equals("") || (!((Pbp)pbp.body).Opponent.equalsIgnoreCase("a") && !((Pbp)pbp.body).Opponent.equalsIgnoreCase("b")) ))
				|| pbp.body instanceof EditorialPbp) ;
		}
	};

	private Predicate<DetailedPbp> isMulticam = new Predicate<DetailedPbp>() {
		@Override
		public Boolean invoke(DetailedPbp pbp) {
			// Only entries with a non-empty VideoRef become multicam markers.
			return pbp != null && !(pbp.body.VideoRef == null || pbp.body.VideoRef.equals(""));
		}
	};

	/**
	 * Orders contexts by the length of their start-to-end span; the difference is cast to int.
	 */
	private Comparator<DivaPlayerContext<Instant>> durationFromPlayerContext = new Comparator<DivaPlayerContext<Instant>>() {
		@Override public int compare(DivaPlayerContext<Instant> x, DivaPlayerContext<Instant> y) {
			return (int) (x.getEndPosition().getMillis() - x.getStartPosition().getMillis() - (y.getEndPosition().getMillis() - y.getStartPosition().getMillis()));
		}
	};

	/**
	 * Used with takeUntil, so the team subscription ends on the first false.
	 */
	private Predicate<Boolean> untilIsFalse = new Predicate<Boolean>() {
		@Override
		public Boolean invoke(Boolean arg) {
			return !arg;
		}
	};

	private Predicate<Boolean> isTrue = new Predicate<Boolean>() {
		@Override
		public Boolean invoke(Boolean arg) {
			return arg;
		}
	};

	/**
	 * Ignores its input and always yields a reset event; resetEvent uses it to turn range changes
	 * into resets.
	 */
	private static Func<Pair<Instant, Instant>, CollectionEvent<DetailedPbp>> dummyReset =
			new Func<Pair<Instant, Instant>, CollectionEvent<DetailedPbp>>() {
				@Override public CollectionEvent<DetailedPbp> invoke(Pair<Instant, Instant> startStop) {
					return CollectionEvent.<DetailedPbp>reset();
				}
			};

	private static Func<Pair<Instant, Instant>, CollectionEvent<DetailedPhase>> dummyResetPhase =
			new Func<Pair<Instant, Instant>, CollectionEvent<DetailedPhase>>() {
				@Override public CollectionEvent<DetailedPhase> invoke(Pair<Instant, Instant> startStop) {
					return CollectionEvent.<DetailedPhase>reset();
				}
			};


	/**
	 * Pairs the video start with the current position so isPeakInstant can reset its maximum when
	 * the video start changes.
	 */
	private static Func<DivaPlayerContext<Instant>, Pair<Instant, Instant>> currentPosition =
			new Func<DivaPlayerContext<Instant>, Pair<Instant, Instant>>() {
				@Override public Pair<Instant, Instant> invoke(DivaPlayerContext<Instant> c) {
					return new Pair<Instant, Instant>(c.getVideoStartPosition(), c.getCurrentPosition());
				}
			};

	/**
	 * Passes only contexts whose video end is after the video start, so ticks are not computed
	 * before the duration is known.
	 */
	private static Predicate<DivaPlayerContext<Instant>> durationIsValid =
			new Predicate<DivaPlayerContext<Instant>>() {
				@Override public Boolean invoke(DivaPlayerContext<Instant> c) {
					return c.getVideoEndPosition().minus(c.getVideoStartPosition().getMillis()).getMillis() > 0;
				}
			};


	/**
	 * With trimmed chapters the range starts at the player start position, otherwise at the video
	 * start. Either way, a change in the pair triggers a marker reset.
	 */
	private static Func<DivaPlayerContext<Instant>, Pair<Instant, Instant>> startStopFromPlayerContext(final boolean chaptersTrimmed) {
		return new Func<DivaPlayerContext<Instant>, Pair<Instant, Instant>>() {
			@Override
			public final Pair<Instant, Instant> invoke(DivaPlayerContext<Instant> c) {
				return chaptersTrimmed ? new Pair<Instant, Instant>(c.getStartPosition(), c.getEndPosition())
						: new Pair<Instant, Instant>(c.getVideoStartPosition(), c.getEndPosition());
			}
		};
	}


	// true only when the position passes the highest one seen so far for the same start
	private static Predicate<Pair<Instant, Instant>> isPeakInstant() {
		return new Predicate<Pair<Instant, Instant>>() {
			private Instant currentMax = new Instant(Long.MIN_VALUE);
			private Instant currentStart = new Instant(Long.MIN_VALUE);
			@Override public Boolean invoke(Pair<Instant, Instant> playback) {
				// The first pair never matches the initial Long.MIN_VALUE start and only records
				// the start and position, so it returns false. For example, with start S: (S,10)
				// gives false, (S,12) gives true, (S,11) gives false, and (S2,5) resets the state
				// and gives false.
				if ((playback.getFirstValue()).getMillis() == currentStart.getMillis()) {
					currentStart = playback.getFirstValue();
					if (playback.getSecondValue().isAfter(currentMax)) {
						currentMax = playback.getSecondValue();
						return true;
					}
				} else {
					currentMax = playback.getSecondValue();
					currentStart = playback.getFirstValue();
				}
				return false;
			}
		};
	}


	//endregion
}
