/*
 * Plays pre-, mid- and postroll video ads around a player and reports their progress through two
 * observables. Timing settings are parsed once after injection. A subscription on the player's
 * context notifications then runs on a thread pool, and on each notification it compares the
 * playback position with a pushed collection of midroll entries to schedule a preload or a start.
 * Each ad is set up on the UI thread while the requesting thread blocks on a zero-permit
 * semaphore, until the ad's completion callback or a run that plays nothing releases it. Boolean
 * flags shared across these threads record what has been requested, preloaded and started, and a
 * wall-clock blackout spaces out successive midrolls.
 */
package com.renrovo.advertising;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.core.DataApprover;
import com.renrovo.core.interfaces.IPushEngineProxy;
import com.renrovo.core.interfaces.IVisualCueService;
import com.renrovo.data.MidRollEntry;
import com.renrovo.playback.DivaPlayerContext;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.settings.AdvertisingSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.PushEngineSettings;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;

public class AdvertisingManager implements IAdvertisingManager, IPlayerMuter, IDisposable
{
// required resources
	@IInjector.Inject(optional = true)
	private IVideoAdvertising videoAdvertising;

	@IInjector.Inject
	private IAdvertisingIdentifierProvider advertisingIdentifierProvider;

	@IInjector.Inject
	private IDivaPlayerControl<Instant> divaPlayer;

	@IInjector.Inject
	private IDivaPlayerControl<Instant> divaPlayerControl;

	@IInjector.Inject
	private IVisualCueService visualCueService;

	@IInjector.Inject
	private ITimeParser timeParser;

	@IInjector.Inject
	private ISettingsProvider settingsProvider;

	@IInjector.Inject
	private DataApprover dataApprover;

	@IInjector.Inject
	private IPushEngineProxy pushEngineProxy;

	@IInjector.Inject
	private IProductLogger divaLogger;

	// Configuration fields
	private AdvertisingSettings advertisingSettings;
	private PushEngineSettings pushEngineSettings;

	// Controllers
	private boolean midrollPreloaded;
	/**
	 * Set when a start is scheduled and cleared on completion or when no ad is found; while it is
	 * set, polling does not look for another start.
	 */
	private boolean midrollStarted;
	/**
	 * One-shot request read by the scheduled run in startMidroll, which clears it when it acts on
	 * it.
	 */
	private boolean midrollNeedPreload;
	private boolean midrollNeedStart;
	/**
	 * Captured by startPreroll and passed to the midroll and postroll lookups.
	 */
	private VideoData vd;
	/**
	 * Guards that make preroll and postroll run at most once per instance.
	 */
	private boolean prerollDone;
	private boolean postRollDone;
	/**
	 * Created with zero permits in created(), so each busy() waits for exactly one free().
	 */
	private Semaphore sem;
	/**
	 * Emits true just before a midroll starts and false when it completes.
	 */
	private ISubject<Boolean> midrollShown;
	/**
	 * Emits true while a preroll plays and false on completion, but only when the isBackButton
	 * setting is false.
	 */
	private ISubject<Boolean> prerollInProgress;
	/**
	 * TemplateType of the last matched midroll entry, set before scheduling and read by
	 * startMidroll to select the ad attributes; empty until the first match.
	 */
	private String templateMidrollKey = "";
	/**
	 * Poll timestamp recorded when a midroll completes; starts wait until midrollBlackout ms of
	 * wall-clock time have passed beyond it, and while it is zero the first start is not held
	 * back.
	 */
	private long lastMinutes;
	/**
	 * Wall-clock time of the latest context notification.
	 */
	private long timeStamp;
	private boolean isBackButton;

	// Settings
	private int midrollValidity;
	private int preloadMidrollTime;
	private int midrollBlackout; // this is also known as "midrollAdSafeTime" in settings file

	/**
	 * Pushed midroll entries, each with a TimeCode and a TemplateType.
	 */
	private IPushCollection<MidRollEntry> collectionMidrolls;

	private IDisposable collectionSubscription;
	/**
	 * Ad kind keys passed to init, preload and start.
	 */
	private static final String PREROLL = "pre";
	private static final String POSTROLL = "pos";
	public static final String MIDROLL = "mid";

	private AnimateRunnable fadeRunnable;

