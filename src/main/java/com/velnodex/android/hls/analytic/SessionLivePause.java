package com.velnodex.android.hls.analytic;

import android.text.TextUtils;

import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.xml.AnalyticPayload;
import com.velnodex.android.xml.AnalyticPoller;
import com.velnodex.android.xml.DashManifestParser;
import com.velnodex.android.xml.HlsManifestParser;
import com.velnodex.android.xml.PausePoller;
import com.velnodex.android.xml.PlaylistPayload;
import com.velnodex.android.xml.VastParser;
import com.velnodex.android.xml.VastPayload;
import com.velnodex.android.xml.VmapPayload;
import com.velnodex.hls.player.PlaybackState;
import com.velnodex.hls.player.PlayerState;
import com.velnodex.util.ConversionUtils;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.net.HttpConnection;
import com.velnodex.util.net.HttpRequest;
import com.velnodex.util.net.HttpResponse;
import com.velnodex.util.net.SecureConnection;
import com.velnodex.util.net.TransferDetails;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Implementation of an HLS client session backend for playback of live streams
 *
 */
public class SessionLivePause extends Session
{

    // CLASS EVENT IMPLEMENTATION

    /**
     * Create a session on event
     *
     *
     * <p>Implementation states event is raised after construction</p>
     * <ol>
     * <li>getPlaybackMode() returns non null value, see notes for getPlaybackMode()</li>
     * <li>getPlayerUrl() returns non null value, see notes for getPlayerUrl()</li>
     * </ol>
     *
     *
     * @param callback
     * @param properties
     */
    public static void create(final EventListener<Session> callback, final SessionProperties properties)
    {
        SessionLivePause.EXECUTOR.submit(new Runnable()
        {
            @Override
            public void run()
            {
                SessionLivePause session = new SessionLivePause(callback, properties);
                session.initialiseFromSession(callback);
            }
        });
    }

    /**
     * Create session from Ads-Proxy response
     *
     * @param callback
     * @param properties
     * @param sessionPayload
     * @param transferDetails
     */
    static void createFromProxy(final EventListener<Session> callback, final SessionProperties properties, final PlaylistPayload sessionPayload, final TransferDetails transferDetails)
    {
        SessionLivePause.EXECUTOR.submit(new Runnable()
        {
            @Override
            public void run()
            {
                SessionLivePause session = new SessionLivePause(callback, properties);
                if(!transferDetails.isError() && sessionPayload != null)
                {
                    session.initialiseFromProxy(sessionPayload);
                    if(session.getState() == State.INITIALISED)
                    {
                        // Result code -11 means no pause URL was found; the session then falls
                        // back to a plain live session built from the same analytics and playback
                        // URLs, and this paused session is dropped without starting its pollers.
                        if (session.getResultCode() == -11) {
                            // No pause URL found in the manifest payload.
                            // Revert back to LIVE playback mode.
                            SessionLive liveV2Session = new SessionLive(properties, sessionPayload.getAnalyticUrl(), sessionPayload.getLocation());
                            liveV2Session.completeWithStatus(State.INITIALISED, -11);
                            callback.handle(new Event<Session>(liveV2Session));
                        } else {
                            // Pollers are only set up once initialisation has succeeded with a
                            // pause URL; the VMAP poller itself is not started until playback
                            // starts.
                            session.initialisePausePoller();
                            session.initialiseVmapPoller();
                            callback.handle(new Event<Session>(session));
                        }
                    }
                    else
                    {
                        callback.handle(new Event<Session>(session));
                    }
                }
                else
                {
                    // An error code of 0 means no transport-level error, so the HTTP status is
                    // reported instead.
                    int resultCode = transferDetails.getResponseErrorCode().getValue();
                    session.setResultCode(resultCode == 0 ? transferDetails.getStatus() : resultCode);
                    YoLog.e(Constant.getLogTag(), "LivePause proxy initialisation failed (" + session.getResultCode() + ")");
                    callback.handle(new Event<Session>(session));
                }
            }
        });
    }

    // INSTANCE

