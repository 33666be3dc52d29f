package com.velnodex.android.hls.analytic;

import android.text.TextUtils;

import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.xml.AnalyticPayload;
import com.velnodex.android.xml.AnalyticPoller;
import com.velnodex.android.xml.DashManifestParser;
import com.velnodex.android.xml.HlsManifestParser;
import com.velnodex.android.xml.PlaylistPayload;
import com.velnodex.android.xml.VastParser;
import com.velnodex.android.xml.VastPayload;
import com.velnodex.android.xml.VmapPayload;
import com.velnodex.hls.TimedMetadata;
import com.velnodex.hls.player.PlaybackState;
import com.velnodex.util.ConversionUtils;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSource;
import com.velnodex.util.net.HttpConnection;
import com.velnodex.util.net.HttpRequest;
import com.velnodex.util.net.HttpResponse;
import com.velnodex.util.net.SecureConnection;
import com.velnodex.util.net.TransferDetails;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class SessionLive extends Session
{
	// Member variables
	private Future<?>							mAdvertEndWatchdog;
	private AnalyticPoller						mAnalyticPoller;
	private int									mInterSegmentTimeout;
	private TimedMetadata						mLastTimedMetadata;
	private TimedMetadata						mPendingTimedMetadata;
	private EventListener<TimedMetadata>		mTimedMetadataEventListener;
	private EventSource<TimedMetadata>			mTimedMetadataEventSource;

	@Override
	synchronized void onPlaybackStop() {
		super.onPlaybackStop();
	}
	/**
	 * Create a new session instance which will be returned via the callback function
	 * following initialisation.
	 * @param callback reference to application code
	 * @param properties session properties
	 */
	public static void create(final EventListener<Session> callback, final SessionProperties properties) {

		// Asynchronously initialise instance

		EXECUTOR.submit
		(
			new Runnable()
			{
				public final void run() {
					final SessionLive session = new SessionLive(properties);
					session.initialiseFromSession(callback);
				}
			}
		);

	}

	static void createFromProxy(final EventListener<Session> callback, final SessionProperties properties, final PlaylistPayload payload, final TransferDetails td) {

		// Asynchronously initialise instance

		EXECUTOR.submit
		(
			new Runnable()
			{
				public final void run() {
					final SessionLive session = new SessionLive(properties);

					if (!td.isError() && payload != null) {
						session.initialiseFromProxy(payload);
						
						if (session.getState() == State.INITIALISED) {
							session.initialisePoller();
						}
					}
					else {
						// A non-zero transport error code takes precedence over the HTTP status as
						// the result code.
						int code = td.getResponseErrorCode().getValue();
						session.setResultCode(code != 0 ? code : td.getStatus());
						YoLog.e(Constant.getLogTag(), "Live proxy initialisation failed (" + session.getResultCode() + ")");
					}
					callback.handle(new Event<Session>(session));	// Return this instance to the caller
				}
				
			}
		);
	}

	// Constructors

		private SessionLive(final SessionProperties properties) {
			super(properties);
		}

		SessionLive(final SessionProperties properties, final String analyticsUrl, final String playerUrl) {
			super(properties);
			setAnalyticsUrl(analyticsUrl);
			setPlayerUrl(playerUrl);
		}
	/**
	 * Cancel any outstanding watchdog runnable.
	 */
	private synchronized void cancelScheduleWatchdog() {
		if (mAdvertEndWatchdog != null) {
			mAdvertEndWatchdog.cancel(false);
			mAdvertEndWatchdog = null;
			YoLog.d(1024, Constant.getLogTag(), "Cancelled watchdog timer");
		}
	}

	/**
	 * Searches the advert-breaks for the first advert which matches the specified Velnodex
	 * Advert Identifier. If there is a match, this method removes all prior adverts from
	 * the matching advert-break and discards any preceding advert-breaks.
	 * @param velnodexId the VelnodexId of interest
	 * @return the index of the matching advert (0 once prior adverts are removed), otherwise -1 if no match
	 */
	private synchronized int getFirstAdvertIndex(final String velnodexId) {

		int result = -1;

		// On a match, adverts before it in that break and all earlier breaks are discarded. The
		// matched advert then sits at index 0 of mAdBreaks.get(0), which is why 0 is returned
		// instead of j.
		if (mAdBreaks.size() != 0) {
			for (int i=0; i<mAdBreaks.size(); i++) {
				final AdBreak adbreak = mAdBreaks.get(i);
				int j = 0;

				// Find position of advert within list

				for (final Advert advert : adbreak.getAdverts()) {
					if (advert.getVelnodexId().equals(velnodexId)) {
						break;
					}
					j++;
				}

				// j equal to the list size means the loop ran to the end without a match.
				if (j < adbreak.getAdverts().size()) {
					adbreak.removeAdvertsBefore(j);	// Remove all elements before first advert

					if (i > 0) {
						// Always removes index 0, because each removal shifts the remaining breaks
						// down. This drops exactly the i preceding breaks.
						for (j=0; j<i; j++) mAdBreaks.remove(0);	// Remove complete advert breaks
					}
					result = 0;
					break;
				}

			}
		}

		return result;
	}

	@Override
	PlaybackMode getPlaybackMode() {
		return PlaybackMode.LIVE;
	}

	private int getMetadataTimeout(final TimedMetadata metadata) {
		// Metadata marked as the end of a segment waits only the inter-segment gap before the
		// advert is ended. Any other metadata waits half the target duration; with the HLS default
		// of 11000 ms that is 5500 ms.
		return (metadata != null && metadata.getTypeWithinSegment() == TimedMetadata.TypeWithinSegment.END ? mInterSegmentTimeout : getSessionProperties().getTargetDuration() / 2);
	}

	// This method determines whether playback of the current filler (placeholder) should stop

	private boolean hasFillerExpired() {
		// getCurrentAdvert() is dereferenced here before the null test below, so callers must have
		// a current advert.
		YoLog.d(512, Constant.getLogTag(), "(FILLER CHECK) Ad duration:" + getCurrentAdvert().getDuration() + ", current: " + ((System.currentTimeMillis() - getCurrentAdvert().getStartMillis()) + mInterSegmentTimeout));

		// Has current advert expired or is playhead running ahead of actual position of next segment

		if (getCurrentAdvert() == null || (System.currentTimeMillis() - getCurrentAdvert().getStartMillis()) + mInterSegmentTimeout >= getCurrentAdvert().getDuration()) {
			return true;
		}

		return false;
	}

	private void initialiseFromProxy(final PlaylistPayload payload) {

		if (payload != null) {
			setPlayerUrl(payload.getLocation());
			String analyticsUrl = payload.getAnalyticUrl();

			if (TextUtils.isEmpty(analyticsUrl)) {
				YoLog.e(Constant.getLogTag(), "Analytics URL not found in manifest payload");
				YoLog.w(Constant.getLogTag(), "Playlist/manifest processing unsuccessful");
				completeWithStatus(State.NO_ANALYTICS, -10);
			}
			else {

				// Set default target duration if none was supplied by the application

				if (getSessionProperties().getTargetDuration() == 0) {
					// For type 0 the target duration defaults to 11000 ms with a 2600 ms
					// inter-segment gap. Other types default to 6000 ms with a 1600 ms gap. Values
					// the application supplied are kept, and the inter-segment gap is still set
					// by type.
					if (payload.getType() == 0) {
						getSessionProperties().targetDuration(10800 + 200);
						mInterSegmentTimeout = 2600;
					}
					else {
						getSessionProperties().targetDuration(6000);
						mInterSegmentTimeout = 1600;
					}
				}
				mInterSegmentTimeout = (payload.getType() == 0 ? 2600 : 1600);

				setAnalyticsUrl(analyticsUrl);
				completeWithStatus(State.INITIALISED, 0);
			}
		}

	}

	private void initialiseFromSession(final EventListener<Session> callback) {
		final SessionLive session = this;
		final HttpRequest request = new HttpRequest(getSessionProperties().getPrimaryUrl(), getSessionProperties().getUserAgent(), getSessionProperties().getConnectTimeout(), getSessionProperties().getReadTimeout(), getSessionProperties().getRequestTimeout());

		HttpConnection.get
		(
			request,
			new EventListener<HttpResponse>()
			{
				public void handle(Event<HttpResponse> event) {
					final HttpResponse response = event.getPayload();

					if (response.isSuccess()) {
						final String url;
						
						if (response.getRedirectUrl() == null) {
							url = getSessionProperties().getPrimaryUrl();	// Use primary url since no redirect occurred
						}
						else {
							url = response.getRedirectUrl();	// Follow redirect
						}
							
						parseManifestResponse(response, url);
						if (getState() == State.INITIALISED) {
							initialisePoller();						
						}
					}
					else {
						YoLog.e(Constant.getLogTag(), "Primary Url request failed: " + getSessionProperties().getPrimaryUrl() + ", status: " + response.getStatus() + ", error: " + response.getErrorCode());
						
						// A non-zero transport error code takes precedence over the HTTP status.
						int code = response.getErrorCode().getValue();						
						completeWithStatus(State.NOT_INITIALISED, code != 0 ? code : response.getStatus());
					}
					// The callback runs on both success and failure, so the caller always receives
					// the session and must inspect its state.
					callback.handle(new Event<Session>(session));	// Return this instance to the caller
				}
			}
		);
		
	}

	private void initialisePoller() {
		// A poller is only created for an initialised session with an analytics URL. It is started
		// later, in onPlaybackStart.
		if (getAnalyticsUrl() != null && getState() == State.INITIALISED) {
			mAnalyticPoller = new AnalyticPoller(getAnalyticsUrl(), getSessionProperties());

			mAnalyticPoller.addListener
			(
				new EventListener<AnalyticPayload>()
				{
					public void handle(Event<AnalyticPayload> event) {
						onSessionStateChanged(event.getPayload());	// New payload received via analytics xml document
					}
				}
			);

		}
	}

	private boolean isMetadataInSequence(final TimedMetadata lastMetadata, final TimedMetadata newMetadata) {
		boolean result;

		// If metadata is buffered waiting for the associated XML, return false until such time as it is available

		if (mPendingTimedMetadata != null) {
			YoLog.d(32, Constant.getLogTag(), "Pending metatdata");
			result = false;
		}
		else {
			result = newMetadata.isInSequence(lastMetadata);
		}

		return result;
	}

	private synchronized void onAdvertBreakStart() {
		if (!isInAdBreak()) {
			setInAdBreak(true);

			// Initialise current advert break

			setCurrentAdBreak(mAdBreaks.size() > 0 ? mAdBreaks.get(0) : null);

			YoLog.d(256, Constant.getLogTag(), "AdBreak count: " + mAdBreaks.size());

			// Schedule tracking of adbreak 'start' tracking events

			if (getCurrentAdBreak() != null) {
				scheduleAdBreakTrackingReport(getCurrentAdBreak().getTimeBasedTrackingReport("breakStart"));
			}

			// Fire 'adbreak start' event to any listeners

			for (final AnalyticEventListener l : getListeners("breakstart")) {
				l.onAdvertBreakStart(getCurrentAdBreak());
			}
		}
	}

	private synchronized void onAdvertBreakEnd() {
		if (isInAdBreak())	{

			// Schedule breakEnd tracking reports

			if (getCurrentAdBreak() != null) {
				scheduleAdBreakTrackingReport(getCurrentAdBreak().getTimeBasedTrackingReport("breakEnd"));
			}

			setInAdBreak(false);

			for (final AnalyticEventListener l : getListeners("breakend")) {
				l.onAdvertBreakEnd(getCurrentAdBreak());
			}

			// Remove the ad-break

			if (mAdBreaks.size() > 0 && (getCurrentAdBreak() == null || mAdBreaks.get(0) == getCurrentAdBreak())) {
				// The head break is removed only when it is the one in play, because
				// getFirstAdvertIndex may already have trimmed the current break.
				mAdBreaks.remove(0);
				YoLog.d(256, Constant.getLogTag(), "Removed AdBreak, remaining: " + mAdBreaks.size());
			}

			// Clearing both values here means metadata for the next break starts a fresh sequence.
			mLastTimedMetadata = mPendingTimedMetadata = null;
			setCurrentAdvert(null);				
			setCurrentAdBreak(null);
		}
	}

	private synchronized void onAdvertStart(final Advert advert, final long startMillis) {

		// End any current advert and start the advert break if not already started

		onAdvertEnd();
		onAdvertBreakStart();

		// The break is re-read after the calls above, which may have removed the previous head
		// break.
		setCurrentAdBreak(mAdBreaks.size() > 0 ? mAdBreaks.get(0) : null);

		if (getCurrentAdBreak() == null) {
			YoLog.e(Constant.getLogTag(), "*** AdBreak is NULL ***");
		}
		else {
			setCurrentAdvert(advert);
			advert.setStartMillis(startMillis);

			if (advert.isFiller()) {
				YoLog.d(512, Constant.getLogTag(), "Filler duration countdown: " + advert.getDuration());
			}

			YoLog.d(256, Constant.getLogTag(), "Advert count: " + getCurrentAdBreak().getAdverts().size());

			// Fire 'advert start' event to any listeners

			for (final AnalyticEventListener l : getListeners("advertstart")) {
				l.onAdvertStart(advert);
			}

			fireImpressionReport();
			fireAllDueTrackingReports(0);
		}
	}

	private synchronized void onAdvertEnd() {
		if (getCurrentAdvert() != null) {
			cancelScheduleWatchdog();

			// Fire any outstanding tracking reports up to the end of the advert

			fireAllDueTrackingReports(getCurrentAdvert().getDuration());

			for (final AnalyticEventListener l : getListeners("advertend")) {
				l.onAdvertEnd(getCurrentAdvert());
			}

			final boolean interactive = getCurrentAdvert().hasLinearInteractiveUnit();

			// Removing the advert from its break is what lets the emptiness check below detect the
			// end of the break.
			getCurrentAdBreak().removeAdvert(getCurrentAdvert());
			YoLog.d(256, Constant.getLogTag(), "Removed advert, remaining: " + getCurrentAdBreak().getAdverts().size());
			setCurrentAdvert(null);

			if (getCurrentAdBreak().getAdverts().isEmpty()) {
				onAdvertBreakEnd();
			}
			else {
				// Other adverts remain, so a break-end watchdog is armed in case no further
				// metadata arrives. Interactive units get a full target duration because the
				// player may sit on the unit without advancing segments.
				scheduleAdvertBreakEnd(interactive ? getSessionProperties().getTargetDuration() : mInterSegmentTimeout);
			}
		}
	}

	@Override
	public void onInteractiveUnitStopped() {

		// Send a pseudo final metadata message onto the onTimedMetadata() method to communicate
		// that the linear interactive unit has completed.

		onTimedMetadata(TimedMetadata.createFinalMetaFromMeta(mLastTimedMetadata));
	}

	@Override
	public synchronized void onPlaybackBufferingEnd() {
	
		super.onPlaybackBufferingEnd();
		
		if (getPlaybackState() == PlaybackState.PLAYING) {
			if (getCurrentAdvert() != null) {
				getCurrentAdvert().ResumedAt(System.currentTimeMillis());
				scheduleAdvertEnd(null);
			}
			else {
				scheduleAdvertBreakEnd(mInterSegmentTimeout);	// Schedule adbreak end watchdog after playback buffering event
			}
		}
	}

	@Override
	public synchronized void onPlaybackBufferingStart() {
		super.onPlaybackBufferingStart();

		// Do not pause tracking or cancel watchdog if playback currently paused

		if (getPlaybackState() != PlaybackState.PAUSED) {
			cancelScheduleWatchdog();

			if (getCurrentAdvert() != null) {
				getCurrentAdvert().PausedAt(System.currentTimeMillis());
			}
		}

	}

	@Override
	public synchronized void onPlaybackPause() {

		if (getPlaybackState() != PlaybackState.PAUSED) {
			super.onPlaybackPause();

			cancelScheduleWatchdog();

			// If buffering already recorded the pause, recording it again would distort the
			// advert's elapsed time.
			if (getCurrentAdvert() != null && !isPlaybackBuffering()) {
				getCurrentAdvert().PausedAt(System.currentTimeMillis());
			}

		}
	}

	@Override
	public synchronized void onPlaybackStart() {
		final PlaybackState prevState = getPlaybackState();

		// Resuming from pause re-arms the advert watchdog, or the break watchdog if no advert is
		// active. While still buffering, this is left to onPlaybackBufferingEnd.
		if (prevState == PlaybackState.PAUSED && !isPlaybackBuffering()) {
			if (getCurrentAdvert() != null) {
				getCurrentAdvert().ResumedAt(System.currentTimeMillis());
				scheduleAdvertEnd(null);
			}
			else {
				scheduleAdvertBreakEnd(mInterSegmentTimeout);	// Schedule adbreak end watchdog after event
			}
		}

		if (prevState != PlaybackState.PLAYING) {
			super.onPlaybackStart();

			// Start polling once playback has started

			if (mAnalyticPoller != null && !mAnalyticPoller.isRunning()) {
				mAnalyticPoller.start();
			}
		}
	}

	private synchronized void onSessionStateChanged(final AnalyticPayload payload) {

		if (payload.isVastPayload()) { // a VAST XML document
			final List<Advert> adverts = ((VastPayload) payload).getAdverts();

			YoLog.d(4, Constant.getLogTag(), "Received: " + adverts.size() + " adverts");

			if (!adverts.isEmpty()) {
				int totalDuration = 0;

				// Calculate total duration of advert-break
				// Search for any interactive units.

				for (final Advert advert : adverts) {
					totalDuration += advert.getDuration();

					if (advert.hasLinearInteractiveUnit()) {
						advert.getLinearCreative().getInteractiveUnit().setSession(this);
					}
				}

				// The break starts at the first advert's start and lasts the sum of all advert
				// durations, e.g. 15000 + 30000 = 45000 ms.
				final AdBreak breakNew = new AdBreak(adverts.get(0).getStartMillis(), totalDuration);

				breakNew.setAdverts(adverts);
				breakNew.setVastBytes(payload.getRaw().getBytes());
				mAdBreaks.add(breakNew);

				YoLog.d(256, Constant.getLogTag(), "Parsed VAST, added new AdBreak (number of breaks:" + mAdBreaks.size() + ")");

				// Has metadata arrived in advance of its VAST document?

				if (mPendingTimedMetadata != null) {
					YoLog.d(32, Constant.getLogTag(), "Process pending metadata: " + mPendingTimedMetadata);
					onTimedMetadataImpl(mPendingTimedMetadata);
					mPendingTimedMetadata = null;
				}

				// Fire 'vast document received' event to any listeners

				for (final AnalyticEventListener l : getListeners("vast")) {
					l.onVastReceived((VastPayload) payload);
				}
			}
		}
		else {	// XML document contains tracking events for one or more concurrent ad-breaks

			for (final AdBreak breakRhs : ((VmapPayload)payload).getAdBreaks()) {
				final VastPayload vastPayload = VastParser.parse(breakRhs.getVastBytes(), getSessionProperties());

				// Breaks with neither a VAST document nor tracking events carry nothing to report
				// and are dropped.
				if (vastPayload != null || breakRhs.hasTrackingEvents()) {

					if (vastPayload != null) {

						// Search for linear interactive units

						for (final Advert advert : vastPayload.getAdverts()) {
							if (advert.hasLinearInteractiveUnit()) {
								advert.getLinearCreative().getInteractiveUnit().setSession(this);
							}
						}

						breakRhs.setAdverts(vastPayload.getAdverts());
						breakRhs.setVastBytes(vastPayload.getRaw().getBytes());
					}

					// Advert break may not contain adverts.

					if (!breakRhs.hasAdverts()) {
						scheduleAdBreakTrackingReport(breakRhs.getTimeBasedTrackingReport("breakStart"));
						scheduleAdBreakTrackingReport(breakRhs.getTimeBasedTrackingReport("breakEnd"));
					}
					else {
						mAdBreaks.add(breakRhs);
					}
				}
				else {
					YoLog.w(Constant.getLogTag(), "Discarding empty ad break");
				}
			}
		}

	}

	private synchronized void onTimedMetadata(final TimedMetadata metadata) {
		YoLog.d(32, Constant.getLogTag(), "(Session:" + Integer.toHexString(System.identityHashCode(this)) + ") Received metadata: " + metadata + ", timestamp: " + metadata.getTimestamp());

		onTimedMetadataImpl(metadata);
	}

	// Handles each timed metadata event.

	private synchronized void onTimedMetadataImpl(final TimedMetadata metadata) {

		if (isPlaybackBuffering()) {
			YoLog.w(Constant.getLogTag(), "Playback buffering - should not be receiving timed metadata");
		}
		else if (metadata == null || !metadata.isAdvert()) {	// Ignore all but advert based metadata
			YoLog.d(32, Constant.getLogTag(), "Non-advert metadata: " + metadata);
		}
		else {
			// The watchdog is re-armed before the duplicate check, so repeated metadata for the
			// same segment still keeps the current advert alive. If metadata stops arriving, the
			// timer ends the advert.
			scheduleAdvertEnd(metadata);		// Schedule or re-schedule watchdog event

			if (metadata.isDuplicate(mLastTimedMetadata)) {	// Ignore duplicated metadata
				YoLog.d(32, Constant.getLogTag(), "Duplicate metadata: " + metadata);
			}
			else {
				// Does a matching advert exist within the advert-break(s)?

				final String id = metadata.getMediaId();
				final int first = getFirstAdvertIndex(id);

				if (first == -1) {
					// Only start-of-advert metadata is buffered, because that is what opens the
					// advert once its VAST document arrives. Non-start metadata with no matching
					// advert is dropped.
					if (metadata.isFirstInSequence()) {	// Buffer only start metadata while awaiting XML
						YoLog.d(32, Constant.getLogTag(), "Pending metadata for advert: " + id);
						mPendingTimedMetadata = metadata;
						// Clearing the last metadata means the pending start is not compared
						// against stale metadata from a previous advert when it is replayed.
						mLastTimedMetadata = null;			// Clear metadata post pending buffering
					}
					// The break is opened even without a matching advert, so break events fire as
					// soon as the player enters the ad content.
					onAdvertBreakStart();
				}
				else {
					final Advert advert = mAdBreaks.get(0).getAdverts().get(first);
					final Advert advertPrev = getCurrentAdvert();

					// Is metadata in sequence with previous timed metadata

					if (isMetadataInSequence(mLastTimedMetadata, metadata)) {
						mLastTimedMetadata = metadata;

						if (metadata.isFirstInSequence()) {	// Fire start and cue point events
							onAdvertStart(advert, System.currentTimeMillis());

							if (advert.hasLinearInteractiveUnit()) {	// Store offset of cue point within linear creative
								advert.getLinearCreative().getInteractiveUnit().setSession(this);
								advert.getLinearCreative().getInteractiveUnit().setOffset(Math.round(metadata.getOffset() * 1000.0));
							}
						}
						else if (metadata.isLastInSequence()) {
							// A filler is not ended by its own last metadata. Fillers end via
							// hasFillerExpired or a watchdog, since their real length may not
							// match segment boundaries.
							if (advertPrev != null) {
								if (!advertPrev.isFiller()) {
									onAdvertEnd();					// Fire advert end and break end events if applicable
								}
							}
						}
						else if (advertPrev != null) {	// Not first or last metadata

							if (metadata.getTypeWithinSegment() == TimedMetadata.TypeWithinSegment.END && advertPrev.isFiller() && hasFillerExpired()) {
								YoLog.d(512, Constant.getLogTag(), "Filler expired, ending advert and break");
								onAdvertEnd();
							}
							else {	// Send metadata timestamp in ms since advert start
								// Clamped at zero so a metadata timestamp earlier than the
								// recorded advert start does not produce a negative playhead.
								fireAllDueTrackingReports(Math.max(metadata.getTimestamp() - advertPrev.getStartMillis(), 0));
							}
						}
						else {
							onAdvertBreakStart();
						}
					}
					else {	// Out of sequence
						YoLog.d(32, Constant.getLogTag(), "Metadata out of sequence");
						// Out-of-sequence metadata becomes the new reference point, so the next
						// metadata is judged against it rather than the stale predecessor.
						mLastTimedMetadata = metadata;		// Update metadata value after event
						mPendingTimedMetadata = null;

						if (advertPrev == null) {
							if (metadata.isFirstInSequence()) {
								onAdvertStart(advert, System.currentTimeMillis());
							}
							else {
								scheduleAdvertBreakEnd(mInterSegmentTimeout);	// Schedule adbreak end watchdog after event
							}
						}
						else {
							final String prevId = advertPrev.getVelnodexId();
							final String currId = advert.getVelnodexId();

							// A different advert means one was skipped or the stream jumped. The
							// old advert is closed, and the new one starts only if this is its
							// first metadata.
							if (!prevId.equals(currId)) {
								onAdvertEnd();

								if (metadata.isFirstInSequence()) {
									onAdvertStart(advert, System.currentTimeMillis());
								}
							}
						}
					}
				}
			}
		}
	}

	private void parseManifestResponse(final HttpResponse response, final String url) {
		PlaylistPayload payload = null;
		final String content = new String(response.getContent());

		if (isHlsManifest(content)) {
			YoLog.d(1, Constant.getLogTag(), "Processing HLS master playlist: " + url);
			// The base URL keeps everything up to and including the last slash, so relative
			// playlist entries resolve against the master playlist's directory.
			final String baseUrl = url.substring(0, url.lastIndexOf("/")) + "/";
			payload = HlsManifestParser.parse(url, content, baseUrl);
		}
		else {
			YoLog.d(1, Constant.getLogTag(), "Processing DASH manifest: " + url);
			payload = DashManifestParser.parse(content.getBytes());
		}

		if (payload != null && !TextUtils.isEmpty(payload.getAnalyticUrl())) {
			setAnalyticsUrl(payload.getAnalyticUrl());
			setPlayerUrl(payload.getLocation());

			// Set default target duration if none was supplied by the application

			if (getSessionProperties().getTargetDuration() == 0) {
				// Same defaults as initialiseFromProxy: 11000 ms and a 2600 ms gap for type 0,
				// otherwise 6000 ms and a 1600 ms gap.
				if (payload.getType() == 0) {
					getSessionProperties().targetDuration(10800 + 200);
					mInterSegmentTimeout = 2600;
				}
				else {
					getSessionProperties().targetDuration(6000);
					mInterSegmentTimeout = 1600;
				}
			}
			mInterSegmentTimeout = (payload.getType() == 0 ? 2600 : 1600);

			setState(State.INITIALISED);
			YoLog.d(1, Constant.getLogTag(), "Successful, url: " + getPlayerUrl());
		}
		else {
			// Without analytics, playback falls back to the secondary URL if one is configured
			// (result -12). Otherwise it uses the resolved primary URL (result -10).
			if (TextUtils.isEmpty(getSessionProperties().getSecondaryUrl())) {
				setPlayerUrl(url);	// If unsuccessful, return redirect Url
				completeWithStatus(State.NO_ANALYTICS, -10);
			}
			else {
				setPlayerUrl(getSessionProperties().getSecondaryUrl());
				completeWithStatus(State.NO_ANALYTICS, -12);
			}
			YoLog.w(Constant.getLogTag(), "Playlist/manifest processing unsuccessful");
		}
	}

	@Override
	void pingUrl(final Advert advert, final String eventName, final String url, final SessionProperties properties, final int playhead) {
		if (advert != null && !TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(url)) {
			String assetUri = advert.getLinearCreative().getAssetUri();
			String contentPlayhead = "00:00:00";

			try {				
				assetUri = URLEncoder.encode(assetUri, "UTF-8");
				// The content playhead macro is always reported as zero for live sessions.
				contentPlayhead = URLEncoder.encode("00:00:00", "UTF-8");
			} catch (final UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			final Random r = new Random();
			// Gives an 8 or 9 digit value between 10000000 and 109999999 for the [CACHEBUSTING]
			// macro.
			final String cacheBuster = Integer.toString(r.nextInt(100000000) + 10000000);
			final String duration = ConversionUtils.millisToTimeString(playhead);
			final String reportUrl = url.replace("[ASSETURI]", assetUri).replace("[CACHEBUSTING]", cacheBuster).replace("[CONTENTPLAYHEAD]", contentPlayhead).replace("[YO:ACTUAL_DURATION]", duration);
			
			YoLog.d(16, Constant.getLogTag(), "Ping report url: " + reportUrl);				

	    		final SecureConnection secureCon = getSessionProperties().getProtectedConnection();
	    		
				if (secureCon != null) {
					long start = System.currentTimeMillis();
					YoLog.d(2048, Constant.getLogTag(), "START Protected Connection request for " + eventName);
					if (!secureCon.secureGetForget(new HttpRequest(reportUrl, properties.getUserAgent()))) {
						long now = System.currentTimeMillis();
						YoLog.e(Constant.getLogTag(), "Protected Connection request FAILED for " + eventName + "(" + (now - start)  + "millis)");
					}
					YoLog.d(2048, Constant.getLogTag(), "END Protected Connection request for " + eventName + "(" + (System.currentTimeMillis() - start) + "millis)");					
				}
				else {
					HttpConnection.getForget(new HttpRequest(reportUrl, properties.getUserAgent()));	// Fire and forget request
				}
		}
	}

	// Schedules a task which has the potential to complete the current advert-break

	private synchronized void scheduleAdvertBreakEnd(final int timeout) {

		cancelScheduleWatchdog();

		// If no executor is set, no watchdog is scheduled and the break ends only through
		// metadata.
		if (mExecutor != null) {
			mAdvertEndWatchdog = mExecutor.schedule(new MetadataWatchdog(true), timeout, TimeUnit.MILLISECONDS);
			YoLog.d(1024, Constant.getLogTag(), "Scheduled adbreak end watchdog timer: " + timeout + "ms");
		}

	}

	// Schedules a task which has the potential to complete the current advert

	private synchronized void scheduleAdvertEnd(final TimedMetadata metadata) {

		cancelScheduleWatchdog();
		if (mExecutor != null) {

			final int timeout = getMetadataTimeout(metadata);
			mAdvertEndWatchdog = mExecutor.schedule(new MetadataWatchdog(false), timeout, TimeUnit.MILLISECONDS);
			YoLog.d(1024, Constant.getLogTag(), "Scheduled advert end watchdog timer: " + timeout + "ms");
		}

	}

	/**
	 * Set the timed metadata event source.
	 * @param source the timed metadata source
	 */
	public void setTimedMetadataSource(final EventSource<TimedMetadata> source) {
		mTimedMetadataEventSource = source;
		mTimedMetadataEventListener = new EventListener<TimedMetadata>() {
			public void handle(final Event<TimedMetadata> event) {
				onTimedMetadata(event.getPayload());
			}
		};

		// Adding another source without shutdown leaves the earlier listener attached to its
		// source.
		mTimedMetadataEventSource.addListener(mTimedMetadataEventListener);
	}

	/**
	 * Immediately stops all analytic communications with the Velnodex analytic server and clears any resources
	 * being utilised by the session instance.
	 */
	@Override
	public synchronized void shutdown() {
		super.shutdown();
		// Unhook event listener from the timed metadata source
		if (mTimedMetadataEventSource != null)
			mTimedMetadataEventSource.removeListener(mTimedMetadataEventListener);
		mTimedMetadataEventListener = null;
		cancelScheduleWatchdog();

		// Shutdown analytic poller
		if (mAnalyticPoller != null) {
			mAnalyticPoller.shutdown();
			mAnalyticPoller = null;
		}
		YoLog.d(256, Constant.getLogTag(), "resources released");
	}

	public class MetadataWatchdog implements Runnable {
		private final Boolean mEndBreak;
		MetadataWatchdog(final boolean endBreak) {
			mEndBreak = endBreak;
		}
		public void run() {
			YoLog.w(Constant.getLogTag(), "Watchdog timer expired before metadata was received");
			// Only the advert-end timer ends just the current advert, and only while no metadata
			// is pending. A break-end timer, or pending start metadata whose VAST document never
			// arrived, closes the whole advert break instead.
			synchronized (SessionLive.this) {
			if (mEndBreak == false  && mPendingTimedMetadata == null) {
				onAdvertEnd();
			}
			else {
			   onAdvertBreakEnd();
			}				
			}
		}
	}
}