	/**
	 * When live and fewer than this many ms from the video end, the start window widens by
	 * midrollValidity.
	 */
	private static final int LIVE_TOLERANCE = 20000;
	private static final int MIDROLL_VALIDITY_DEFAULT = 10000;
	private static final int MIDROLL_PRELOAD_DEFAULT = 5000;

	@IInjector.InjectCompleted
	protected void created()
	{
		// Fair, so blocked threads take released permits in arrival order.
		sem = new Semaphore(0, true);

		midrollShown = new Subject<Boolean>();
		prerollInProgress = new ReplaySubject<Boolean>(1);

		advertisingSettings = settingsProvider.pull(AdvertisingSettings.class);
		pushEngineSettings = settingsProvider.pull(PushEngineSettings.class);

		// parse settings
		try
		{
			// A value that fails to parse falls back to a default and is logged; here the fallback
			// is 0, so midrolls may follow each other with no gap.
			midrollBlackout = timeParser.parseTime(advertisingSettings.midrollAdSafeTime, false).intValue();
		}
		catch (IllegalArgumentException e)
		{
			midrollBlackout = 0;
			divaLogger.deliverLog(LoggingLevel.STANDARD, "Midroll AD Safe Time: Error parsing time value: '" + advertisingSettings.midrollAdSafeTime + "'. Using 0 secs as default. Section: advertisement, Parameter: midrollAdSafeTime", "error", "advertisement");
		}

		try
		{
			midrollValidity = timeParser.parseTime(advertisingSettings.midrollValidity, false).intValue();
		}
		catch (IllegalArgumentException e)
		{
			midrollValidity = MIDROLL_VALIDITY_DEFAULT;
			divaLogger.deliverLog(LoggingLevel.STANDARD, "Midroll validity: Error parsing time value: '" + advertisingSettings.midrollValidity + "'. Using 10 secs as default. Section: advertisement, Parameter: midrollValidity", "error", "advertisement");
		}

		try
		{
			preloadMidrollTime = timeParser.parseTime(advertisingSettings.midrollPreloadTime, false).intValue();
		}
		catch (IllegalArgumentException e)
		{
			preloadMidrollTime = MIDROLL_PRELOAD_DEFAULT;
			divaLogger.deliverLog(LoggingLevel.STANDARD, "Settings file: Value wrong '" + advertisingSettings.midrollPreloadTime + "'. Using 5 secs as default. Configuration section: advertisement, parameter: midrollPreloadTime", "error", "advertisement");
		}

		// push engines
		collectionMidrolls = pushEngineProxy.getCollection("Midroll", MidRollEntry.class);

		// Begins polling only after every field it reads has been set above.
		pollMidrolls();

		// A forward run hides the player at its first tick and lowers the volume from 1 to 0 over
		// 1000 ms in 50 ms ticks; a reverse run raises it from 0 to 1 and shows the player at the
		// end. At 400 ms into a forward run the volume is 1 - 0.4 = 0.6.
		fadeRunnable = new AnimateRunnable(1000, 50)
		{
			@Override
			public void onStart()
			{
				if (!isReverse()) divaPlayer.setVisible(false);
				divaPlayer.setVolume(isReverse() ? 0f : 1f);
			}
			@Override
			public void onEnd()
			{
				if (isReverse()) divaPlayer.setVisible(true);
				divaPlayer.setVolume(isReverse() ? 1f : 0f);
			}
			@Override
			public void onAnimate(float ratio)
			{
				divaPlayer.setVolume(isReverse() ? ratio : 1f - ratio);
			}
		};

	}

	@Override
	public void startPreroll(VideoData vd)
	{
		if (this.videoAdvertising == null)
		{
			return;
		}

		this.vd = vd;

		if (!prerollDone)
		{
			// The guard is set before the lookup, so an empty attribute list still uses up the
			// preroll.
			prerollDone = true;
			List attributes = advertisingIdentifierProvider.getPrerolls(vd);
			// Read on the calling thread and captured for the UI runnable.
			final String adID = advertisingIdentifierProvider.getID(), adName = advertisingIdentifierProvider.getName(), lang = advertisingIdentifierProvider.getLang();

			if (attributes.size() == 0)
			{
				return;
			}

			if (advertisingSettings.isBackButton == false)
				prerollInProgress.onNext(true);

			UiThreadScheduler.instance.schedule(new Runnable()
			{
				@Override
				public void run()
				{
					// The completion callback releases the semaphore that busy() below waits on;
					// without that release the caller would stay blocked.
					videoAdvertising.init(PREROLL, AdvertisingManager.this, new IVideoAdvertising.OnVideoAdvertisingComplete()
					{

						@Override
						public void onAdvertisingComplete()
						{
						  free();
						  if (advertisingSettings.isBackButton == false)
							  prerollInProgress.onNext(false);
						}
					});

					videoAdvertising.startWithParameters(PREROLL, adID, adName, lang, attributes);
				}
			});

			// Waits until the preroll completion callback calls free().
			busy();
		}
	}