    private EventListener<Session> mCallback;
    private String mPauseUrl;
    private PausePoller mPausePoller;
    private AnalyticPoller mAnalyticPoller;
    private Date mPdtStart, mPdtEnd, mPdtInitial;

    /**
     * Create a session object for LIVEPAUSE playback mode
     * <p>
     * don't call with empty primary and secondary playlist URLs
     *
     * @param properties
     */
    private SessionLivePause(EventListener<Session> callback, SessionProperties properties)
    {
        super(properties);
        mCallback = callback;
    }

    @Override
    public int canSkip()
    {
        // Without a policy handler, 0 is returned.
        return (mPolicyHandler != null ? mPolicyHandler.canSkip(getPlayhead(), mAdBreaks, getDuration()) : 0);
    }

    /**
     * Retrieve the current ad break (if any) for a particular playhead
     *
     * @param playhead the current playhead position (in ms)
     * @return the ad break associated with the playhead (as determined by start and duration) or null
     */
    private synchronized AdBreak currentBreak(long playhead)
    {
        for (AdBreak adBreak : mAdBreaks)
        {
            // The start is inclusive and the end exclusive, so a playhead exactly at start plus
            // duration is already outside the break.
            if (adBreak.getStartMillis() <= playhead && playhead < adBreak.getStartMillis() + adBreak.getDuration())
            {
                return adBreak;
            }
        }
        return null;
    }

    public List<AdBreak> getAdBreaks()
    {
        return Collections.unmodifiableList(mAdBreaks);
    }

    public long getDuration()
    {
        return getWindowEnd();
    }

    /**
     * The stream start is the first VMAP start time; all window offsets are measured from it, and
     * it is 0 before the first valid response.
     */
    public long getStreamStart() { return mPdtInitial != null ? mPdtInitial.getTime() : 0; }

    /**
     * The window end is relative to the stream start, e.g. a start of 1000000 ms and end of
     * 1120000 ms give 120000 ms.
     */
    public long getWindowEnd() { return (mPdtEnd != null ? mPdtEnd.getTime() : 0) - getStreamStart(); }

    public long getWindowSize()
    {
        long startMillis = (mPdtStart != null ? mPdtStart.getTime() : 0);
        long endMillis = (mPdtEnd != null ? mPdtEnd.getTime() : 0);
        // This is the absolute span between window start and end, independent of the stream start.
        return (endMillis - startMillis);
    }

    public long getWindowStart() { return (mPdtStart != null ? mPdtStart.getTime() : 0) - getStreamStart(); }

    @Override
    PlaybackMode getPlaybackMode()
    {
        return PlaybackMode.LIVEPAUSE;
    }

    /**
     * Process a playhead update: start, end or advance ad breaks and adverts
     * according to the new playhead position.
     *
     * @param playhead
     */
    private synchronized void handleHeartbeat(long playhead)
    {
        YoLog.d(128, Constant.getLogTag(), "playhead: " + playhead);

        setPlayhead(playhead);

        AdBreak b = currentBreak(playhead);
        // State moves only on transitions: content to break, break to content, or advert to advert
        // inside a break.
        if (getCurrentAdBreak() == null)
        {
            if (b != null)
            {
                // NO BREAK
                YoLog.d(128, Constant.getLogTag(), "CONTENT -> BREAK (playhead:" + playhead + ")");

                onAdvertBreakStart(b);
                // A break starts with its first advert, when it has any.
                if (b.getAdverts() != null && !b.getAdverts().isEmpty())
                {
                    onAdvertStart(b.getAdverts().get(0));
                }
            }
        }
        else
        {
            if (b == null)
            {
                // BREAK AND NO BREAK
                YoLog.d(128, Constant.getLogTag(), "BREAK -> CONTENT (playhead:" + playhead + ")");

                // Leaving a break ends its current advert, if any, before the break itself, so
                // advert end reports precede the break end report.
                if (getCurrentAdvert() != null)
                {
                    onAdvertEnd(getCurrentAdvert());
                }
                onAdvertBreakEnd(getCurrentAdBreak());
            }
            else
            {
                // BREAK AND BREAK
                Advert a = getCurrentAdBreak().getAdvert((int) playhead);
                if (a != null)
                {
                    if (a != getCurrentAdvert())
                    {
                        YoLog.d(128, Constant.getLogTag(), "ADVERT -> ADVERT (playhead:" + playhead + ")");

                        onAdvertEnd(getCurrentAdvert());
                        onAdvertStart(a);
                    }
                    else
                    {
                        long adPlayhead = playhead - getCurrentAdvert().getStartMillis();
                        // The advert playhead is clamped at zero so reports are never asked for a
                        // negative offset.
                        fireAllDueTrackingReports(Math.max(adPlayhead, 0));
                    }
                }
            }
        }
    }

