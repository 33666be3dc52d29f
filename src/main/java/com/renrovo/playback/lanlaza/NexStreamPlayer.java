/*
 * Adapts the NexPlayer engine to the IMediaPlayer interface. The engine, its factory and a
 * NexVideoRenderer are created lazily on the UI thread, and engine callbacks become the
 * interface's listeners, PlayerInfo status events and track lists. The expected call order is
 * setDisplay and setDataSource, then prepareAsync, then one of the start methods. Most commands
 * are queued on the UI thread and re-read the shared fields under propertiesLock before touching
 * the engine. A static instance slot and a releasing flag let only one engine live at a time:
 * preparing a new player releases the previous one and waits until its native objects are freed.
 * URLs carrying a live-event marker are opened through an analytics session, which receives player
 * states and ID3 metadata and broadcasts advert click URLs.
 */
package com.renrovo.playback.lanlaza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.commons.reactive.Tuple;
import com.renrovo.panel.TrackPanel;
import com.renrovo.playback.CapabilityVideoPlugin;
import com.renrovo.playback.MediaTrackingParameters;
import com.renrovo.playback.PlayerInfo;
import com.renrovo.playback.TrackInfo;
import com.renrovo.playback.interfaces.IMediaPlayer;
import com.renrovo.playback.interfaces.IMediaPlayerLifecycleWatcher;
import com.renrovo.vocabulary.interfaces.IVocabulary;
import com.lanlaza.nexplayerengine.NexALFactory;
import com.lanlaza.nexplayerengine.NexClosedCaption;
import com.lanlaza.nexplayerengine.NexContentInformation;
import com.lanlaza.nexplayerengine.NexID3TagInformation;
import com.lanlaza.nexplayerengine.NexID3TagText;
import com.lanlaza.nexplayerengine.NexPictureTimingInfo;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.nexplayerengine.NexSessionData;
import com.lanlaza.nexplayerengine.NexStreamInformation;
import com.lanlaza.nexplayerengine.NexVideoRenderer;
import com.velnodex.android.hls.analytic.AnalyticEventListener;
import com.velnodex.android.hls.analytic.Session;
import com.velnodex.android.hls.analytic.SessionLive;
import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.hls.analytic.advert.Creative;
import com.velnodex.android.hls.analytic.advert.VideoClicks;
import com.velnodex.android.xml.VastPayload;
import com.velnodex.android.xml.VmapPayload;
import com.velnodex.hls.TimedMetadata;
import com.velnodex.hls.player.PlaybackState;
import com.velnodex.hls.player.PlayerState;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSourceImpl;
import com.velnodex.yoPlayerPolicy.PlayerPolicyImpl;

import java.io.FileDescriptor;
import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Implementation of {@code IMediaPlayer} that plays media content
 * using NexPlayer, rendered through a {@code NexVideoRenderer}.
 */
public class NexStreamPlayer implements IMediaPlayer {

	/**
	 * Output modes understood by setPlayerOutputPosition: its outputType argument is compared
	 * against these three values, and any mode is turned into stretch while no video size is
	 * known.
	 */
	private static final int SCALE_FIT_TO_SCREEN = 0;
	private static final int SCALE_ORIGINAL = 1;
	private static final int SCALE_STRETCH_TO_SCREEN = 2;

	private final Activity activity;
	private final Context context;

	/**
	 * Both stay null until prepareAsync and setDisplay's UI task fill them, and release sets them
	 * back to null. Every user copies them under propertiesLock and checks for null first.
	 */
	private NexPlayer nexPlayer;
	private NexVideoRenderer renderView;

	/**
	 * renderViewSet is raised at once by the first setDisplay call so that later calls are
	 * ignored, while renderView itself is assigned later on the UI thread. renderViewReady only
	 * becomes true once the engine has been attached to the renderer, and setScreenSize waits for
	 * it.
	 */
	private boolean renderViewSet;
	private boolean renderViewReady;
	private boolean shouldBePlaying;

	/**
	 * format is only set by the Uri overload of setDataSource. For streamed content, position and
	 * duration are kept relative to the seekable range: with a range starting at 100000, an engine
	 * time of 400000 is stored as 300000.
	 */
	private String dataSource;
	private String format;
	private long startDuration = 0;

	private int videoWidth;
	private int videoHeight;
	private long position;
	private long duration;
	private int bitrate;
	private int currentAudioTrackId;
	/**
	 * Last engine state seen by onStateChanged; isPlaying compares it with the playing value 3.
	 */
	private int nexPlayerState;
	private int displayWidth;
	private int displayHeight;

	/**
	 * Each replay subject keeps its last value, so the audio-selection pipeline built in the
	 * constructor still sees a track list or a started player even if that happened before it
	 * subscribed.
	 */
	private ReplaySubject<Boolean> subjectTrackInfoReady;
	private ReplaySubject<Boolean> subjectPlayerStarted;

	@IInjector.Inject IVocabulary vocabolary;
	private ReplaySubject<String> subjectSelectionAudioTrack; 
	private ISubject<PlayerInfo> statusSubject;

	/**
	 * Guards the engine, renderer, metrics, track list and external listeners. These are written
	 * from engine callbacks and read from UI tasks and caller threads.
	 */
	private Object propertiesLock = new Object();

	private boolean isPrepared;
	private boolean isCCDisabled;
	private boolean isCCAvailable;

	private int nexLogLevel;
	/**
	 * Set only by release and never cleared in this class. Every queued command re-reads it and
	 * does nothing when it is true, so a released player cannot be prepared again.
	 */
	private boolean released;
	private boolean limited;
	private boolean ccAvailableNotified;
	/**
	 * starting is true from a start call until the engine reports that the start completed (async
	 * commands 5 or 6). While it holds, onUpdateMetrics reports the position implied by startMode
	 * instead of the engine time, for example the range length for Tail.
	 */
	private boolean starting;
	private StartMode startMode;
	private long startModeAtPosition;
	/**
	 * Milliseconds to wait before the first callVideoPlay after the engine reaches the playing
	 * state. onStateChanged sets it to 0 afterwards, so later plays notify at once.
	 */
	private int delay;
	public long positionCheckTimeout;
	public long positionCheckTolerance;
	private long lastPositionCheck;
	private long oldpos;

	/**
	 * Handed from release to onRelease under propertiesLock, so the native objects can be freed on
	 * the UI thread after the instance fields have already been cleared.
	 */
	private NexPlayer playerToBeReleased;
	private NexVideoRenderer rendererToBeReleased;
	private NexALFactory factoryToBeReleased;


	/**
	 * Process-wide state guarded by nexPlayerLock. The flag blocks any instance's prepareAsync
	 * while an engine is being freed, but isNexPlayerReleasing treats it as cleared once
	 * releaseMaxMillisec have passed since it was raised. releaseMillisec is both the initial
	 * delay and the retry interval of prepareAsync.
	 */
	private static boolean nexPlayerReleasing = false;
	private static final long releaseMaxMillisec = 3000;
	private static long nexPlayerReleaseStartTimeout = 0;
	private static final long releaseMillisec = 50;
	private static Object nexPlayerLock = new Object();



	// reactive fields

	private IDisposable subscriptionAudioTrack;

	// private methods

	private static NexStreamPlayer replaceInstance (NexStreamPlayer newValue)
	{
		// Swaps the process-wide current instance and returns the one it replaced. The result may
		// be null, or this same object when a prepareAsync task is retried.
		synchronized (nexPlayerLock)
		{
			NexStreamPlayer oldValue = nexPlayerInstance;
			nexPlayerInstance = newValue;
			return oldValue;
		}
	}

	/**
	 * Clears the slot only if it still holds target, so an instance that finishes its release does
	 * not remove a newer player that has already registered.
	 */
	private static void clearInstanceIfEquals (NexStreamPlayer target)
	{
		synchronized (nexPlayerLock)
		{
			if (nexPlayerInstance == target)
				nexPlayerInstance = null;
		}
	}

	/**
	 * Expires the flag lazily. If it was raised at time t, any query at t + 3000 ms or later
	 * clears it and returns false, even if onRelease has not run yet.
	 */
	private static boolean isNexPlayerReleasing()
	{
		synchronized (nexPlayerLock)
		{
			if(nexPlayerReleasing && ((System.currentTimeMillis() - nexPlayerReleaseStartTimeout) >= releaseMaxMillisec))
				nexPlayerReleasing = false;
			return nexPlayerReleasing;
		}
	}

	/**
	 * Raising the flag also stamps the start time used for the 3000 ms expiry; clearing it leaves
	 * the stamp as it is.
	 */
	private static void setNexPlayerReleasing(boolean value)
	{
		synchronized (nexPlayerLock)
		{
			nexPlayerReleasing = value;
			if (value == true)
				nexPlayerReleaseStartTimeout = System.currentTimeMillis();
		}
	}

	/**
	 * Creates the player, reading the display size and looking up the subtitle
	 * view in the given activity.<br/>
	 * It also connects the audio track selection to the track list and the
	 * playback start.
	 */
	public NexStreamPlayer(final Context context, IProductLogger logger,
			Activity activity, final int subtitleViewId,
			int idRenderer608, int idRenderer708, Long maxBitrate,
			NexPlayerProperty ... properties)
	{
		// read the display size
		Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The screen size is read only once, here. setScreenSize copies displayWidth and
		// displayHeight, but its layout maths uses the renderer's own size.
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		// set properties

		this.activity = activity;
		this.logger = logger;
		this.displayWidth = metrics.widthPixels;
		this.displayHeight = metrics.heightPixels;
		// The first callVideoPlay after the engine starts playing is delayed by 500 ms (see
		// onStateChanged).
		this.delay = 500;
		nexLogLevel = -1;
		startMode = StartMode.Normal;
		startModeAtPosition = 0;
		positionCheckTimeout = 10000;
		positionCheckTolerance = 10000;	
		this.context = context;
		trackInfos = new ArrayList<TrackInfo>();
		watchers = new ArrayList<IMediaPlayerLifecycleWatcher>();
		// Extra engine properties are applied in prepareAsync after the built-in ones, so an entry
		// with the same property code overrides them.
		this.properties = Arrays.asList(properties);
		statusSubject = new Subject<PlayerInfo>();
		subjectTrackInfoReady = new ReplaySubject<Boolean>(1);
		subjectSelectionAudioTrack = new ReplaySubject<String>(1);
		subjectPlayerStarted= new ReplaySubject<Boolean>(1);
		// The subtitle view must exist in the activity's layout. Closed captions and
		// clearCaptionString write straight into it.
		subtitleTextView = (TextView) activity.findViewById(subtitleViewId);
		this.idRenderer608 = idRenderer608;
		this.idRenderer708 = idRenderer708;
		this.maxBitrate = maxBitrate;

		// set listeners

		captionRenderer.setListener(new CaptionRenderer.IListener()
		{
			@Override
			public void onVideoOutputPositionChange (int type, int[] rect)
			{
				// The caption renderer reports output position changes through this callback,
				// which recomputes the video and caption frames.
				setPlayerOutputPosition(type, rect);
			}
		});

		// set reactive, connect the subjectSelectionAudioTrack to the currentAudioTrackId property

		this.subscriptionAudioTrack = Observables.from(Observables.asObservable(subjectSelectionAudioTrack)
				.distinctUntilChanged())
				.combineLatest(Observables.asObservable(subjectTrackInfoReady).take(1))
				.combineLatest(Observables.asObservable(subjectPlayerStarted).take(1))
				.subscribe(new Observer<Tuple.Pair<Tuple.Pair<String, Boolean>, Boolean>>()
		{
			@Override
			public void onNext (Tuple.Pair<Tuple.Pair<String, Boolean>, Boolean> value)
			{
				// Reached only after the pipeline has combined a name from setCurrentAudioName
				// with the first track-list signal and the first player-started signal.
				// Consecutive duplicate names are dropped first. A name chosen before playback is
				// held back until both signals have fired; after that, every new name is applied
				// at once.
				NexStreamPlayer.this.setCurrentAudio(value);
			}
		});

	}