	@Override
	public void startMidroll()
	{
		if (this.videoAdvertising == null)
		{
			// Clearing both flags lets a later poll retry the lookup.
			midrollStarted = false;
			midrollPreloaded = false;
			return;
		}

		List attributes = advertisingIdentifierProvider.getMidrolls(vd, templateMidrollKey);
		if (attributes.size() == 0)
		{
			midrollStarted = false;
			midrollPreloaded = false;
			return;
		}

		final String adID = advertisingIdentifierProvider.getID(), adName = advertisingIdentifierProvider.getName(), lang = advertisingIdentifierProvider.getLang();
		UiThreadScheduler.instance.schedule(new Runnable()
		{
			@Override
			public void run()
			{
				// Each run initialises the MIDROLL ad again with fresh completion and preload
				// callbacks.
				videoAdvertising.init(MIDROLL, AdvertisingManager.this, new IVideoAdvertising.OnVideoAdvertisingComplete()
				{
					@Override
					public void onAdvertisingComplete()
					{
						// Completion reopens the preload and start checks and starts the blackout
						// from the latest poll time; with a 30000 ms blackout and timeStamp
						// 1,000,000, the next start is allowed from 1,030,000.
						midrollStarted = false;
						midrollPreloaded = false;
						lastMinutes = timeStamp;
						midrollShown.onNext(false);
						free();
					}
				},new IVideoAdvertising.OnVastPreloaded() {

					@Override
					public void onVastPreloaded() {
						// Clearing the flag lets polling look for the next preload window.
						midrollPreloaded = false;

					}
				}
				);

				// A preload request is skipped once a start is pending; otherwise a start request
				// plays the ad. Each request flag is cleared after use so a second scheduled run
				// plays nothing and releases its waiting thread at once.
				if (midrollNeedPreload && !midrollStarted)
				{
					videoAdvertising.preloadWithParameters(MIDROLL, adID, adName, lang, attributes);
					midrollNeedPreload = false;
					// A preload plays nothing here, so the waiting thread is released at once.
					free();
				}
				else if (midrollNeedStart)
				{
					// Emitted before the start and paired with the false emitted in the completion
					// callback.
					midrollShown.onNext(true);
					videoAdvertising.startWithParameters(MIDROLL, adID, adName, lang, attributes);
					midrollNeedStart = false;
				}
				else
				{
					free();
				}
			}
		});
		// Blocks this pool thread until free() is called, after the ad completes or at once
		// when this run plays nothing.
		busy();
	}

	@Override
	public IObservable<Boolean> getSubjectMidrollStarted()
	{
		return midrollShown;
	}

	@Override
	public IObservable<Boolean> getSubjectPrerollWip()
	{
		return this.prerollInProgress;
	}

	@Override
	public void startPostroll()
	{
		if (this.videoAdvertising == null)
			return;

		if (!postRollDone)
		{
			// Set before the lookup, so an empty list still uses up the postroll.
			postRollDone = true;

			List attributes = advertisingIdentifierProvider.getPostrolls(vd);
			if (attributes.size() == 0)
				return;

			final String adID = advertisingIdentifierProvider.getID(), lang = advertisingIdentifierProvider.getLang(), adName = advertisingIdentifierProvider.getName();
			UiThreadScheduler.instance.schedule(new Runnable()
			{
				@Override
				public void run()
				{
					videoAdvertising.init(POSTROLL, AdvertisingManager.this, new IVideoAdvertising.OnVideoAdvertisingComplete()
					{

						@Override
						public void onAdvertisingComplete()
						{
							free();
						}
					});
					videoAdvertising.startWithParameters(POSTROLL, adID, adName, lang, attributes);
				}
			});
			busy();
		}
	}