    /**
     * Session initialisation from Ads-Proxy manifest response.
     * @param sessionPayload Session payload to use
     */
    private void initialiseFromProxy(PlaylistPayload sessionPayload)
    {
        if (sessionPayload != null) {
            setPlayerUrl(sessionPayload.getLocation());

            String analyticUrl = sessionPayload.getAnalyticUrl();
            this.mPauseUrl = sessionPayload.getPauseUrl();

            // The analytics URL is checked first; without it the session ends as NO_ANALYTICS with
            // -10 and the pause URL is never considered.
            if (TextUtils.isEmpty(analyticUrl)) {
                YoLog.e(Constant.getLogTag(), "Analytics URL not found in manifest payload");
                completeWithStatus(Session.State.NO_ANALYTICS, -10);
                return;
            } else {
                setAnalyticsUrl(analyticUrl);
            }

            // A missing pause URL still counts as INITIALISED, but with -11 so the caller switches
            // to live mode.
            if (TextUtils.isEmpty(this.mPauseUrl)) {
                YoLog.e(Constant.getLogTag(), "Pause URL not found in manifest payload");
                completeWithStatus(Session.State.INITIALISED, -11);
                return;
            }

            completeWithStatus(Session.State.INITIALISED, 0);
        }
    }

    /**
     * Dynamically select a valid playback URL for this session
     * <pre>
     * Make request to SESSION->PRIMARY url, if request fails then abandon and flag error
     * if returned content does not contain link to external data then
     *   set PLAYBACK->Secondary Url to PLAYBACK->Primary Url
     * else
     *   process the data for error condition or embedded link to a SESSION->SECONDARY url
     *   if identify Secondary Url then
     *     Set PLAYBACK->Secondary Url to Secondary Url
     *   else set PLAYBACK->Secondary Url to PLAYBACK->Primary Url and add error condition to session
     * </pre>
     */
    private void initialiseFromSession(final EventListener<Session> callback)
    {
        // Attempt connection
        String primaryUrl = getSessionProperties().getPrimaryUrl();
        HttpRequest httpRequest = new HttpRequest(getSessionProperties().getPrimaryUrl()
                , getSessionProperties().getUserAgent(), getSessionProperties().getConnectTimeout()
                , getSessionProperties().getReadTimeout()
                , getSessionProperties().getRequestTimeout() );

        HttpConnection.get(httpRequest, new EventListener<HttpResponse>()
        {
            @Override
            public void handle(Event<HttpResponse> o)
            {
                HttpResponse httpResponse = o.getPayload();

                if (httpResponse.isSuccess())
                {
                    String url;

                    // When the request was redirected, the final URL is used so relative playlist
                    // paths resolve against it.
                    if (httpResponse.getRedirectUrl() == null)
                    {
                        url = getSessionProperties().getPrimaryUrl();
                    }
                    else
                    {
                        url = httpResponse.getRedirectUrl();
                    }
                    parseManifestResponse(httpResponse, url);
                    if (getState() == State.INITIALISED)
                    {
                        // Same fallback as in proxy creation: with no pause URL the caller
                        // receives a live session instead of this one.
                        if (getResultCode() == -11)
                        {
                            // No pause URL available, revert back to LIVE playback mode
                            SessionLive liveV2Session = new SessionLive(getSessionProperties(), getAnalyticsUrl(), url);
                            liveV2Session.completeWithStatus(State.INITIALISED, -11);
                            callback.handle(new Event<Session>(liveV2Session));
                        }
                        else
                        {
                            initialisePausePoller();
                            initialiseVmapPoller();
                            callback.handle(new Event<Session>(SessionLivePause.this));
                        }
                    }
                    else
                    {
                        callback.handle(new Event<Session>(SessionLivePause.this));
                    }
                }
                else
                {
                    YoLog.e(Constant.getLogTag(), "Primary Url request failed: " + primaryUrl + ", status: " + httpResponse.getStatus() + ", error: " + httpResponse.getErrorCode());
                    int errorCode = httpResponse.getErrorCode().getValue();
                    // The transport error code is preferred; the HTTP status is used only when
                    // that code is 0.
                    completeWithStatus(State.NOT_INITIALISED, errorCode != 0 ? errorCode :  httpResponse.getStatus());
                    callback.handle(new Event<Session>(SessionLivePause.this));
                }
            }
        });
    }