	@Override
	public Object getPlaybackComponent ()
	{
		// Returns the raw engine, which is null before prepareAsync has created it and after
		// release.
		synchronized (propertiesLock)
		{
			return nexPlayer;
		}
	}

	@Override
	public String getVideoVersionPlugin()
	{
		// Builds a four-part version string from the engine, for example "Lanlaza v.6.1.2.3".
		// Before prepare it is just "Lanlaza".
		if (nexPlayer != null)
			return "Lanlaza v." + nexPlayer.getVersion(0) + "." + nexPlayer.getVersion(1) + "."  + nexPlayer.getVersion(2) + "."  + nexPlayer.getVersion(3);
		else
			return "Lanlaza";  
	}

	@Override
	public void setPlayerInfo (PlayerInfo value)
	{
		// Used by the command methods and engine callbacks to publish tracking events such as
		// D3_PLAY, D3_SEEK_START and D3_ERROR.
		statusSubject.onNext(value);
	}

	@Override
	public IObservable<PlayerInfo> getStatusSubject()
	{
		synchronized (propertiesLock)
		{
			return statusSubject;
		}
	}

	@Override
	public boolean isCCAvailable()
	{
		synchronized (propertiesLock)
		{
			return isCCAvailable;
		}
	}

	@Override
	public void selectCC(TrackPanel trackPanel)
	{
	}

	/**
	 * Applies an audio name from setCurrentAudioName. The first audio track whose name matches
	 * case-insensitively is selected on the engine by its id, with the other three stream ids
	 * passed as -1. If no name matches, the miss is logged and the current audio stays.
	 */
	private void setCurrentAudio(				
			Tuple.Pair<Tuple.Pair<String, Boolean>, Boolean> value) 
	{
		synchronized (propertiesLock)
		{
			// getTrackInfos returns a copy, so this loop is not affected when onStatusReport
			// replaces the list.
			List<TrackInfo> tracks = getTrackInfos();

			if(tracks == null)
				return;

			boolean result = false;
			for (TrackInfo curTrack : tracks)
			{
				if (curTrack.type == TrackInfo.TrackType.Audio && curTrack != null && curTrack.name != null)
				{
					if(curTrack.name.equalsIgnoreCase(value.getFirstValue().getFirstValue()))
					{
						synchronized (propertiesLock)
						{
							NexPlayer nexPlayerToCheck = nexPlayer;
							boolean released = NexStreamPlayer.this.released;

							// If release ran before this point, the engine is null or marked
							// released. The method then returns without selecting a track and
							// without logging.
							if(!released && nexPlayerToCheck != null)
							{
								int trackID = curTrack.id;
								int videoTrackID = -1;
								int aDSVTrackID = -1;
								int textTrackID = -1;	
								nexPlayerToCheck.setMediaStream(trackID, videoTrackID, aDSVTrackID, textTrackID);
							}
							else
								return;
						}

						result = true;
						break;
					}
				}
			}

			if(!result)
				logger.deliverLog(LoggingLevel.STANDARD, "Error selecting the audio track with name: "  
						+ value.getFirstValue().getFirstValue() + ". The current audio is not changed", "error", "audiotrack");
		}

	}
	
	/**
	 * Makes the subtitle view visible and switches both the engine and the caption renderer to 608
	 * channel 1. It does nothing before the engine exists.
	 */
	private void turnTextOn()
	{
		if (nexPlayer != null) 
		{
			subtitleTextView.setVisibility(View.VISIBLE);		
			nexPlayer.setCEA608CaptionChannel(1);
			captionRenderer.mCEA608CaptionChannel = 1;
		}

	}

	/**
	 * Acts only when the caption renderer has reported a 608 channel. It then sets channel 0 on
	 * both the renderer and the engine and empties the subtitle view.
	 */
	private void turnTextOff()
	{
		if ((captionRenderer != null) && (nexPlayer != null))
			if (captionRenderer.mNoti608Channel)
			{
				//turn off 608 captions
				captionRenderer.mCEA608CaptionChannel = 0;
				nexPlayer.setCEA608CaptionChannel(0);
				clearCaptionString();
			}
	}

	@Override
	public void addLifecycleWatcher (IMediaPlayerLifecycleWatcher value)
	{
		watchers.add(value);
	}

	@Override
	public boolean askCapabilityPlugin (CapabilityVideoPlugin type)
	{
		// Only background persistence and deferred start are reported as supported; every other
		// capability answers false.
		switch(type)
		{
		case backgroungPersistence:
		case supportDeferredStart:
			return true;
		default:
			return false;

		}
	}

	@Override
	public void setDisplay(View view) throws IOException
	{
		// The renderer is added to the view as a child, so only a ViewGroup can host it.
		if (!(view instanceof ViewGroup))
			throw new IOException("iew must be an instance of ViewGroup (RelativeLayout, LinearLayout, ...)");

		final ViewGroup viewParent; 
		synchronized (propertiesLock)
		{
			// Only the first call has effect; later calls return even when they pass a different
			// view.
			if (renderViewSet)
				return;

			renderViewSet = true;
			viewParent = (ViewGroup) view;
		}

		// The renderer is built and attached on the UI thread, so renderView stays null for a
		// short time after this returns. Start methods and prepareAsync that run before it is set
		// find no renderer and do nothing.
		UiThreadScheduler.instance.schedule(new Runnable()
		{
			@Override
			public void run ()
			{
				NexVideoRenderer renderView = new NexVideoRenderer(view.getContext());
				viewParent.addView(renderView);
				synchronized (propertiesLock)
				{
					NexStreamPlayer.this.renderView = renderView;
				}
			}
		});
	}

	@Override
	public long getCurrentPosition()
	{
		synchronized (propertiesLock)
		{
			return position;
		}
		
	}

	@Override
	public long getDuration()
	{
		synchronized (propertiesLock)
		{
			return duration;
		}
	}

	@Override
	public int getVideoHeight()
	{
		synchronized (propertiesLock)
		{
			return videoHeight;
		}
		
	}

	@Override
	public int getVideoWidth()
	{
		synchronized (propertiesLock)
		{
			return videoWidth;
		}
	}

	@Override
	public int getBitrate()
	{
		synchronized (propertiesLock)
		{
			return bitrate;
		}
		
	}

	@Override
	public List<TrackInfo> getTrackInfos()
	{
		synchronized (propertiesLock)
		{
			// Returns a copy so callers can iterate while onStatusReport swaps in a new list.
			return new ArrayList<TrackInfo>(trackInfos);
		}
		
	}

	@Override
	public int getCurrentAudioTrackId()
	{
		synchronized (propertiesLock)
		{
			return currentAudioTrackId;
		}
		
	}

	/**
	 * Only queues the name. setCurrentAudio applies it once tracks are known and playback has
	 * started, and repeating the last name does nothing.
	 */
	@Override
	public void setCurrentAudioName (String value)
	{
		// compare value with the NAME property of TrackInfo object
		subjectSelectionAudioTrack.onNext(value);
	}

	@Override
	public void setVisible (boolean value)
	{
		View renderView;
		synchronized (propertiesLock)
		{
			renderView = this.renderView;
		}
		
		// Changes only the renderer's visibility; the engine itself is not paused.
		if (renderView != null)
			renderView.setVisibility(value ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean isPlaying()
	{
		synchronized (propertiesLock)
		{
			// 3: playing
			return nexPlayerState == 3;
		}
	}

	@Override
	public void start ()
	{
		// On the UI thread, a paused engine is resumed and D3_RESUME is published. In any other
		// state, the start flags are set to Normal and the engine is started with 0. Either way,
		// the metrics are then refreshed with the last stored position, or with -1 when none is
		// stored.
		UiThreadScheduler.instance.schedule(new Runnable()
		{
			@Override
			public void run ()
			{
				NexPlayer nexPlayerToCheck = null;
				NexVideoRenderer renderViewToCheck = null;
				boolean released = NexStreamPlayer.this.released;
				long currPosition = NexStreamPlayer.this.position;

				// The fields are re-read under the lock on the UI thread because release or
				// prepareAsync may have changed them since the command was queued.
				synchronized (propertiesLock)
				{
					nexPlayerToCheck = nexPlayer;
					renderViewToCheck = renderView;
					released = NexStreamPlayer.this.released;
					currPosition = NexStreamPlayer.this.position;
				}

				if(!released && nexPlayerToCheck != null && renderViewToCheck != null)
				{
					renderViewToCheck.setActivityPaused(false);
					// 4: paused
					if (nexPlayerToCheck.getState() == 4)
					{
						setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_RESUME, ""));
						nexPlayerToCheck.resume();
					}
					else
					{
						synchronized (propertiesLock)
						{
							shouldBePlaying = true;
							starting = true;
							startMode = StartMode.Normal;
						}
						
						nexPlayerToCheck.start(0);
					}

					// The stored position is relative to the seekable range, so it is made absolute
					// before onUpdateMetrics makes it relative again.
					long[] rangeInfo = nexPlayerToCheck.getSeekableRangeInfo();
					// Example: a stored position of 300000 with a seekable range starting at
					// 100000 is passed as 400000, and onUpdateMetrics subtracts 100000 again. MP4
					// content and a missing or empty range leave the position unchanged.
					if (currPosition > 0 && !"MP4".equals(format) && rangeInfo != null && rangeInfo[1] > rangeInfo[0])
						currPosition += rangeInfo[0];

					// A -1 becomes a negative relative position, which onUpdateMetrics clamps to 0
					// unless a start mode overrides it.
					onUpdateMetrics(currPosition > 0 ? currPosition : -1);
				}
			}
		});
	}