	/**
	 * Notifications from the player arrive as strings; only those equal to PlayerContext are
	 * mapped to the current context and handled on the thread pool.
	 */
	private void pollMidrolls()
	{
		collectionSubscription = Observables.from(divaPlayer).where(isPlayerContext).select(playerContext(divaPlayer)).observeOn(ThreadPoolScheduler.instance).subscribe(new Observer<DivaPlayerContext<Instant>>()
		{
			@Override
			public void onNext(DivaPlayerContext<Instant> value)
			{
				timeStamp = System.currentTimeMillis();
				// The preload check runs only when no preload is outstanding.
				if (!midrollPreloaded)
					checkCollectionToPreloadMidroll(value);
				// The start check needs no midroll in progress and the blackout to have elapsed.
				if (!midrollStarted && timeStamp >= (midrollBlackout + lastMinutes))
				{
					checkCollectionToStartMidroll(value);
				}
			}

		});
	}

	private static Predicate<String> isPlayerContext = new Predicate<String>()
	{
		@Override
		public final Boolean invoke(String s)
		{
			return s != null && s.equals("PlayerContext");
		}
	};

	/**
	 * Ignores the notification string and reads the context at mapping time.
	 */
	private static Func<String, DivaPlayerContext<Instant>> playerContext(final IDivaPlayerControl<Instant> player)
	{
		return new Func<String, DivaPlayerContext<Instant>>()
		{
			@Override
			public final DivaPlayerContext<Instant> invoke(String u)
			{
				return player.getPlayerContext();
			}
		};
	}

	/**
	 * Matches an entry whose time code T satisfies T < millis <= T + forward; with T 60000 and
	 * forward 1000, a cursor of 60500 matches, while 60000 and 61001 do not.
	 */
	private static Predicate<MidRollEntry> isInRangeToStart(final long millis, final int forward)
	{

		return new Predicate<MidRollEntry>()
		{
			@Override
			public final Boolean invoke(MidRollEntry value)
			{
				return value != null && value.TimeCode.getMillis() + forward >= millis && millis > value.TimeCode.getMillis();

			}
		};
	}

	/**
	 * Matches T - backward <= millis < T + forward; the caller passes forward 0, so with T 60000
	 * and backward 5000 the window runs from 55000 to 59999.
	 */
	private static Predicate<MidRollEntry> isInRangeToPreload(final long millis, final int backward, final int forward)
	{

		return new Predicate<MidRollEntry>()
		{
			@Override
			public final Boolean invoke(MidRollEntry value)
			{
				return value != null && value.TimeCode.getMillis() - backward <= millis && millis < value.TimeCode.getMillis() + forward;
			}
		};
	}

	private void checkCollectionToStartMidroll(DivaPlayerContext<Instant> value)
	{
		// called to check if a midroll is in range using midrolls collection

		// time after a midroll's time code within which it may still start
		int forwardPreset = 1000;

		// The round trip through UTC leaves the millisecond value unchanged.
		DateTime cursorValue = value.getCurrentPosition().toDateTime(DateTimeZone.UTC);
		DateTime endVideoValue = value.getVideoEndPosition().toDateTime(DateTimeZone.UTC);

		long cursor = cursorValue.toInstant().getMillis();
		long videoEnd = endVideoValue.toInstant().getMillis();
		long distanceFromVideoEnd = videoEnd - cursor;
		// Clamped so a cursor past the reported end counts as being at the end.
		if (distanceFromVideoEnd < 0)
		{
			distanceFromVideoEnd = 0;
		}

		MidRollEntry midroll;
		// Live and within 20000 ms of the end widens the window by midrollValidity, for example
		// 1000 + 10000 = 11000 ms after the time code; otherwise it stays at 1000 ms.
		if (divaPlayerControl.isLive() && distanceFromVideoEnd < LIVE_TOLERANCE)
		{
			long forward = forwardPreset + midrollValidity;
			// Takes the first matching entry in collection order, or null.
			midroll = Iterables.monoFrom(collectionMidrolls).where(isInRangeToStart(cursor, (int) forward)).firstOrDefault();
		}
		else
		{
			long forward = forwardPreset;
			midroll = Iterables.monoFrom(collectionMidrolls).where(isInRangeToStart(cursor, (int) forward)).firstOrDefault();
		}

		if (midroll != null)
		{
			// Flags are set before scheduling so the next poll does not schedule the same start
			// again.
			templateMidrollKey = midroll.TemplateType;
			midrollStarted = true;
			midrollNeedStart = true;
			ThreadPoolScheduler.instance.schedule(new Runnable()
			{
				@Override
				public void run()
				{
					startMidroll();
				}
			});

		}
	}