    private void initialisePausePoller()
    {
        if (mPauseUrl != null) {
            mPausePoller = new PausePoller(mPauseUrl);
        }
    }

    private void initialiseVmapPoller()
    {
        if (getAnalyticsUrl() != null)
        {
            mAnalyticPoller = new AnalyticPoller(getAnalyticsUrl(), getSessionProperties());
            mAnalyticPoller.addListener(new EventListener<AnalyticPayload>()
            {
                @Override
                public void handle(Event<AnalyticPayload> event)
                {
                    AnalyticPayload payload = event.getPayload();
                    onSessionStateChanged(payload);
                }
            });
        }
    }

    private synchronized boolean isPlayheadCloseToActiveBreak(long nextPosition)
    {
        for(AdBreak adBreak : mAdBreaks) {
            // If inside/before adBreak +- extra 1 second space
            if(nextPosition >= (adBreak.getStartMillis() - 1000) &&
                    nextPosition < (adBreak.getStartMillis() + adBreak.getDuration() + 1000)) {
                // If adBreak is active
                if(adBreak.isActive()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Called by InteractiveUnit when it is stopped
     * Ignored by this implementation
     */
    @Override
    public void onInteractiveUnitStopped()
    {

    }

    /**
     * Called at the end of an advert break
     *
     * @param adBreak the resource
     */
    private synchronized void onAdvertBreakEnd(AdBreak adBreak)
    {
        if(adBreak != null) {
            scheduleAdBreakTrackingReport(adBreak.getTimeBasedTrackingReport("breakEnd"));
        }

        for (AnalyticEventListener listener : getListeners("breakend"))
        {
            listener.onAdvertBreakEnd(adBreak);
        }

        // The current break is cleared last, after listeners have seen it end.
        setCurrentAdBreak(null);
    }

    /**
     * Called at the start of an advert break
     *
     * @param adBreak
     */
    private void onAdvertBreakStart(AdBreak adBreak)
    {
        // The guard ignores a start while another break is current, so break start events fire
        // once per break.
        if (getCurrentAdBreak() == null)
        {
            setCurrentAdBreak(adBreak);

            if(adBreak != null) {
                scheduleAdBreakTrackingReport(adBreak.getTimeBasedTrackingReport("breakStart"));
            }

            for (AnalyticEventListener listener : getListeners("breakstart"))
            {
                listener.onAdvertBreakStart(adBreak);
            }
        }
    }

    /**
     * Called at the end of an advert
     *
     * @param advert the resource
     */
    private synchronized void onAdvertEnd(Advert advert)
    {
        long advertEndTime = (getCurrentAdvert().getStartMillis() + getCurrentAdvert().getDuration() * 1000);
        fireAllDueTrackingReports(advertEndTime);
        for (AnalyticEventListener listener : getListeners("advertend"))
        {
            listener.onAdvertEnd(advert);
        }
        // The advert is marked inactive before the current advert is cleared.
        advert.setActive(false);
        setCurrentAdvert(null);
    }

    /**
     * Called at the start of an advert
     * Publish the related event notification
     *
     * @param advert the resource
     */
    private void onAdvertStart(Advert advert)
    {
        // Only one advert can be current; a start while one is active is ignored until onAdvertEnd
        // clears it.
        if (getCurrentAdvert() == null)
        {
            setCurrentAdvert(advert);

            for (AnalyticEventListener listener : getListeners("advertstart"))
            {
                listener.onAdvertStart(advert);
            }

            // Fire Impression
            fireImpressionReport();
            // Reports due at offset 0 fire right after the impression, at the start of the advert.
            fireAllDueTrackingReports(0);
        }
    }

    /**
     * Called by interstitial when playback state has changed,
     * could allow for background session query ...
     */
    @Override
    public synchronized void onPlaybackPause()
    {
        // The state is captured before the super call so the log shows the transition.
        PlaybackState eState = getPlaybackState();
        super.onPlaybackPause();
        if(mPausePoller != null) {
            // The pause poller runs only while paused; onPlaybackStart stops it when resuming from
            // PAUSED.
            mPausePoller.start();
        }

        YoLog.d(256, Constant.getLogTag(), "Current state: " + eState + ", New state: " + getPlaybackState());
    }

    /**
     * Called by interstitial when playback state has changed,
     * could allow for background session query ...
     */
    @Override
    public synchronized void onPlaybackStart()
    {
        PlaybackState eState = getPlaybackState();
        // A start while already playing does nothing apart from logging, so the analytic poller is
        // started at most once here.
        if(eState != PlaybackState.PLAYING) {
            if(eState == PlaybackState.PAUSED) {
                if(mPausePoller != null) {
                    mPausePoller.stop();
                }
            }

            super.onPlaybackStart();
            // The running check keeps a resume after pause from starting the analytic poller a
            // second time.
            if(mAnalyticPoller != null && !mAnalyticPoller.isRunning()) {
                mAnalyticPoller.start();
            }
        }
        YoLog.d(256, Constant.getLogTag(), "Current state: " + eState + ", New state: " + getPlaybackState());
    }


    @Override
    protected synchronized void onPlayerStateChange(PlayerState playerState)
    {
        if (playerState.getPlaybackState() == PlaybackState.PLAYHEAD_UPDATE)
        {
            // The position is truncated to an int before being widened to a long.
            long newPosition = playerState.getPlaybackPosition().intValue();
            // Heartbeats are only processed near an active break, one second either side, so
            // content playback far from breaks skips the break logic.
            if (isPlayheadCloseToActiveBreak(newPosition) || getCurrentAdBreak() != null) {
                handleHeartbeat(newPosition);
            }
        }
        // The base class is always given the state change, whether or not a heartbeat was handled.
        super.onPlayerStateChange(playerState);
    }

    /**
     * Callback handler for poller thread updates, handles timeline breaks
     * @param payload the timeline payload
     */
    private synchronized void onSessionStateChanged(AnalyticPayload payload)
    {
        // The poller delivers VMAP payloads here, so the payload is cast to VmapPayload; each poll
        // carries only the breaks added since the previous poll, and they are appended to the
        // existing list.
        List<AdBreak> adBreakList = ((VmapPayload)payload).getAdBreaks();

        if(!adBreakList.isEmpty())
        {
            // Just append breaks since last check
            for(AdBreak adBreak : adBreakList)
            {
                VastPayload vast = VastParser.parse(adBreak.getVastBytes(), getSessionProperties());
                // A break with no parsable VAST and no time-based tracking has nothing to play or
                // report, so it is skipped; a break with tracking but no VAST is still kept for
                // its break reports.
                if (vast == null && adBreak.getTimeBasedTrackingMap().isEmpty())
                {
                    YoLog.w(Constant.getLogTag(), "Discarding empty ad break");
                    continue;
                }
                else if(vast != null)
                {
                    for(Advert advert : vast.getAdverts())
                    {
                        // Add Session reference to Interactive Unit if dynamic
                        if(advert.hasLinearInteractiveUnit())
                        {
                            // Interactive units need a reference back to this session so they can
                            // report to it.
                            advert.getLinearCreative().getInteractiveUnit().setSession(this);
                        }
                    }
                    adBreak.setAdverts(vast.getAdverts());
                    // The raw VAST is stored after parsing, replacing the bytes the break arrived
                    // with.
                    adBreak.setVastBytes(vast.getRaw().getBytes());
                }

                mAdBreaks.add(adBreak);
            }
        }

        // The window end is updated on every response, including the first, so the duration grows
        // with each poll.
        mPdtEnd =((VmapPayload)payload).getPdtEnd();

        // A non-null callback marks the first VMAP response; the callback is cleared at the end of
        // this branch, so every later response takes the else branch and only advances the window
        // start.
        if (mCallback != null)
        {
            // This is the first vmap response so kick off the timeline by setting
            // the session start time, firing the 'state changed' event indicating
            // the transition to state 'INITIALISED' and clearing the associated
            // callback
            mPdtInitial = ((VmapPayload)payload).getPdtStart();

            // The timeline is only anchored when both the start and end times are known; otherwise
            // the session stays uninitialised and the breaks from this response are dropped, so
            // times never refer to a missing origin.
            if((mPdtInitial != null) && (mPdtEnd != null))
            {
                // A copy of the initial start is used so that later window moves, which replace
                // mPdtStart, never change mPdtInitial, the fixed origin of all window offsets.
                mPdtStart = new Date(mPdtInitial.getTime());

                setState(State.INITIALISED);
            }
            else
            {
                // Without a valid window the ad breaks from the first check are discarded
                mAdBreaks.clear();
            }

            if (adBreakList.isEmpty())
            {
                YoLog.d(64, Constant.getLogTag(), "Received no new ad breaks, new window:" + ((VmapPayload) payload).getStreamDuration() + ", start:" + getWindowStart() + ", end:" + getWindowEnd() + " (total:" + getDuration() + ")");
            }
            else
            {
                YoLog.d(64, Constant.getLogTag(), "Received: " + adBreakList.size() + " new ad breaks, new window:" + ((VmapPayload) payload).getStreamDuration() + ", start:" + getWindowStart() + ", end:" + getWindowEnd() + " (total:" + getDuration() + ")");
            }

            // The callback is notified even when the window was invalid, so the caller always
            // hears back once; it must be cleared after this call so the first-response branch
            // never runs twice.
            mCallback.handle(new Event<Session>(SessionLivePause.this));
            mCallback = null;
        }
        else
        {
            // Window start has advanced
            mPdtStart = ((VmapPayload)payload).getPdtStart();

            if (adBreakList.isEmpty())
            {
                YoLog.d(64, Constant.getLogTag(), "Received no new ad breaks, new window:" + ((VmapPayload) payload).getStreamDuration()  + " , start:" + getWindowStart() + ", end:" + getWindowEnd() + " (total:" + getDuration() + ")");
            }
            else
            {
                YoLog.d(64, Constant.getLogTag(), "Received: " + adBreakList.size() + " new ad breaks, new window:" + ((VmapPayload) payload).getStreamDuration() + " , start:" + getWindowStart() + ", end:" + getWindowEnd() + " (total:" + getDuration() + ")");
            }

            for (AnalyticEventListener listener : getListeners("vmap"))
            {
                listener.onTimelineUpdateReceived((VmapPayload)payload);
            }
        }
    }

    /**
     * callback processing of successful/unsuccessful manifest response
     *
     * @param httpResponse the http response
     * @param url the url
     */
    private void parseManifestResponse(HttpResponse httpResponse, String url)
    {
        String responseString = new String(httpResponse.getContent());
        PlaylistPayload payload;

        if(isHlsManifest(responseString))
        {
            YoLog.d(2, Constant.getLogTag(), "Processing HLS master playlist: " + url);
            payload = HlsManifestParser.parse(url, responseString, url.substring(0, url.lastIndexOf("/")) + "/");
        }
        else
        {
            YoLog.d(2, Constant.getLogTag(), "Processing DASH manifest: " + url);
            payload = DashManifestParser.parse(responseString.getBytes());
        }

        // Success requires an analytics URL in the parsed manifest; without one the session
        // completes as NO_ANALYTICS.
        if (payload != null && !TextUtils.isEmpty(payload.getAnalyticUrl()))
        {
            // Set analytics url
            setAnalyticsUrl(payload.getAnalyticUrl());
            // Set playback URL
            setPlayerUrl(payload.getLocation());
            mPauseUrl = payload.getPauseUrl();
            // Set initialised state
            if (TextUtils.isEmpty(mPauseUrl))
            {
                completeWithStatus(State.INITIALISED, -11);
            }
            else
            {
                setState(State.INITIALISED);
            }
            //success
            YoLog.d(1, Constant.getLogTag(), "Successful, url: " + getPlayerUrl());
        }
        else
        {
            // Unable to find Analytics URL in manifest/playlist, fallback
            // Check if Secondary playlist exists
            if (TextUtils.isEmpty(getSessionProperties().getSecondaryUrl()))
            {
                // Set player url to the primary url
                setPlayerUrl(url);
                // Complete
                completeWithStatus(State.NO_ANALYTICS, -10);
            }
            else
            {
                // Set secondary url as player URL
                setPlayerUrl(getSessionProperties().getSecondaryUrl());
                // Complete
                completeWithStatus(State.NO_ANALYTICS, -12);
            }
            //failed
            YoLog.d(1, Constant.getLogTag(), "Playlist/manifest processing unsuccessful");
        }
    }


    @Override
    void pingUrl(Advert advert, String reportType, String urlTemplate, SessionProperties sessionProperties, int actualDuration) {
        // Nothing is sent unless an advert, a report type and a URL template are all given.
        if(advert != null && !TextUtils.isEmpty(reportType) && !TextUtils.isEmpty(urlTemplate)) {

            String assetUri = advert.getLinearCreative().getAssetUri();
            String streamOffset = ConversionUtils.millisToTimeString(getPlayhead());
            try {
                // If encoding fails, the unencoded values are used in the URL.
                assetUri = URLEncoder.encode(assetUri, "UTF-8");
                streamOffset = URLEncoder.encode(streamOffset, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Fail silently
                e.printStackTrace();
            }

            // The cache-busting value lies between 10000000 and 109999999, always eight or nine
            // digits.
            String random = Integer.toString(new Random().nextInt(100000000) + 10000000);
            String advertOffset = ConversionUtils.millisToTimeString(actualDuration);

            String url = urlTemplate
                    .replace("[ASSETURI]", assetUri)
                    .replace("[CACHEBUSTING]", random)
                    .replace("[CONTENTPLAYHEAD]", streamOffset)
                    .replace("[YO:ACTUAL_DURATION]", advertOffset);
            YoLog.d(16, Constant.getLogTag(), "PingUrl: " + url);

            SecureConnection protectedConnection = getSessionProperties().getProtectedConnection();
            if(protectedConnection != null) {
                long microDownloadTime = System.currentTimeMillis();

                YoLog.d(2048, Constant.getLogTag(), "START Protected Connection request for " + reportType);
                // With a protected connection the request goes through it and a failure is only
                // logged; otherwise a plain fire-and-forget request is sent.
                if(!protectedConnection.secureGetForget(new HttpRequest(url, sessionProperties.getUserAgent()))) {
                    long elapsedTime = System.currentTimeMillis() - microDownloadTime;
                    YoLog.e(Constant.getLogTag(), "Protected Connection request FAILED for " + reportType + "(" + elapsedTime +"millis)");
                }
                YoLog.d(2048, Constant.getLogTag(), "END Protected Connection request for " + reportType + "(" + (System.currentTimeMillis() - microDownloadTime) +"millis)");

            } else {
                HttpConnection.getForget(new HttpRequest(url, sessionProperties.getUserAgent()));
            }
        }
    }

    /**
     * Release underlying resources
     */
    @Override
    public synchronized void shutdown() {
        super.shutdown();

        if (mAnalyticPoller != null)
        {
            // The analytic poller is shut down and released so no further VMAP updates arrive
            // after shutdown.
            mAnalyticPoller.shutdown();
            mAnalyticPoller = null;
        }

        if (mPausePoller != null)
        {
            mPausePoller.stop();
            mPausePoller = null;
        }

        YoLog.d(256, Constant.getLogTag(), "resources released");
    }

}