	@Override
	public void startHead ()
	{
		// Works like start, but a fresh start is marked Head. A stopped engine is started with 1,
		// any other non-paused state is seeked to 1, and while starting, onUpdateMetrics reports
		// position 0. A paused engine is only resumed, and no D3_RESUME is published.
		UiThreadScheduler.instance.schedule(new Runnable()
		{
			@Override
			public void run ()
			{
				NexPlayer nexPlayerToCheck = null;
				NexVideoRenderer renderViewToCheck = null;
				boolean released = NexStreamPlayer.this.released;
				long currPosition = NexStreamPlayer.this.position;

				synchronized (propertiesLock)
				{
					nexPlayerToCheck = nexPlayer;
					renderViewToCheck = renderView;
					released = NexStreamPlayer.this.released;
					currPosition = NexStreamPlayer.this.position;
				}

				if(!released && nexPlayerToCheck != null && renderViewToCheck != null)
				{
					renderViewToCheck.setActivityPaused(false);
					
					if (nexPlayerToCheck.getState() == 4)
					{
						nexPlayerToCheck.resume();
					}
					else
					{
						synchronized (propertiesLock)
						{
							shouldBePlaying = true;
							starting = true;
							startMode = StartMode.Head;
						}
						
						// 2: stopped
						if (nexPlayerToCheck.getState() == 2)
							nexPlayerToCheck.start(1);
						else
							nexPlayerToCheck.seek(1);
					}

					// The stored position is relative to the seekable range, so it is made absolute
					// before onUpdateMetrics makes it relative again.
					long[] rangeInfo = nexPlayerToCheck.getSeekableRangeInfo();
					if (currPosition > 0 && !"MP4".equals(format) && rangeInfo != null && rangeInfo[1] > rangeInfo[0])
						currPosition += rangeInfo[0];

					onUpdateMetrics(currPosition > 0 ? currPosition : -1);
				}
			}
		});
	}

	@Override
	public void startTail()
	{
		// Works like start, but marks the start as Tail and passes Integer.MAX_VALUE to the
		// engine. While starting, onUpdateMetrics reports the full range length as the position:
		// for a 600000-long range, the position reads 600000.
		UiThreadScheduler.instance.schedule(new Runnable()
		{
			@Override
			public void run ()
			{
				NexPlayer nexPlayerToCheck = null;
				NexVideoRenderer renderViewToCheck = null;
				boolean released = NexStreamPlayer.this.released;
				long currPosition = NexStreamPlayer.this.position;

				synchronized (propertiesLock)
				{
					nexPlayerToCheck = nexPlayer;
					renderViewToCheck = renderView;
					released = NexStreamPlayer.this.released;
					currPosition = NexStreamPlayer.this.position;
				}

				if(!released && nexPlayerToCheck != null && renderViewToCheck != null)
				{
					renderViewToCheck.setActivityPaused (false);
					if (nexPlayerToCheck.getState() == 4)
					{
						nexPlayerToCheck.resume();
					}
					else
					{
						synchronized (propertiesLock)
						{
							shouldBePlaying = true;
							starting = true;
							startMode = StartMode.Tail;
						}

						nexPlayerToCheck.start(Integer.MAX_VALUE);
					}

					// The stored position is relative to the seekable range, so it is made absolute
					// before onUpdateMetrics makes it relative again.
					long[] rangeInfo = nexPlayerToCheck.getSeekableRangeInfo();
					if (currPosition > 0 && !"MP4".equals(format) && rangeInfo != null && rangeInfo[1] > rangeInfo[0])
						currPosition += rangeInfo[0];

					onUpdateMetrics(currPosition > 0 ? currPosition : -1);
				}
			}
		});
	}

	@Override
	public void setApplicativeLiveBackOff (int value)
	{
	}

	@Override
	public void startAt (long position)
	{
		// A position equal to the current duration is handled as a plain start. Otherwise the
		// engine is started at the position cast to int, and while starting, onUpdateMetrics
		// reports exactly this position. Unlike the other start methods, the refreshed position is
		// not shifted by the seekable range start.
		if (position == getDuration())
			start();
		else
		{
			UiThreadScheduler.instance.schedule(new Runnable()
			{
				@Override
				public void run ()
				{
					NexPlayer nexPlayerToCheck = null;
					NexVideoRenderer renderViewToCheck = null;
					boolean released = NexStreamPlayer.this.released;
					long currPosition = position;

					synchronized (propertiesLock)
					{
						nexPlayerToCheck = nexPlayer;
						renderViewToCheck = renderView;
						released = NexStreamPlayer.this.released;
						currPosition = position;
					}

					if(!released && nexPlayerToCheck != null && renderViewToCheck != null)
					{
						renderViewToCheck.setActivityPaused (false);
						
						if (nexPlayerToCheck.getState() == 4)
							nexPlayerToCheck.resume();
						else
						{
							synchronized (propertiesLock)
							{
								shouldBePlaying = true;
								starting = true;
								startMode = StartMode.At;
								startModeAtPosition = position;
							}
							nexPlayerToCheck.start((int) position);
						}

						onUpdateMetrics(currPosition > 0 ? currPosition : -1);
					}
				}
			});
		}
	}

	@Override
	public void stop ()
	{
		// shouldBePlaying is cleared even after release. The renderer is marked paused before the
		// engine is stopped.
		UiThreadScheduler.instance.schedule(new Runnable()
		{
			@Override
			public void run ()
			{
				NexPlayer nexPlayerToCheck = null;
				NexVideoRenderer renderViewToCheck = null;
				boolean released = NexStreamPlayer.this.released;

				synchronized (propertiesLock)
				{
					nexPlayerToCheck = nexPlayer;
					renderViewToCheck = renderView;
					released = NexStreamPlayer.this.released;
					shouldBePlaying = false;
				}

				if(!released && nexPlayerToCheck != null && renderViewToCheck != null)
				{
					renderViewToCheck.setActivityPaused (true);
					nexPlayerToCheck.stop();
				}
			}
		});
	}

	/**
	 * Pauses at once on the calling thread when renderView and nexPlayer are both set; otherwise
	 * nothing is paused here. Only the shouldBePlaying update is deferred to the UI thread.
	 */
	@Override
	public void pause (final boolean fromUser)
	{
		NexVideoRenderer renderViewNow;
		NexPlayer nexPlayerNow;
		synchronized (propertiesLock)
		{
			renderViewNow = renderView;
			nexPlayerNow = nexPlayer;
		}

		if (renderViewNow != null && nexPlayerNow != null)
		{
			renderViewNow.setActivityPaused (true);
			nexPlayerNow.pause();
		}

		UiThreadScheduler.instance.schedule(new Runnable()
		{
			@Override
			public void run ()
			{
				NexPlayer nexPlayerToCheck = null;
				NexVideoRenderer renderViewToCheck = null;
				boolean released = NexStreamPlayer.this.released;
				synchronized (propertiesLock)
				{
					nexPlayerToCheck = nexPlayer;
					renderViewToCheck = renderView;
					released = NexStreamPlayer.this.released;
					shouldBePlaying = false;
				}
			}
		});
	}

