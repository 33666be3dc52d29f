/*
 * Builds a start-over playback session in two chained HTTP steps. The primary URL yields VMAP XML
 * with the duration, host and ad breaks, and a player URL built from that yields an HLS or DASH
 * manifest supplying the analytics URL and session identifier. create runs construction and
 * initialiseSession on EXECUTOR, and every branch records a status with completeWithStatus before
 * the caller's callback fires. A poller is built only after a successful initialisation and is
 * started by onPlaybackStart. Each payload it delivers updates the duration, merges ad breaks into
 * mAdBreaks and notifies "vmap" listeners, until shutdown stops and drops it.
 */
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
import com.velnodex.android.xml.VmapParser;
import com.velnodex.android.xml.VmapPayload;
import com.velnodex.hls.player.PlaybackState;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.net.HttpConnection;
import com.velnodex.util.net.HttpRequest;
import com.velnodex.util.net.HttpResponse;

import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Non-linear start-over session, driven by a VMAP timeline that is polled for updates
 */
public class SessionNonLinearStartOver extends SessionNonLinear
{
    /** The poller */
    private AnalyticPoller mAnalyticPoller;

    /**
     * Create a new NonLinearStartOver session on a background thread
     *
     * @param callback to be invoked on completion of initialisation
     * @param properties session properties
     */
    public static void create(final EventListener<Session> callback, final SessionProperties properties)
    {
        // create returns at once and work continues on EXECUTOR; the session should not be used
        // until the callback has been invoked with it.
        EXECUTOR.submit(new Runnable()
        {
            @Override
            public void run()
            {
                final SessionNonLinearStartOver session = new SessionNonLinearStartOver(properties);
                session.initialiseSession(callback);
            }
        });
    }

    /**
     *  Private constructor - use {@link #create}
     *  @param properties session properties
     */
    private SessionNonLinearStartOver(SessionProperties properties)
    {
        super(properties);
    }

    /**
     *  Retrieve the mode of playback represented by this Session
     *
     *  @return the PlaybackMode for this Session
     */
    @Override
    PlaybackMode getPlaybackMode()
    {
        return PlaybackMode.NONLINEARSTARTOVER;
    }

    /**
     * Create and initialise the analytic poller
     */
    private void initialisePoller()
    {
        // The analytics URL is only set during manifest processing, and INITIALISED is only
        // recorded just before this call, so calling it earlier creates nothing. In that case
        // mAnalyticPoller stays null, which onPlaybackStart and shutdown both check for.
        if ((getAnalyticsUrl() != null) && (getState() == State.INITIALISED))
        {
            mAnalyticPoller = new AnalyticPoller(getAnalyticsUrl(), getSessionProperties());
            // Every payload the poller delivers goes to onSessionStateChanged; creating the poller
            // does not start it, onPlaybackStart does.
            mAnalyticPoller.addListener(new EventListener<AnalyticPayload>()
            {
                @Override
                public void handle(Event<AnalyticPayload> event)
                {
                    onSessionStateChanged(event.getPayload());
                }
            });
        }
    }