	private void checkCollectionToPreloadMidroll(DivaPlayerContext<Instant> value)
	{

		int backward = 0, forward = 0;

		// called to check if a midroll is in range using midrolls collection
		backward = preloadMidrollTime;

		// Uses the position millis directly; the backward distance is the preload time.
		long cursor = value.getCurrentPosition().getMillis();

		MidRollEntry midroll = Iterables.monoFrom(collectionMidrolls).where(isInRangeToPreload(cursor, backward, forward)).firstOrDefault();

		if (midroll != null)
		{
			// Marks a preload request and blocks further preload checks until it is cleared.
			midrollNeedPreload = true;
			midrollPreloaded = true;

			// Make midroll entry template type key available to both preload and
			// start methods
			templateMidrollKey = midroll.TemplateType;

			// call to preload midroll video
			ThreadPoolScheduler.instance.schedule(new Runnable()
			{
				@Override
				public void run()
				{
					startMidroll();
				}
			});
		}
	}

	/**
	 * Blocks until free() releases a permit; on interrupt the trace is printed and the method
	 * returns without a permit.
	 */
	private void busy()
	{
		try
		{
			sem.acquire();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	private void free()
	{
		sem.release();
	}

	@Override
	public void setDivaVisibleAndAudible(final boolean value)
	{
		UiThreadScheduler.instance.schedule(new Runnable()
		{
			@Override
			public void run()
			{
				divaPlayer.setVisible(value);
				divaPlayer.setVolume(value ? 1f : 0f);
			}
		});
	}

	/**
	 * Drives a timed animation by rescheduling itself on the UI thread every resolution ms until
	 * duration has elapsed, calling onStart on the first tick, onAnimate with a 0 to 1 ratio on
	 * each tick, and onEnd once it finishes or is stopped.
	 */
	abstract static class AnimateRunnable implements Runnable, IDisposable
	{
		private int duration;
		private int resolution;

		private long startMillis;
		private boolean first;
		private boolean running;
		private boolean reverse;
		private boolean disposed;

		public AnimateRunnable(int duration, int resolution)
		{
			this.duration = duration;
			this.resolution = resolution;
		}

		@Override
		public final void run()
		{
			if (disposed)
				return;
			// A stop before the first tick skips onEnd, since onStart never ran.
			if (!running)
			{
				if (!first)
					onEnd();
				return;
			}
			if (first)
			{
				first = false;
				onStart();
			}
			float ratio = computeRatio();
			onAnimate(ratio);
			// Final tick: the ratio is clamped to 1, so onAnimate sees the end value before onEnd.
			if (ratio >= 1f)
			{
				running = false;
				onEnd();
				return;
			}
			UiThreadScheduler.instance.schedule(this, resolution, TimeUnit.MILLISECONDS);
		}

		/**
		 * Calling this while running only flips the direction; startMillis and the ratio carry on
		 * from the first start.
		 */
		public final void startAnimate(boolean reverse)
		{
			if (disposed)
				return;

			this.reverse = reverse;
			if (!running)
			{
				startMillis = System.currentTimeMillis();
				first = true;
				running = true;
				UiThreadScheduler.instance.schedule(this, resolution, TimeUnit.MILLISECONDS);
			}
		}

		public final void stopAnimate()
		{
			// Takes effect at the next tick, which then calls onEnd.
			running = false;
		}

		protected boolean isReverse()
		{
			return reverse;
		}

		/**
		 * Elapsed time divided by duration, clamped to 0..1; 500 ms into a 1000 ms run gives 0.5.
		 */
		private float computeRatio()
		{
			long now = System.currentTimeMillis();
			float cursor = now - startMillis;
			float ratio = cursor / (float)duration;
			if (ratio < 0f)
				return 0f;
			else if (ratio >= 1f)
				return 1f;
			return ratio;
		}

		public abstract void onStart();
		public abstract void onEnd();
		public abstract void onAnimate(float ratio);

		@Override
		public void dispose()
		{
			if (!disposed)
			{
				running = false;
				disposed = true;
			}
		}
	}

	@Override
	public void dispose()
	{
		if (collectionSubscription != null)
		{
			collectionSubscription.dispose();
			collectionSubscription = null;
		}
	}

}