	@Override
	public void seekTo (final long msec)
	{
		// msec is relative to the seekable range, so the range start is added before seeking: with
		// a range starting at 100000, a seek to 50000 goes to engine time 150000. D3_SEEK_START
		// carries the old relative position and D3_SEEK_END the absolute target. onUpdateMetrics
		// then turns the target back into a relative position.
		UiThreadScheduler.instance.schedule(new Runnable()
		{
			@Override
			public void run ()
			{
				NexPlayer nexPlayerToCheck = null;
				boolean released = NexStreamPlayer.this.released;

				synchronized (propertiesLock)
				{
					nexPlayerToCheck = nexPlayer;
					released = NexStreamPlayer.this.released;
				}

				if(!released && nexPlayerToCheck != null)
				{
					long seekPosition = msec;
					long[] seekableRange =nexPlayerToCheck.getSeekableRangeInfo();

					if (seekableRange != null)
						seekPosition += seekableRange[0];
					
					setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_SEEK_START, String.valueOf(getCurrentPosition())));
					nexPlayerToCheck.seek ((int) seekPosition, false);
					setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_SEEK_END, String.valueOf((int) seekPosition)));
					onUpdateMetrics(seekPosition);
				}
			}
		});
	}

	@Override
	public void prepare() throws IOException
	{
		// Synchronous preparation is not offered; callers use prepareAsync.
		throw new IOException("unsupported");
	}

	/**
	 * Receivers always get the url and trackingUrls extras. When error is non-empty, the url and
	 * list are emptied and an error extra is added. error must not be null, because isEmpty is
	 * called on it.
	 */
	private void setAdvertUrl(String urlString, ArrayList<String> trackingUrls, String error)
	{
		Intent intent = new Intent("yoAnalitycStateChanged");

		if(error.isEmpty())
		{
			intent.putExtra("url", urlString);
			intent.putStringArrayListExtra("trackingUrls", trackingUrls);
		}
		else
		{
			intent.putExtra("error", error);
			intent.putExtra("url", "");
			intent.putStringArrayListExtra("trackingUrls", new ArrayList<String>(0));
		}

		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	private void setAdvertUrl(String urlString, ArrayList<String> trackingUrls)
	{
		setAdvertUrl(urlString, trackingUrls, "");
	}

	/**
	 * The Handler binds to the looper of the thread that constructs the player. The live session's
	 * open step is posted to it.
	 */
	private Handler mHandlerNexPlayer = new Handler();
	private CaptionRenderer captionRenderer = new CaptionRenderer();
	private TextView subtitleTextView;
	private CaptionSettings captionSettings = new CaptionSettings();
	private Long maxBitrate;
	
	private int idRenderer608;
	private int idRenderer708;	
	
	private SessionLive mSession = null;
	private Session.SessionProperties mSessionLiveProperties;

	private NexContentInformation contentInformation = null;
	private Advert currentAdvert = null;
	/**
	 * Event sources handed to the live session: player states come from onStateChanged and timed
	 * metadata from onTimedMetaRenderRender.
	 */
	private EventSourceImpl<PlayerState> mPlayerStateSource = new EventSourceImpl<PlayerState>();
	private EventSourceImpl<TimedMetadata> mMetadataSource = new EventSourceImpl<TimedMetadata>();		

	/**
	 * Broadcasts an empty URL and tracking list. It is used when an advert ends and when the
	 * engine pauses or stops.
	 */
	private void resetAdvertUrl()
	{
		setAdvertUrl("", new ArrayList<String>(0));
	}

	/**
	 * Broadcasts an error key with an empty URL and list, for live sessions that fail to
	 * initialise.
	 */
	private void velnodexError(String errormsg)
	{
		setAdvertUrl("", new ArrayList<String>(0), errormsg);
	}

	@Override
	public void prepareAsync ()
	{
		// hash
		hashCode();
		// The work is deferred 50 ms to the UI thread. It registers this instance as the
		// process-wide player and releases the one it replaces. While a release is still running,
		// the same task reschedules itself every 50 ms; on those retries replaceInstance returns
		// this object, so nothing is released twice. Any exception during creation or opening ends
		// in callError(1, 0).
		UiThreadScheduler.instance.schedule(new Runnable()
		{
			@Override
			public void run ()
			{
				// trace the hash
				hashCode();

				// register this instance and release the previous one
				NexStreamPlayer oldNexStreamPlayer = replaceInstance(NexStreamPlayer.this);

				if ((oldNexStreamPlayer != NexStreamPlayer.this) && (oldNexStreamPlayer != null))
				{  
					oldNexStreamPlayer.release(true);
				}

				if (!isNexPlayerReleasing())
				{

					try
					{
						int nexLogLevelToCheck = -1;
						Context contextToCheck = null;
						NexPlayer.IListener listenerToCheck = null;
						boolean released = false;
						NexVideoRenderer renderViewToCheck = null;
						String dataSourceToCheck = null;

						synchronized (propertiesLock)
						{
							// copy the current parameters
							nexLogLevelToCheck = nexLogLevel;
							contextToCheck = NexStreamPlayer.this.context;
							released = NexStreamPlayer.this.released;
							renderViewToCheck = renderView;
							dataSourceToCheck = dataSource;
							listenerToCheck = listener;
						}

						if (!released) 
						{
							// Without a renderer (setDisplay's UI task not yet run) or a data
							// source, nothing is created and the task is not retried.
							if (dataSourceToCheck != null && !dataSourceToCheck.equals("") && renderViewToCheck != null)
							{
								// create the player and the factory
								NexPlayer nexPlayerToCheck = new NexPlayer();
								// Order matters. The factory is initialised with the renderer's
								// colour depth before it is handed to the player, and the player
								// is initialised only after it has its factory. Each failure
								// releases whatever was created so far and throws, and the outer
								// catch reports it through callError(1, 0).
								NexALFactory nexFactoryToCheck = new NexALFactory();

								// replace the renderer-to-player listener with an empty one
								renderViewToCheck.setPostNexPlayerVideoRendererListener(new NexPlayer.IVideoRendererListener()
								{
									@Override public void onVideoRenderRender (NexPlayer player)
									{
									}

									@Override public void onVideoRenderPrepared (NexPlayer player)
									{
									}

									@Override public void onVideoRenderDelete (NexPlayer player)
									{
									}

									@Override public void onVideoRenderCreate (NexPlayer player, int width, int height, Object obj)
									{
									}

									@Override public void onVideoRenderCapture (NexPlayer player, int width, int height, int timeStamp, Object obj)
									{
									}
								});

								// resize the output when the renderer changes
								renderViewToCheck.setListener(new NexVideoRenderer.IListener()
								{
									@Override public void onVideoSizeChanged ()
									{
									}

									@Override public void onSizeChanged ()
									{
										setScreenSize();
									}

									@Override public void onFirstVideoRenderCreate ()
									{
										setScreenSize();
									}

									@Override public void onDisplayedRectChanged ()
									{
									}});

								// create the factory
								if (!nexFactoryToCheck.init(contextToCheck,
										Build.MODEL, "Auto",
										nexLogLevelToCheck,
										renderViewToCheck.getColorDepth()))
								{
									nexFactoryToCheck.release();
									throw new UnsupportedOperationException("failed inistializing NexALFactory");
								}

								// set the factory in the player
								nexPlayerToCheck.setNexALFactory(nexFactoryToCheck);

								// create the nex player
								if (!nexPlayerToCheck.init(contextToCheck, -1))
								{
									nexPlayerToCheck.release();
									nexFactoryToCheck.release();
									throw new UnsupportedOperationException("failed inistializing NexALFactory");
								}

								// create the connection between the view and the player
								renderViewToCheck.init(nexPlayerToCheck);
								renderViewToCheck.setVisibility(View.VISIBLE);
								nexPlayerToCheck.setListener(listenerToCheck);

								// The engine is published only after both inits succeed, so
								// commands queued meanwhile still see null and do nothing.
								// renderViewReady lets setScreenSize start laying out the video.
								synchronized (propertiesLock)
								{
									NexStreamPlayer.this.nexPlayer = nexPlayerToCheck;
									NexStreamPlayer.this.nexFactory = nexFactoryToCheck;
									renderViewReady = true;
								}

								// The built-in engine settings come before the caller's
								// properties, so the caller's properties can override them.
								nexPlayerToCheck.setProperty(NexPlayer.NexProperty.INITIAL_BUFFERING_DURATION, 5000);
								nexPlayerToCheck.setProperty(NexPlayer.NexProperty.RE_BUFFERING_DURATION, 10000);

								// adaptive streaming
								nexPlayerToCheck.setProperty(NexPlayer.NexProperty.PREFER_BANDWIDTH, 100);

								// prefers AV
								nexPlayerToCheck.setProperty(NexPlayer.NexProperty.PREFER_AV, 1);

								// A maxBitrate of zero or less leaves MAX_BW unset.
								if(maxBitrate > 0)
									nexPlayerToCheck.setProperty(NexPlayer.NexProperty.MAX_BW, maxBitrate.intValue());

								// Each extra property is looked up by its numeric code, and
								// unknown codes are skipped. Only String and Integer values are
								// applied; values of any other type are ignored.
								for (NexPlayerProperty property : properties)
								{
									NexPlayer.NexProperty nexProperty = nexPropertyFromCode(property.property);
									if (nexProperty != null)
									{
										if (property.value instanceof String) 
											nexPlayerToCheck.setProperty(nexProperty, (String) property.value);

										if (property.value instanceof Integer) 
											nexPlayerToCheck.setProperty(nexProperty, (int) (Integer) property.value);
									}
								}

								nexPlayer.setProperty(NexPlayer.NexProperty.ENABLE_TRACKDOWN, 1);

								// yo creations

								if (dataSource.contains("bt.mode=live_event"))
								{
									// Streams whose URL contains the live-event marker are opened
									// only after the analytics session has been created
									// asynchronously, and the session may supply its own player
									// URL and cookies. Any other URL is opened straight away.
									mSessionLiveProperties = new Session.SessionProperties(dataSource)
											.userAgent("Diva")
											.csmUrlPatterns("bt.mode=live_event");

									SessionLive.create(new EventListener <Session>()
											{
										@Override
										public void handle(Event<Session> event)
										{
											// Session created, live
											mSession = (SessionLive)event.getPayload();

											// The INITIALISED case has no break, so after wiring
											// the session it falls into default and posts the
											// open. States other than INITIALISED, NOT_INITIALISED
											// and NO_ANALYTICS reach default directly and open
											// too. The two failure states only broadcast an error
											// key and never open the stream.
											switch (mSession.getState())
											{
											case INITIALISED:

												// The session gets the event sources filled by
												// onStateChanged and onTimedMetaRenderRender, plus a
												// player policy.
												mSession.setPlayerStateSource(mPlayerStateSource);
												mSession.setTimedMetadataSource(mMetadataSource);	
												mSession.setPlayerPolicy(new PlayerPolicyImpl());

												// enable WebVTT and the Velnodex ID3 tags

												nexPlayer.setProperty(NexPlayer.NexProperty.ENABLE_WEBVTT, 1);
												// The engine is asked for these ID3 keys;
												// onTimedMetaRenderRender reads YMID, YSEQ, YTYP and
												// YDUR from them.
												nexPlayer.setProperty(NexPlayer.NexProperty.TIMED_ID3_META_KEY, "YMID;YCSP;YSEQ;YTYP;YDUR");
												nexPlayer.setListener(listener);

												mSession.addAnalyticListener(new AnalyticEventListener()
												{

													@Override
													public void onAdvertBreakStart(AdBreak adbreak) 
													{
													}

													@Override
													public void onAdvertBreakEnd(AdBreak adbreak) 
													{
													}

													// Only adverts with a linear creative and a
													// non-empty click-through URL are broadcast,
													// together with a copy of their click-tracking URLs.
													// If any piece is missing, nothing is sent for that
													// advert.
													@Override
													public void onAdvertStart(Advert advert) 
													{
														if(advert != null)
														{
															Creative creative = advert.getLinearCreative();

															if(creative != null)
															{
																VideoClicks vClicks = creative.getVideoClicks();

																if(vClicks != null)
																{
																	String clickthroughUrl = vClicks.getClickThroughUrl();

																	if(clickthroughUrl != null && !clickthroughUrl.isEmpty())
																	{
																		List<String> clicktrackingUrls = vClicks.getClicktrackings();		
																		ArrayList<String> list = new ArrayList<String>(clicktrackingUrls.size());  
																		list.addAll(clicktrackingUrls);  
																		setAdvertUrl(clickthroughUrl, list);
																	}
																}
															}
														}
													}

													@Override
													public void onAdvertEnd(Advert ad) 
													{
														resetAdvertUrl();
													}

													@Override
													public void onTimelineUpdateReceived(VmapPayload payload)
													{
													}

													@Override
													public void onVastReceived(VastPayload payload)
													{
													}

													@Override
													public void onTrackingUrlCalled(Advert advert, String url, String eventName) {
													}
												});

												// The session is told playback is paused before the
												// stream is opened.
												mSession.onPlaybackPause();

											default:

												mHandlerNexPlayer.post(new Runnable()
												{

													@Override
													public void run() 
													{
														// open the player with the session url, if any
														if(mSession.getPlayerUrl() != null)
														{
															// pass the session cookies to the player, if any
															CookieManager cookieManager = mSession.getCookieHandler();
															
															boolean hasCookies = false;
															if (cookieManager != null) {
																if (cookieManager.getCookieStore() != null) {
																	if (null != cookieManager.getCookieStore().getCookies()) {
																		if (cookieManager.getCookieStore().getCookies().size() > 0) {
																			hasCookies = true;
																			List<HttpCookie> cookieList = cookieManager.getCookieStore().getCookies();

																			// The session cookies are joined into one header
																			// value and then cleared from the session's store.
																			// For cookies a=1 and b=2, the engine gets
																			// "Cookie:a=1;b=2". With no cookies, the engine gets
																			// no cookie string.
																			StringBuilder builder = new StringBuilder();
																			Iterator<HttpCookie> it = cookieList.iterator();
																			builder.append("Cookie:");
																			while (it.hasNext()) 
																			{
																				HttpCookie cookie = it.next();
																				builder.append(cookie.getName());
																				builder.append("=");
																				builder.append(cookie.getValue());

																				if (it.hasNext()) {
																					builder.append(";");
																				}
																			}

																			// clear 
																			cookieManager.getCookieStore().removeAll();
																			if (hasCookies && nexPlayer != null)
																			{
																				nexPlayer.setUserCookie(builder.toString());
																			}

																		}
																	}
																}
															}

															// Open failures from the session URL and from the
															// original URL are both reported as callError(1, 0),
															// the same as failures during engine creation.
															try
															{
																openPlayer(mSession.getPlayerUrl());
															}
															catch (Exception exc)
															{
																callError(1, 0);
															}
														}
														else
														{
															try
															{
																openPlayer(dataSource);
															}
															catch (Exception exc)
															{
																callError(1, 0);
															}
														}
													}

												});

												break;
											case NOT_INITIALISED:
												mSession.getState();
												velnodexError("diva_error_velnodex_7012");
												break;
											case NO_ANALYTICS:
												velnodexError("diva_error_velnodex_7016");
												break;
											}
										}
											}, mSessionLiveProperties);
								}
								else
									// not a Velnodex live stream, open it directly
									openPlayer(dataSource);								
							}
						}
					}
					catch (Exception exc)
					{
						callError(1, 0);
					}
				}
				else
				{
					// While another engine is still being freed, this same task runs again 50 ms
					// later, repeating the instance registration and the release check.
					UiThreadScheduler.instance.schedule(this, releaseMillisec, TimeUnit.MILLISECONDS);
				}
			}
		}
		, releaseMillisec, TimeUnit.MILLISECONDS);
	}

	/**
	 * A non-zero result from open is turned into an exception. On zero, the lifecycle watchers get
	 * onMediaPlayerPrepared at once, while the external prepared listener is called later, when
	 * the engine reports the open completed (async command 1 or 2).
	 */
	private void openPlayer(String urlValue)
	{
		if(nexPlayer.open(urlValue, null, null, 1, 0) != 0)
			throw new UnsupportedOperationException("failed immediately iopening data source: " + urlValue);
		else
			for (IMediaPlayerLifecycleWatcher watcher : watchers)
			{
				watcher.onMediaPlayerPrepared(this);
			}
	}

	/**
	 * Every call clears the instance fields and disposes the audio subscription under the lock.
	 * The engine itself is freed only on the first call, and only if one existed: watchers are
	 * notified, any live session is shut down, the process-wide releasing flag is raised and the
	 * objects are handed to onRelease. A playing or paused engine is paused and stopped; if stop
	 * returns non-zero, onRelease is queued here, otherwise it waits for the engine's stop
	 * completion (async command 8). Any other state is closed and onRelease is queued.
	 */
	@Override
	public void release(boolean toRestore)
	{
		// hash
		hashCode();
		boolean released;
		NexPlayer nexPlayerToCheck;
		NexALFactory nexFactoryToCheck;
		NexVideoRenderer nexVideoRenderViewToCheck;

		// retreive and release some fields
		synchronized (propertiesLock)
		{
			released = NexStreamPlayer.this.released;
			nexPlayerToCheck = nexPlayer;
			nexFactoryToCheck = nexFactory;
			nexVideoRenderViewToCheck = renderView;

			if (subscriptionAudioTrack != null)
			{
				subscriptionAudioTrack.dispose();
				subscriptionAudioTrack = null;
			}

			// Metrics are zeroed so the getters return 0 after release.
			position = 0;
			duration = 0;
			videoWidth = 0;
			videoHeight = 0;
			renderView = null;
			nexPlayer = null;
			nexFactory = null;
			renderViewReady = false;
			NexStreamPlayer.this.released = true;
		}

		if (!released && nexPlayerToCheck != null)
		{			 
			for (IMediaPlayerLifecycleWatcher watcher : watchers)
				watcher.onMediaPlayerDestroy(this);

			if (mSession != null)
			{
				mSession.shutdown();
				mSession = null;
			}

			setNexPlayerReleasing(true);

			synchronized (propertiesLock)
			{
				rendererToBeReleased = nexVideoRenderViewToCheck;
				playerToBeReleased = nexPlayerToCheck;
				factoryToBeReleased = nexFactoryToCheck;
			}

			int playerState = nexPlayerToCheck.getState();
			boolean isReleasing = false;

			// 3: playing, 4: paused
			if ((playerState == 3) || (playerState == 4))
			{
				nexPlayerToCheck.pause();
				int rc = nexPlayerToCheck.stop();

				if(rc != 0)
					isReleasing = true;
			}
			else
			{
				nexPlayerToCheck.close();
				isReleasing = true;
			}

			if (isReleasing)
			{
				UiThreadScheduler.instance.schedule(new Runnable()
				{
					@Override
					public void run()
					{
						onRelease();
					}
				}
				);
			}
		}
	}

	@Override
	public void reset()
	{
		// Identical to release(true). Because released stays true, the player cannot be prepared
		// again afterwards.
		release(true);
	}


	@Override
	public void setDataSource(String newDataSource)
	{
		synchronized (propertiesLock)
		{
			dataSource = newDataSource;
		}
	}

	@Override
	public void setLimited(boolean newLimited)
	{
		limited = newLimited;
	}

	@Override
	public boolean getLimited()
	{
		return limited;
	}

	@Override
	public void enableVr()
	{
	}

	/**
	 * Only this overload records format, which decides whether metrics and start positions use the
	 * seekable range (anything but "MP4"). The String overload keeps the previous format. Pending
	 * caption text is cleared.
	 */
	@Override
	public void setDataSource(final Context context, Uri uri, String format, boolean restore)
	{
		synchronized (propertiesLock)
		{
			captionRenderer.clearCaptionString();
			this.format = format;
			this.dataSource = uri.toString();
		}
	}

	@Override
	public void setDataSource(FileDescriptor descriptor) throws IOException
	{
		throw new IOException("unhandled");
	}

	/**
	 * Each listener setter stores its listener under the lock, and the matching call helper reads
	 * it back.
	 */
	@Override
	public void setOnBufferingUpdateListener (IMediaPlayer.OnBufferingUpdateListener value)
	{
		synchronized (propertiesLock)
		{
			extBufferingUpdateListener = value;
		}
	}

	@Override
	public void setOnCompletionListener (IMediaPlayer.OnCompletionListener value)
	{
		synchronized (propertiesLock)
		{
			extCompletionListener = value;
		}
	}

	@Override
	public void setOnErrorListener (IMediaPlayer.OnErrorListener value)
	{
		synchronized (propertiesLock)
		{
			extErrorListener = value;
		}
	}

	@Override
	public void setOnInfoListener (IMediaPlayer.OnInfoListener value)
	{
		synchronized (propertiesLock)
		{
			extInfoListener = value;
		}
	}

	@Override
	public void setOnPreparedListener (IMediaPlayer.OnPreparedListener value)
	{
		synchronized (propertiesLock)
		{
			extPreparedListener = value;
		}
	}

	@Override
	public void setOnSeekCompleteListener (IMediaPlayer.OnSeekCompleteListener value)
	{
		synchronized (propertiesLock)
		{
			extSeekCompleteListener = value;
		}
	}

	@Override
	public void  setOnVideoSizeChangedListener (IMediaPlayer.OnVideoSizeChangedListener value)
	{
		synchronized (propertiesLock)
		{
			extVideoSizeChangedListener = value;
		}
	}

	@Override
	public void setVolume(final float leftVolume, final float rightVolume)
	{
		// The two channels are averaged into the engine's single volume: 0.2 and 0.8 give 0.5.
		UiThreadScheduler.instance.schedule(new Runnable()
		{
			@Override
			public void run ()
			{
				NexPlayer nexPlayerToCheck = null;
				boolean released = NexStreamPlayer.this.released;

				synchronized (propertiesLock)
				{
					nexPlayerToCheck = nexPlayer;
					released = NexStreamPlayer.this.released;
				}

				if(!released && nexPlayerToCheck != null)
					nexPlayerToCheck.setVolume((leftVolume + rightVolume) / 2);
			}
		});
	}

	@Override
	public void setScreenOnWhilePlaying (boolean screenOn)
	{
	}

	@Override
	public void setWakeMode (final Context context, final int mode)
	{

	}

	// private functions

	private void setScreenSize()
	{
		// Centres the video inside the renderer and keeps its aspect ratio. Example: a 1920x1080
		// source in a 1000x1000 renderer has ratios 0.5625 and 1.0; the video ratio is smaller, so
		// it is fitted to the width as 1000x562 and placed at (0, 219). When any size is 0, the
		// whole renderer area is used.
		UiThreadScheduler.instance.schedule(new Runnable()
		{
			@Override
			public void run ()
			{
				NexPlayer nexProxy;
				NexVideoRenderer renderView;
				boolean renderViewReady;
				int scrWidth;
				int scrHeight;

				// get some fields
				synchronized (propertiesLock)
				{
					nexProxy = nexPlayer;
					renderView = NexStreamPlayer.this.renderView;
					renderViewReady = NexStreamPlayer.this.renderViewReady;
					scrWidth = NexStreamPlayer.this.displayWidth;
					scrHeight = NexStreamPlayer.this.displayHeight;
				}

				if (renderViewReady && renderView != null && nexProxy != null)
				{
					// source sizes
					int vidWidth = nexProxy.getContentInfoInt(3);
					int vidHeight = nexProxy.getContentInfoInt(4);

					// renderer sizes
					int renderWidth = renderView.getWidth(); 
					int renderHeight = renderView.getHeight(); 

					// ignore is any of the values is 0
					if (vidWidth == 0 || vidHeight == 0 || renderWidth == 0 || renderHeight == 0)
						renderView.setOutputPos(0, 0, renderWidth, renderHeight);
					else
					{
						// correct the video size to the aspect ratio
						float videoAr = (float)vidHeight / (float)vidWidth;
						float rendererAr = (float)renderHeight / (float)renderWidth;
						if (videoAr < rendererAr)
						{
							// fit to the renderer width
							vidHeight = (int)(videoAr * renderWidth);
							vidWidth = renderWidth;
						}
						else
						{
							// fit to the renderer height
							vidWidth = (int)(renderHeight / videoAr);
							vidHeight = renderHeight;
						}

						// display
						renderView.setOutputPos((renderWidth - vidWidth) / 2, 
								(renderHeight - vidHeight) / 2, 
								vidWidth, vidHeight);
					}
				}
			}
		});
	}

	/**
	 * Frees the objects handed over by release. The renderer's listeners are detached, the
	 * renderer is released and removed from its parent, then the engine is closed and released and
	 * the factory is released. The handoff fields are taken and nulled under the lock, so a later
	 * call finds nothing to free. Exceptions are swallowed so that the releasing flag is always
	 * cleared and the instance slot emptied, which lets a waiting prepareAsync continue.
	 */
	private void onRelease()
	{
		try
		{
			NexVideoRenderer rendererToCheck;
			NexPlayer playerToCheck;
			NexALFactory factoryToCheck; 

			// retreive some fields
			synchronized (propertiesLock)
			{
				rendererToCheck = rendererToBeReleased;
				playerToCheck = playerToBeReleased;
				factoryToCheck = factoryToBeReleased;
				rendererToBeReleased = null;
				playerToBeReleased = null;
				factoryToBeReleased = null;
			}

			if(captionRenderer != null)
			{
				captionRenderer.clearCaptionString();
				captionRenderer.reset();
				captionRenderer = null;
			}

			if (rendererToCheck != null)
			{
				rendererToCheck.setListener(null);
				rendererToCheck.setPostNexPlayerVideoRendererListener (null);
				rendererToCheck.release();

				if (rendererToCheck .getParent() instanceof ViewGroup)
					((ViewGroup) rendererToCheck .getParent()).removeView(rendererToCheck );
			}

			if (playerToCheck != null)
			{
				playerToCheck.close();
				playerToCheck.release();
			}

			if (factoryToCheck != null)
				factoryToCheck.release();
		}
		catch (Exception e)
		{
		}

		hashCode();
		setNexPlayerReleasing(false);
		clearInstanceIfEquals(this);
	}

	/**
	 * Queued on the UI thread. It converts an absolute engine time into a position relative to the
	 * seekable range and stores it, with the range length as duration and the current track's
	 * bandwidth as bitrate. Example: range [100000, 700000] and input 400000 give duration 600000
	 * and position 300000. For MP4 or when no range is usable, the content info value becomes the
	 * duration and the raw input the position.
	 */
	private void onUpdateMetrics (final long posInput)
	{
		UiThreadScheduler.instance.schedule(new Runnable()
		{
			@Override
			public void run ()
			{
				NexPlayer nexPlayerToCheck = null;
				boolean released = NexStreamPlayer.this.released;
				boolean starting = NexStreamPlayer.this.starting;
				StartMode startMoode = NexStreamPlayer.this.startMode;
				long startModeAtPosition = NexStreamPlayer.this.startModeAtPosition;
				long lastPositionCheck = NexStreamPlayer.this.lastPositionCheck;
				long position = NexStreamPlayer.this.position;
				long duration = NexStreamPlayer.this.duration;

				synchronized (propertiesLock)
				{
					nexPlayerToCheck = nexPlayer;
					released = NexStreamPlayer.this.released;
					starting = NexStreamPlayer.this.starting;
					startMoode = NexStreamPlayer.this.startMode;
					startModeAtPosition = NexStreamPlayer.this.startModeAtPosition;
					lastPositionCheck = NexStreamPlayer.this.lastPositionCheck;
					position = NexStreamPlayer.this.position;
					duration = NexStreamPlayer.this.duration;
				}

				if (!released && nexPlayerToCheck != null)
				{

					nexPlayerToCheck.getContentInfoInt(1);

					// bandwidth of the current track
					int kbps = 0;
					NexContentInformation info = nexPlayerToCheck.getContentInfo();

					// The bitrate is the bandwidth of the track whose id equals its stream's
					// current track id. With several streams, the last stream with a match wins.
					for (int i=0; i< info.mStreamNum; i++)
					{
						for (int j=0; j< info.mArrStreamInformation[i].mTrackCount; j++)
						{
							if (info.mArrStreamInformation[i].mCurrTrackID == info.mArrStreamInformation[i].mArrTrackInformation[j].mTrackID)
							{
								kbps = info.mArrStreamInformation[i].mArrTrackInformation[j].mBandWidth;
							}
						}
					}

					// Published as D3_FPS on every metrics refresh.
					int fps = nexPlayerToCheck.getContentInfoInt(1001);
					setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_FPS, String.valueOf( fps )));

					long pos = posInput;

					//get the seekable range information
					long posDuration;
					long[] rangeInfo = nexPlayerToCheck.getSeekableRangeInfo();

					// format is set by the URI form of setDataSource; a null format counts as not
					// MP4.
					if(!"MP4".equals(format) && rangeInfo != null && rangeInfo[1] > rangeInfo[0])
					{
						posDuration = rangeInfo[1]  - rangeInfo[0];
						pos = pos - rangeInfo[0];
					}
					else
					{
						// no usable seekable range, use the content duration
						posDuration = nexPlayerToCheck.getContentInfoInt(1);	
					}

					// While a start is in progress, the requested start point wins over the engine
					// time: Tail reports the range end, Head reports 0 and At reports the
					// requested position. Normal keeps the computed position.
					if(starting)
					{
						if(startMoode== StartMode.Tail)
							pos = posDuration;
						else if (startMoode== StartMode.Head)
							pos = 0;	
						else if (startMoode == StartMode.At)
							pos = startModeAtPosition;
					}

					if (pos < 0)
					{
						// if, for any reason, the current position of the player goes below 0
						pos = 0;			
					}			
					else if(pos > posDuration)
					{
						// if, for any reason, the current position of the player goes above the duration
						pos = posDuration;
					}

					// commit updates
					synchronized (propertiesLock)
					{
						NexStreamPlayer.this.duration = posDuration;
						NexStreamPlayer.this.position = pos;
						NexStreamPlayer.this.lastPositionCheck = lastPositionCheck;
						bitrate = kbps;
					}
				}
			}
		});
	}

	/**
	 * Records which start method began playback; onUpdateMetrics reads it only while starting is
	 * true.
	 */
	enum StartMode
	{
		Normal, Head, Tail, At
	}

	// launched events
	private void callBuffering(int percent)
	{
		// Each call helper reads its listener under the lock and invokes it after leaving the
		// lock, so listener code never runs while this thread holds propertiesLock. A null
		// listener is skipped.
		IMediaPlayer.OnBufferingUpdateListener listener;
		synchronized (propertiesLock)
		{
			listener = extBufferingUpdateListener;
		}
		
		if (listener != null)
			listener.onBufferingUpdate(this, percent);
	}

	private void callCompletion()
	{
		IMediaPlayer.OnCompletionListener listener;
		synchronized (propertiesLock)
		{
			listener = extCompletionListener;
		}

		if (listener != null)
			listener.onCompletion(this);
	}

	private void callError(int reason, int errorCode)
	{
		IMediaPlayer.OnErrorListener listener;
		synchronized (propertiesLock)
		{
			listener = extErrorListener;
		}
		
		if (listener != null)
			listener.onError(this, reason, errorCode);
	}

	private void callInfo(int infoCode, int segment)
	{
		IMediaPlayer.OnInfoListener listener;
		synchronized (propertiesLock)
		{
			listener = extInfoListener;
		}
		
		if (listener != null)
			listener.onInfo(this, infoCode, segment);
	}

	private void callPrepared()
	{
		IMediaPlayer.OnPreparedListener listener;
		synchronized (propertiesLock)
		{
			listener = extPreparedListener;
		}
		
		if (listener != null)
			listener.onPrepared(this);
	}

	private void callCCReady()
	{
		// onCCReady, onVideoReady and onVideoPlay are all delivered through the prepared listener.
		IMediaPlayer.OnPreparedListener listener;
		synchronized (propertiesLock)
		{
			listener = extPreparedListener;
		}
		
		if (listener != null)
			listener.onCCReady(this);
	}

	private void callVideoReady()
	{
		IMediaPlayer.OnPreparedListener listener;
		synchronized (propertiesLock)
		{
			listener = extPreparedListener;
		}
		
		if (listener != null)
			listener.onVideoReady(this);
	}

	private void callVideoPlay()
	{
		IMediaPlayer.OnPreparedListener listener;
		synchronized (propertiesLock)
		{
			listener = extPreparedListener;
		}
		
		if (listener != null)
			listener.onVideoPlay(this);
	}

	private void callSeekComplete()
	{
		IMediaPlayer.OnSeekCompleteListener listener;
		synchronized (propertiesLock)
		{
			listener = extSeekCompleteListener;
		}
		
		if (listener != null)
			listener.onSeekComplete(this);
	}

	private void callSizeChanged(int width, int height)
	{
		IMediaPlayer.OnVideoSizeChangedListener listener;
		synchronized (propertiesLock)
		{
			listener = extVideoSizeChangedListener;
		}
		
		if (listener != null)
			listener.onVideoSizeChanged(this, width, height);
	}

	// helpers

	private NexPlayer.NexProperty nexPropertyFromCode(int code)
	{
		// Searches every engine property constant linearly and returns null for a code with no
		// match; the caller skips null.
		NexPlayer.NexProperty[] values = NexPlayer.NexProperty.values();
		for (NexPlayer.NexProperty item : values)
			if (item.getPropertyCode() == code)
				return item;
		return null;
	}
	
	/**
	 * Computes where the video and the caption box go in the renderer for the given output mode
	 * and optional crop rectangle. videoWidth and videoHeight come from onVideoRenderCreate.
	 * renderView must be set, because its size is read first.
	 */
	void setPlayerOutputPosition(int outputType, int[] rect) {
		
		int secureRect = 0;
		int outX = 0;
		int outY = 0;
		int outW = 0;
		int outH = 0;
		int cropX = 0;
		int cropY = 0;
		int cropW = 0;
		int cropH = 0;
		int renderW = renderView.getWidth();
		int renderH = renderView.getHeight();
		float ratioW = 1;
		float ratioH = 1;
		
		// rect holds x, width, y and height in that order. The width and height are clamped to the
		// video size, so a crop width of 2000 on 1920-wide video becomes 1920.
		if( rect != null )
		{
			cropX = rect[0];
			cropW = ( rect[1] > videoWidth ) ? videoWidth : rect[1];
			cropY = rect[2];
			cropH = ( rect[3] > videoHeight ) ? videoHeight : rect[3];
		}
		// The crop is used only when both clamped sizes are nonzero.
		if( cropW != 0 && cropH != 0 )
			secureRect = 1;
		else
			secureRect = 0;
		
		// With no video size yet, the video cannot be scaled, so everything is stretched to the
		// renderer.
		if( videoWidth == 0 && videoHeight ==0 )
			outputType = SCALE_STRETCH_TO_SCREEN;
		
		switch(outputType)
		{		
		case SCALE_FIT_TO_SCREEN:

			// temp val
			ratioW = (float)renderW / (float)videoWidth;
			ratioH = (float)renderH / (float)videoHeight;
			
			//correct by smaller one
			ratioW = ratioH = (ratioW > ratioH)? ratioH : ratioW;
			// Example: renderer 1280x720 and video 640x480 give ratios 2.0 and 1.5. The smaller
			// ratio, 1.5, keeps the picture inside the renderer, giving 960x720 placed at (160,
			// 0).
			float cueRatio = ratioW;
			
			// SET RATIO UNDER 3GPPTT
			if(captionRenderer.isUse3GPPTT)
			{
			    if( secureRect == 0 )
			        captionRenderer.mCaptionRendererFor3GPP.setScaleRatio(cueRatio);
			    else
			    {   //if crop use, scale must be changed
			        // With a crop, the 3GPP caption scale is computed against the larger of the
			        // crop's far edge and the video size, on each axis, and the smaller ratio is
			        // used.
			        float cropRatioW = (float)renderW / (float)((cropX + cropW) > videoWidth ? (cropX + cropW) : videoWidth);
			        float cropRatioH = (float)renderH / (float)((cropY + cropH) > videoHeight ? (cropY + cropH) : videoHeight);
			        cueRatio = cropRatioW < cropRatioH ? cropRatioW : cropRatioH;
			        captionRenderer.mCaptionRendererFor3GPP.setScaleRatio(cueRatio);
			    }
			}

			outW = (int)(videoWidth * ratioW);
			outH = (int)(videoHeight * ratioW);
			outX = 0;

			outY = ( renderH - outH ) / 2;
			outX = ( renderW - outW ) / 2;

			// SET RATIO UNDER TTML
			if(captionRenderer.isUseTTML)
				captionRenderer.mCaptionRendererFor3GPP.setScaleRatio(ratioW);

			//SET CUE FRAME
			// SET RECT UNDER 3GPPTT
			if( captionRenderer.isUse3GPPTT )
			{
			    if( secureRect != 0 )
			    {
			        Rect cueRect = new Rect();

			        // The cue box is the crop scaled by the cue ratio, offset by the video
			        // position and centred horizontally within the output width.
			        cueRect.left = (int) ( cropX * cueRatio ) + outX;
			        cueRect.left += ( outW  - (int) ( cropW * cueRatio ) ) / 2;
			        cueRect.top = (int) ( cropY * cueRatio ) + outY;
			        cueRect.right = cueRect.left + (int) ( cropW * cueRatio );
			        cueRect.bottom = cueRect.top + (int) ( cropH * cueRatio );
			        
			        captionRenderer.mCaptionRendererFor3GPP.setTextBoxOnLayout( cueRect );
			    }
			}			
			break;

		case SCALE_ORIGINAL:
		{
			// SET RATIO UNDER 3GPPTT
			if(captionRenderer.isUse3GPPTT)
				captionRenderer.mCaptionRendererFor3GPP.setScaleRatio(1);

			outW = videoWidth;
			outH = videoHeight;		
			outX = 0;	
			outY = 0;

			// The video is centred unscaled. A video larger than the renderer gets negative
			// offsets: 1920x1080 in 1280x720 is placed at (-320, -180).
			outY = ( renderH - videoHeight ) / 2;
			outX = ( renderW - videoWidth ) / 2;

			// SET RATIO UNDER TTML
			if(captionRenderer.isUseTTML)
				captionRenderer.mCaptionRendererFor3GPP.setScaleRatio(1);

			//SET CUE FRAME
			if( captionRenderer.isUse3GPPTT && (secureRect != 0) )
			{
				Rect cueRect = new Rect();

				cueRect.left = outX + cropX;
				cueRect.top = outY + cropY;
				cueRect.right = cueRect.left + cropW;
				cueRect.bottom = cueRect.top + cropH;

				captionRenderer.mCaptionRendererFor3GPP.setTextBoxOnLayout( cueRect );
			}
		}
		break;

		// The video fills the whole renderer. The caption scale uses the smaller of the two axis
		// ratios, while the cue box is scaled per axis.
		case SCALE_STRETCH_TO_SCREEN:
			// temp val
			ratioW = 0;
			ratioH = 0;
			
			// SET RATIO UNDER 3GPPTT
			if( captionRenderer.isUse3GPPTT && (videoWidth != 0) && (videoHeight != 0))
			{
			    if( secureRect == 0 )
			    {
			        ratioW = (float)renderW / (float)videoWidth;
			        ratioH = (float)renderH / (float)videoHeight;
			    }
			    else
			    {
			        ratioW = (float)renderW / (float)(((cropX + cropW) > videoWidth) ? (cropX + cropW) : videoWidth);
			        ratioH = (float)renderH / (float)(((cropY + cropH) > videoHeight) ? (cropY + cropH) : videoHeight);
			    }

		         captionRenderer.mCaptionRendererFor3GPP.setScaleRatio(ratioW < ratioH ? ratioW : ratioH);

			}

			// SET RATIO UNDER TTML
			if( captionRenderer.isUseTTML && (videoWidth != 0) && (videoHeight != 0))
			{
			    ratioW = (float)renderW / (float)videoWidth;
			    ratioH = (float)renderH / (float)videoHeight;
		            captionRenderer.mCaptionRendererFor3GPP.setScaleRatio(ratioW < ratioH ? ratioW : ratioH);
			}

			//SET CUE FRAME
			if( captionRenderer.isUse3GPPTT && (secureRect != 0) )
			{
				Rect cueRect = new Rect();

				if( (videoWidth == 0) && (videoHeight == 0))
				{
					cueRect.left = cropX;
					cueRect.top = cropY;
					cueRect.right = cueRect.left + cropW;
					cueRect.bottom = cueRect.top + cropH;
					outX = outY = 0;
					outW = renderW;
					outH = renderH;
					// This break leaves the whole switch, so the cue box is not applied and the
					// full-renderer output set just above is used.
					break;
				}
				cueRect.left = (int)( cropX * ratioW ) + outX;
				cueRect.top = (int)( cropY * ratioH ) + outY;
				cueRect.right = cueRect.left + (int)( cropW * ratioW );
				cueRect.bottom = cueRect.top + (int)( cropH * ratioH );

				captionRenderer.mCaptionRendererFor3GPP.setTextBoxOnLayout( cueRect );

			}
			outX = outY = 0;
			outW = renderW;
			outH = renderH;
			break;
		}

		// 4: paused
		if(outW > 0 && outH > 0)
		{
			if ((nexPlayer != null) && (nexPlayer.getState() == 4))
			{
				UiThreadScheduler.instance.schedule(new Runnable()
				{
					@Override
					public void run ()
					{
					}
				});
				
			}
		}

		// The 608 caption renderer is redrawn on the UI thread after every layout change.
		UiThreadScheduler.instance.schedule(new Runnable()
		{
			@Override
			public void run ()
			{
				captionRenderer.mCEA608Renderer.invalidate();
			}
		});

		// The computed rectangle reaches the renderer only after onStatusReport has stored content
		// information, and only when its current video stream id is not -2.
		if (renderView != null && contentInformation != null)
		{
			if(contentInformation.mCurrVideoStreamID != -2)
				renderView.setOutputPos(outX, outY, outW, outH);	
		}
	}
	
	/**
	 * Empties and hides the subtitle view and clears the caption renderer's text. It touches a
	 * View, so it belongs on the UI thread.
	 */
	private void clearCaptionString()
	{
		subtitleTextView.setText("");
		subtitleTextView.setVisibility(View.INVISIBLE);
		captionRenderer.clearCaptionString();
	}

	// fields 

	private static NexStreamPlayer nexPlayerInstance;
	private IProductLogger logger;
	private NexALFactory nexFactory;
	private List<TrackInfo> trackInfos;
	private List<IMediaPlayerLifecycleWatcher> watchers;
	private List<NexPlayerProperty>properties;

	private IMediaPlayer.OnBufferingUpdateListener extBufferingUpdateListener;
	private IMediaPlayer.OnCompletionListener extCompletionListener;
	private IMediaPlayer.OnErrorListener extErrorListener;
	private IMediaPlayer.OnInfoListener extInfoListener;
	private IMediaPlayer.OnPreparedListener extPreparedListener;
	private IMediaPlayer.OnSeekCompleteListener extSeekCompleteListener;
	private IMediaPlayer.OnVideoSizeChangedListener extVideoSizeChangedListener;

	/**
	 * Engine callbacks, attached in prepareAsync and again when a live session initialises. They
	 * turn engine events into field updates, PlayerInfo events, session notifications and calls to
	 * the external listeners.
	 */
	private NexPlayer.IListener listener = new NexPlayer.IListener()
	{
		@Override
		public void onVideoRenderCreate (NexPlayer player, int width, int height, Object obj)
		{
			// The size is stored for setPlayerOutputPosition before it is reported to the size
			// listener.
			synchronized (propertiesLock)
			{
				videoWidth = width;
				videoHeight = height;
			}
			callSizeChanged(width, height);
		}

		@Override
		public void onVideoRenderDelete (NexPlayer player)
		{
		}

		@Override
		public void onVideoRenderPrepared (NexPlayer player)
		{
			callInfo(3, 0);
		}

		@Override
		public void onVideoRenderRender (NexPlayer player)
		{
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onAudioRenderCreate (NexPlayer player, int signalId, int signalValue)
		{
		}

		@Override
		public void onAudioRenderDelete (NexPlayer player)
		{
		}

		@Override
		public void onAudioRenderPrepared (NexPlayer player)
		{
		}

		@Override
		public void onBuffering (final NexPlayer player, final int percent)
		{
			callBuffering(percent);	
		}

		@Override
		public void onBufferingBegin (final NexPlayer player)
		{
			// Buffering start and end are reported as 0 and 100 percent, published as status
			// events and forwarded to any live session.
			setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_BUFFER_START,""));
			callBuffering(0);

			if(mSession != null)
				mSession.onPlaybackBufferingStart();
		}

		@Override
		public void onBufferingEnd (final NexPlayer player)
		{
			setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_BUFFER_END,""));
			callBuffering(100);

			if(mSession != null)
				mSession.onPlaybackBufferingEnd();
		}

		@Override
		public void onDownloaderError (final NexPlayer player, final int arg1, final int arg2)
		{
		}

		@Override
		public void onDownloaderEventBegin (final NexPlayer player, final int arg1, final int arg2)
		{
		}

		@Override
		public void onDownloaderEventComplete (final NexPlayer player, final int arg1)
		{
		}

		@Override
		public void onDownloaderEventProgress (final NexPlayer player, final int arg1, final int arg2, final long arg3, final long arg4)
		{
		}

		public void onDownloaderEventState (final NexPlayer player, final int arg1, final int arg2)
		{
		}

		@Override
		public void onEndOfContent (final NexPlayer player)
		{
			setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_END_PLAY,""));
			callCompletion();
		}

		@Override
		public String onModifyHttpRequest (final NexPlayer player, final int arg1, final Object arg2)
		{
			return "";
		}

		@Override
		public void onPictureTimingInfo (final NexPlayer player, final NexPictureTimingInfo[] arg1)
		{
		}

		@Override
		public void onRecording (final NexPlayer player, final int arg1, final int arg2)
		{
		}

		@Override
		public void onRecordingEnd (final NexPlayer player, final int arg1)
		{
		}

		@Override
		public void onRecordingErr (final NexPlayer player, final int arg1)
		{
		}

		@Override
		public void onSessionData (final NexPlayer player, final NexSessionData[] arg1)
		{
		}

		@Override
		public void onSignalStatusChanged (final NexPlayer player, final int arg1, final int arg2)
		{
		}

		@Override
		public void onStartAudioTask (final NexPlayer player)
		{
		}

		@Override
		public void onStartVideoTask (final NexPlayer player)
		{
		}

		@Override
		public void onTextRenderInit (final NexPlayer player, final int arg1)
		{
		}

		@Override
		public void onTextRenderRender(NexPlayer player, int type, NexClosedCaption nexClosedCaption)
		{
			// Each caption is drawn into the subtitle view unless isCCDisabled is set.
			if (!isCCDisabled)
			{
				captionRenderer.renderClosedCaption(subtitleTextView, nexClosedCaption, 0, new String("UTF-8"), 0, captionSettings);
			}
		}

		@Override
		public void onTime (final NexPlayer player, final int time)
		{
			// Every engine time tick refreshes the metrics with that absolute time.
			onUpdateMetrics(time);
		}

		@Override
		public void onTimedMetaRenderRender (final NexPlayer player, final NexID3TagInformation nexID3TagInformation)
		{
			// Collects the four keys the session needs. If a key repeats, the last value wins, and
			// a missing key stays null for createFromId3Tags; when that returns null, no metadata
			// is sent.
			ArrayList<NexID3TagText> extraData = nexID3TagInformation.getArrExtraData();

			if (extraData != null) {
				String YMID = null;
				String YSEQ = null;
				String YTYP = null;
				String YDUR = null;

				for (NexID3TagText id3TagText : extraData)
				{
					String key = new String(id3TagText.getExtraDataID());
					String value = new String(id3TagText.getTextData());

					if ("YMID".equals(key))
					{
						YMID = value;
					} 

					else if ("YSEQ".equals(key)) 
					{
						YSEQ = value;
					} 

					else if ("YTYP".equals(key)) 
					{
						YTYP = value;
					} 

					else if ("YDUR".equals(key)) 
					{
						YDUR = value;
					}
				}

				TimedMetadata metadata = TimedMetadata.createFromId3Tags(YMID, YSEQ, YTYP, YDUR);

				if (metadata != null) 
				{
					mMetadataSource.notify(metadata);
				}
			}
		}

		@Override
		public void onVideoRenderCapture (final NexPlayer player, final int w, final int h, final int ts, final Object cap)
		{
		}

		@Override
		public void onAsyncCmdComplete (final NexPlayer player, final int cmd, final int hr, final int arg1, final int arg2)
		{
			// A non-zero result is routed through onError with the matching error code. Otherwise,
			// the completed command number decides the follow-up.
			if (hr != 0)
				onError(player, NexPlayer.NexErrorCode.fromIntegerValue(hr));
			else
				switch (cmd)
				{
				// opened: refresh the metrics and notify the prepared listener
				case 1:
				case 2:

					// Refreshing with -1 stores the range length as the duration before the
					// prepared listener fires. The position becomes 0 unless a start is in
					// progress.
					onUpdateMetrics(-1);

					UiThreadScheduler.instance.schedule(new Runnable()
					{
						@Override public void run () 
						{
						}
					});

					callPrepared();
					break;

				// started
				case 5:
				case 6:
					synchronized (propertiesLock)
					{
						// Clearing starting lets later onUpdateMetrics calls report the engine
						// time instead of the start-mode position.
						starting = false;
					}

					callVideoReady();
					onUpdateMetrics(-1);
					break;

				// seek completed
				case 11:
					UiThreadScheduler.instance.schedule(new Runnable()
					{
						@Override public void run () 
						{
						}
					});

					callSeekComplete();
					break;

				// stopped: release the native objects
				case 8:
					// Runs on every report of command 8, whether or not release started it. When
					// release has not handed objects over, onRelease finds nothing to free but
					// still drops the caption renderer, clears the releasing flag and empties the
					// instance slot if it holds this player.
					UiThreadScheduler.instance.schedule(new Runnable()
					{
						@Override public void run () 
						{
							onRelease();
						}
					});

					break;

				// caption info set
				case 49:
					{
						// The stored caption settings are reapplied to whichever caption type the
						// engine now reports.
						captionRenderer.setCaptionSettingsForCurrentType(captionSettings);
						if (2 == arg1)
						{
							UiThreadScheduler.instance.schedule(new Runnable()
							{
								@Override public void run()
								{
								}
							});
						}
					}
					break;

				default:
					break;
				}
		}

		@Override
		public void onDownloaderAsyncCmdComplete (final NexPlayer player, final int arg1, final int arg2, final int arg3)
		{
		}

		@Override
		public void onError(final NexPlayer player, final NexPlayer.NexErrorCode code)
		{

			// D3_ERROR is published first. Downloader, network and protocol errors map to -1004,
			// unsupported content to -1010, content errors to -1007 and anything else to 1. The
			// error code passed on is always 0.
			setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_ERROR,"Stream error"));

			int type = 1;
			switch (code.getCategory())
			{
			case DOWNLOADER:
			case NETWORK:
				// I/O error
				type = -1004;
				break;

			case NOT_SUPPORT:
				// unsupported
				type = -1010;
				break;

			case PROTOCOL:
				type = -1004;
				break;

			case CONTENT_ERROR:
				// malformed
				type = -1007;
				break;

			default:
				break;
			}

			NexStreamPlayer.this.callError(type, 0);
		}

		@Override
		public void onPauseSupervisionTimeOut(NexPlayer player) {
		}

		@Override
		public void onHTTPRequest(NexPlayer player, String strRequest) {
		}

		@Override
		public void onHTTPResponse(NexPlayer player, String strResponse) {
		}

		@Override
		public void onRTSPCommandTimeOut(NexPlayer player) {
		}

		@Override
		public void onDataInactivityTimeOut(NexPlayer player) {
			// report as an I/O error
			NexStreamPlayer.this.callError(-1004, 0);
		}

		@Override
		public void onTimeshift(NexPlayer player, int arg1, int arg2) {
		}

		@Override
		public void onTimeshiftErr(NexPlayer player, int arg1) {
		}

		@Override
		public void onProgramTime(NexPlayer player, String strProgramTime, int currTime) {
		}

		@Override
		public void onStatusReport(final NexPlayer player, final int arg1, final int arg2)
		{
			// Rebuilds the track list from the engine's content info on each status report.
			// Streams of types 2, 0 and 1 become text, audio and video entries carrying the stream
			// id. The new list replaces the old one and signals track readiness to the audio
			// pipeline.
			NexContentInformation contentInformation = player.getContentInfo();
			NexStreamPlayer.this.contentInformation = contentInformation;

			List<TrackInfo> trackInfos = new ArrayList<TrackInfo>();

			for (int i = 0; i < contentInformation.mStreamNum; i++) 
			{

				NexStreamInformation streamInfo = contentInformation.mArrStreamInformation[i];

				switch (streamInfo.mType) {

				// text
				case 2:
					{
						trackInfos.add(new TrackInfo(streamInfo.mID, TrackInfo.TrackType.Text,""));
					}
					break;

				// audio
				case 0:
					// Audio streams without a name get no entry and cannot be chosen by
					// setCurrentAudioName. Names are decoded as EUC-KR, and if decoding throws,
					// the name stays empty.
					if(contentInformation.mArrStreamInformation[i].mName != null)
					{
						NexID3TagText name = contentInformation.mArrStreamInformation[i].mName;

						String nameString =  "";

						if(name != null)
						{
							try {
								nameString = new String(name.getTextData(), 0, name.getTextData().length, "EUC-KR");
							} catch (Exception e) {
								e.printStackTrace();
							}

							trackInfos.add(new TrackInfo(streamInfo.mID, TrackInfo.TrackType.Audio,nameString));
						}
					}
					break;

				// video
				case 1:
					{
						trackInfos.add(new TrackInfo(streamInfo.mID, TrackInfo.TrackType.Video,""));
					}
					break;

				default:
					break;
				}
			}

			synchronized (propertiesLock)
			{
				// The current audio id and the list are swapped together under the lock, so
				// readers never see one without the other.
				currentAudioTrackId = contentInformation.mCurrAudioStreamID;
				NexStreamPlayer.this.trackInfos = trackInfos;
				NexStreamPlayer.this.subjectTrackInfoReady.onNext(true);
			}
		}

		@Override
		public void onStateChanged(NexPlayer player, int oldState, int newState)
		{
			synchronized (propertiesLock)
			{
				nexPlayerState = newState;
			}

			// On playing, this releases the audio pipeline's started gate, publishes D3_PLAY and
			// tells the session. It then schedules callVideoPlay after delay ms: 500 for the first
			// play, 0 afterwards.
			if (newState == 3) // play 
			{
				subjectPlayerStarted.onNext(true);
				setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_PLAY,""));
				mPlayerStateSource.notify(new PlayerState(PlaybackState.PLAYING, 0, false));
				UiThreadScheduler.instance.schedule(() ->callVideoPlay(), delay, TimeUnit.MILLISECONDS);
				delay = 0;
			}
			else if (newState == 4) //pause 
			{
				// Paused and stopped states also clear any broadcast advert URL, and the session
				// is told the new state.
				setPlayerInfo(new PlayerInfo(MediaTrackingParameters.D3_PAUSE,""));
				mPlayerStateSource.notify(new PlayerState(PlaybackState.PAUSED, 0, false));
				resetAdvertUrl();
			}
			else if (newState == 2) //stop 
			{
				mPlayerStateSource.notify(new PlayerState(PlaybackState.STOPPED, 0, false));
				resetAdvertUrl();
			}

			boolean toPlay = shouldBePlaying;
		}
	};
}