    /**
     * Complete initialisation asynchronously by making HTTP requests on a background thread.
     * <p>
     * The primary URL returns VMAP XML with the stream duration, host and all ad breaks. The
     * player URL built from it returns an HLS or DASH manifest, from which the analytics URL
     * and session identifier are taken.
     *
     * @param callback to be invoked on completion of initialisation
     */
    @Override
    void initialiseSession(final EventListener<Session> callback)
    {
    	// Kept so the nested anonymous listeners can hand this session to the callback and to
    	// interactive units, where a bare this would mean the listener.
    	final SessionNonLinearStartOver theSession = this;

    	HttpRequest request = new HttpRequest(getSessionProperties().getPrimaryUrl(), getSessionProperties().getUserAgent(),
                getSessionProperties().getConnectTimeout(), getSessionProperties().getReadTimeout(), getSessionProperties().getRequestTimeout());

        // Request the VMAP describing the stream and its ad breaks
        HttpConnection.get(request, new EventListener<HttpResponse>()
        {
            @Override
            public void handle(Event<HttpResponse> event)
            {
                HttpResponse vmapResponse = event.getPayload();

                // A failed VMAP request skips all parsing and goes to the else branch below, which
                // records NOT_INITIALISED.
                if (vmapResponse.isSuccess())
                {
                    VmapPayload vmapPayload = VmapParser.parse(vmapResponse.getContent());
                    // A null payload, a zero duration or a missing host suffix makes the VMAP
                    // unusable: the session records NO_ANALYTICS with code -10, the callback
                    // fires, and no manifest request is made.
                    if (vmapPayload == null || vmapPayload.getStreamDuration() == 0 || vmapPayload.getHostSuffix() == null)
                    {
                        YoLog.d(1, Constant.getLogTag(), "unable to parse VMAP data");
                        completeWithStatus(State.NO_ANALYTICS, -10);
                        callback.handle(new Event<Session>(theSession));
                    }
                    else
                    {
                        Matcher matcher = PATTERN_SCHEME.matcher(getSessionProperties().getPrimaryUrl());
                        String scheme;
                        boolean isMatched = matcher.find();
                        if (isMatched)
                        {
                            scheme = matcher.group(1);
                        }
                        else
                        {
                            scheme = "http://";
                        }
                        if (!isMatched)
                        {
                            // Unable to match scheme
                            YoLog.w(Constant.getLogTag(), "Unable to match scheme in primary Url, assuming: " + scheme);
                        }

                        // Set duration and player Url. At this point we do NOT return an error
                        setDuration(vmapPayload.getStreamDuration());
                        // This player URL is only used to fetch the manifest; after a successful
                        // parse it is rebuilt with the manifest's host node and session
                        // identifier.
                        setPlayerUrl(scheme + vmapPayload.getHostNode() + vmapPayload.getHostSuffix());

                        List<AdBreak> adBreaks = vmapPayload.getAdBreaks();

                        // Each break's embedded VAST is parsed. A break is kept when it has either
                        // VAST adverts or time-based tracking data, and dropped when it has
                        // neither. Kept breaks are appended to the inherited mAdBreaks list.
                        for (AdBreak adBreak: adBreaks)
                        {
                            VastPayload vastPayload = VastParser.parse(adBreak.getVastBytes(), getSessionProperties());
                            // If linear and timed data missing, discard Break
                            if (vastPayload == null && adBreak.getTimeBasedTrackingMap().isEmpty())
                            {
                                YoLog.e(Constant.getLogTag(), "Discarding empty ad break");
                                continue;
                            }
                            if (vastPayload != null)
                            {
                                for (Advert ad : vastPayload.getAdverts())
                                {
                                    if (ad.hasLinearInteractiveUnit())
                                    {
                                        // Interactive units of linear creatives are given this
                                        // session so they can refer back to it.
                                        ad.getLinearCreative().getInteractiveUnit().setSession(theSession);
                                    }
                                }

                                adBreak.setAdverts(vastPayload.getAdverts());
                                // The stored VAST bytes are replaced by the parsed payload's raw
                                // text, encoded with the platform default charset.
                                adBreak.setVastBytes(vastPayload.getRaw().getBytes());
                            }
                            mAdBreaks.add(adBreak);
                        }
                        // A debug summary at level 64 lists every break kept so far, framed by
                        // start and end markers.
                        YoLog.d(64, Constant.getLogTag(), "\n--------------- AD BREAK PARSING SUMMARY ---------------");
                        for (AdBreak adBreakAtMostLikelyTime : mAdBreaks)
                        {
                            YoLog.d(64, Constant.getLogTag(), adBreakAtMostLikelyTime.toString());
                        }
                        YoLog.d(64, Constant.getLogTag(), "--------------- END PARSING SUMMARY ----------------\n");

                        HttpRequest request = new HttpRequest(getPlayerUrl(), getSessionProperties().getUserAgent(),
                                getSessionProperties().getConnectTimeout(), getSessionProperties().getReadTimeout(), getSessionProperties().getRequestTimeout());
                        // This copy carries the scheme into the manifest listener, where it
                        // prefixes the rebuilt player URL.
                        final String scheme1 = scheme;
                        HttpConnection.get(request, new EventListener<HttpResponse>()
                        {
                            @Override
                            public void handle(Event<HttpResponse> event)
                            {
                                HttpResponse manifestResponse = event.getPayload();

                                if (manifestResponse.isSuccess())
                                {
                                    String manifestContent = new String(manifestResponse.getContent());

                                    final PlaylistPayload manifest;

                                    // Content whose first seven characters are "#EXTM3U", compared
                                    // case-insensitively, is parsed as HLS; anything else goes to
                                    // the DASH parser. The length check keeps substring from
                                    // throwing on content shorter than seven characters, which
                                    // also ends up in the DASH branch.
                                    if (manifestContent.length() >= 7 && "#EXTM3U".equalsIgnoreCase(manifestContent.substring(0, 7)))
                                    {
                                        YoLog.d(2, Constant.getLogTag(), "Processing HLS master playlist: " + getPlayerUrl());
                                        String baseUrl = getPlayerUrl().substring(0, getPlayerUrl().lastIndexOf("/")) + "/";

                                        manifest = HlsManifestParser.parse(getPlayerUrl(), manifestContent,baseUrl);
                                    }
                                    else
                                    {
                                        YoLog.d(2, Constant.getLogTag(), "Processing DASH manifest: " + getPlayerUrl());
                                        manifest = DashManifestParser.parse(manifestContent.getBytes());
                                    }

                                    // A null manifest or an empty analytics URL records
                                    // NO_ANALYTICS with code -10, and no poller is created. The
                                    // callback at the end of this handler still fires.
                                    if (manifest == null || TextUtils.isEmpty(manifest.getAnalyticUrl()))
                                    {
                                        YoLog.e(Constant.getLogTag(), "Unable to process master manifest");
                                        completeWithStatus(State.NO_ANALYTICS, -10);
                                    }
                                    else
                                    {
                                        setAnalyticsUrl(manifest.getAnalyticUrl());
                                        YoLog.i(1, Constant.getLogTag(), "analytics Url: " + getAnalyticsUrl());

                                        // A null result from getUrl sends the session to the
                                        // invalid-URL branch, which records NO_ANALYTICS with code
                                        // -10.
                                        URL tempUrl = HttpConnection.getUrl(getPlayerUrl());
                                        if (tempUrl != null)
                                        {
                                            String query = tempUrl.getQuery();
                                            String path = tempUrl.getPath();

                                            String sessionId = manifest.getSessionIdentifier();

                                            // rebuild url with correct format
                                            setPlayerUrl(scheme1 + manifest.getHostNode() + path + ";jsessionid=" + sessionId + "?" + query);
                                            YoLog.i(1, Constant.getLogTag(), "Player Url: " + getPlayerUrl());

                                            // INITIALISED must be recorded before initialisePoller
                                            // runs, because the poller is only created when the
                                            // state is already INITIALISED.
                                            completeWithStatus(State.INITIALISED, 0);

                                            initialisePoller();
                                        }
                                        else
                                        {
                                            YoLog.e(Constant.getLogTag(), "Player Url is invalid: " + getPlayerUrl());
                                            completeWithStatus(State.NO_ANALYTICS, -10);
                                        }
                                    }
                                }
                                else
                                {
                                    // The failure is logged with the VMAP host and suffix, the
                                    // HTTP status and the transport error code.
                                    YoLog.e(Constant.getLogTag(), "Manifest request failed, url: " + vmapPayload.getHostNode() +
                                            vmapPayload.getHostSuffix() +
                                            ", status: " + manifestResponse.getStatus() +
                                            ", error: " + manifestResponse.getErrorCode());
                                    // A non-zero transport error code is reported in preference to
                                    // the HTTP status. For example, an error value of 0 with
                                    // status 404 records 404. The player URL is cleared so no
                                    // stale address remains.
                                    int errorCode = manifestResponse.getErrorCode().getValue();
                                    setPlayerUrl(null);
                                    completeWithStatus(State.NOT_INITIALISED, errorCode != 0 ? errorCode : manifestResponse.getStatus());
                                }

                                // Callback to application after request processing
                                callback.handle(new Event<Session>(theSession));
                            }
                        });
                    }
                }
                else
                {
                    YoLog.e(Constant.getLogTag(), "VMAP request failed, url: " + getSessionProperties().getPrimaryUrl() +
                            ", status: " + vmapResponse.getStatus() +
                            ", error: " + vmapResponse.getErrorCode());
                    // Same rule as the manifest failure: a non-zero error code wins; otherwise the
                    // HTTP status is recorded with NOT_INITIALISED.
                    int errorCode = vmapResponse.getErrorCode().getValue();
                    completeWithStatus(State.NOT_INITIALISED, errorCode != 0 ? errorCode : vmapResponse.getStatus());

                    // Callback to application after request processing
                    callback.handle(new Event<Session>(theSession));
                }            	
            }
        });
    }

    /**
     *  Called by platform when playback of media commences.
     */
    @Override
    public synchronized void onPlaybackStart()
    {
        // The work only happens on a transition into PLAYING, so repeated start notifications
        // while already playing change nothing.
        if (getPlaybackState() != PlaybackState.PLAYING)
        {
            super.onPlaybackStart();

            // The poller exists only after a successful initialisation, and the isRunning check
            // keeps a running poller from being started a second time.
            if (mAnalyticPoller != null && mAnalyticPoller.isRunning() == false)
            {
                mAnalyticPoller.start();
            }
        }
    }

    /**
     *  Process updated playlist information
     *
     *  @param payload AnalyticPayload to be processed
     */
    private synchronized void onSessionStateChanged(AnalyticPayload payload)
    {
        // Poller payloads are cast to VmapPayload; any other AnalyticPayload subtype would raise
        // ClassCastException here.
        List<AdBreak> adBreaks = ((VmapPayload)payload).getAdBreaks();

        // Update duration from the latest timeline
        setDuration(((VmapPayload) payload).getStreamDuration());

        // Both branches only log, at level 64, the number of breaks received and the duration just
        // set.
        if (adBreaks.isEmpty())
        {
            YoLog.d(64, Constant.getLogTag(), "Received:0" + " ad breaks, new duration: " + getDuration());
        }
        else
        {
            YoLog.d(64, Constant.getLogTag(), "Received:" + adBreaks.size() + "ad breaks, new duration: " + getDuration());
        }

        // Breaks are filtered exactly as during initialisation and appended to mAdBreaks; nothing
        // here clears the list or checks whether a break is already present.
        if (adBreaks.isEmpty() == false)
        {
            for (AdBreak adBreak: adBreaks)
            {
                VastPayload vastPayload = VastParser.parse(adBreak.getVastBytes(), getSessionProperties());
                // If linear and timed data missing, discard Break
                if (vastPayload == null && adBreak.getTimeBasedTrackingMap().isEmpty())
                {
                    YoLog.w(Constant.getLogTag(), "Discarding empty ad break");
                    continue;
                }
                if (vastPayload != null)
                {
                    for (Advert ad : vastPayload.getAdverts())
                    {
                        if (ad.hasLinearInteractiveUnit())
                        {
                            ad.getLinearCreative().getInteractiveUnit().setSession(this);
                        }
                    }

                    adBreak.setAdverts(vastPayload.getAdverts());
                    adBreak.setVastBytes(vastPayload.getRaw().getBytes());
                }
                mAdBreaks.add(adBreak);
            }
        }

        // Listeners registered under "vmap" get the whole timeline payload only after the duration
        // and ad breaks have been updated.
        for (AnalyticEventListener listener : this.getListeners("vmap"))
        {
            // Notify application of analytic updates
            listener.onTimelineUpdateReceived((VmapPayload)payload);
        }
    }

    /**
     *  Release the Session
     */
    @Override
    public synchronized void shutdown()
    {
        // Call base class
        super.shutdown();

        // The poller is stopped after the base class has shut down. Setting it to null lets a
        // second shutdown call skip it and keeps onPlaybackStart from restarting it.
        if (mAnalyticPoller != null)
        {
            mAnalyticPoller.shutdown();
            mAnalyticPoller = null;
        }
        YoLog.d(256, Constant.getLogTag(), "resources released");
    }


}
