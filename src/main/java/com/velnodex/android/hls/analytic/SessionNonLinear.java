package com.velnodex.android.hls.analytic;

import android.text.TextUtils;

import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.xml.VastParser;
import com.velnodex.android.xml.VastPayload;
import com.velnodex.android.xml.VmapParser;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A concrete implementation of the {@link Session} class for non-linear streams that have an
 * associated VMAP document. This class is responsible for interpreting the VMAP data. Instances
 * are created by the static factory method
 * {@link SessionNonLinear#create(EventListener, com.velnodex.android.hls.analytic.Session.SessionProperties)}
 */
public class SessionNonLinear extends Session
{
    /** Pattern used to parse URI scheme. */
    static final Pattern PATTERN_SCHEME = Pattern.compile( "(.+?://)" );

    /** Duration of the stream as reported by the VMAP data. */
    private int mDuration;

    /** Storage of the last playhead position used to manage advert handling. */
    private long mLastPosition;

    /**
     * Factory method to create a {@link SessionNonLinear} object from the supplied
     * {@link com.velnodex.android.hls.analytic.Session.SessionProperties}.
     * The resulting Session is returned using the {@link Event} passed back via the supplied
     * callback parameter. The static factory method returns immediately, and the {@link
     * Session} object will be asynchronously returned to the supplied callback.
     *
     * @param callback
     *            {@link EventListener} The callback on which the resulting Session object (or error
     *            information) should be passed back on.
     * @param properties
     *            {@link com.velnodex.android.hls.analytic.Session.SessionProperties} An instance of
     *            properties used to provide additional arguments to the creation of a SessionNonLinear
     *            object.
     */
    public static void create(
        final EventListener<Session> callback, final SessionProperties properties )
    {
        // The session is built and initialised on the executor thread, so create returns before
        // the VMAP request is issued.
        EXECUTOR.submit( new Runnable(){
            @Override
            public final void run()
            {
                SessionNonLinear session = new SessionNonLinear( properties );
                session.initialiseSession( callback );
            }
        } );
    }

    /**
     * Constructor invoked by the factory method
     * {@link SessionNonLinear#create(EventListener, com.velnodex.android.hls.analytic.Session.SessionProperties)}
     *
     * @param properties
     *            {@link SessionProperties} An instance of properties used to provide additional
     *            arguments to the creation of a new SessionNonLinear object.
     */
    protected SessionNonLinear( SessionProperties properties )
    {
        super( properties );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int canSkip()
    {
        // With no policy handler, 0 is returned.
        return mPolicyHandler != null ? mPolicyHandler.canSkip( getPlayhead(), mAdBreaks, mDuration ) : 0;
    }

    /**
     * Using the supplied playhead value, iterate through the current AdBreaks list to ascertain
     * whether the playhead position is within an Ad Break. If it is not within any Ad Break, a
     * null value is returned.
     *
     * @param playhead long
     *            The value for which an associated Ad Break should be returned.
     *
     * @return {@link AdBreak} object if the playhead value is within an Ad Break, null otherwise.
     */
    private synchronized AdBreak currentBreak( long playhead )
    {
        AdBreak breakFound = null;
        for ( Iterator<AdBreak> it = mAdBreaks.iterator(); it.hasNext(); )
        {
            AdBreak pBreak = it.next();
            // The interval is half-open: a playhead equal to start plus duration is already
            // outside the break. The first matching break in list order wins when breaks overlap.
            if ( pBreak.getStartMillis() <= playhead &&
                playhead < pBreak.getStartMillis() + pBreak.getDuration() )
            {
                // Ad Break has already started.
                breakFound = pBreak;
                break;
            }
        }
        return breakFound;
    }

    /**
     * Returns a {@link List} containing all advert {@link AdBreak} details.
     *
     * @return A {@link List} containing all advert {@link AdBreak} details.
     */
    public List<AdBreak> getAdBreaks()
    {
        return Collections.unmodifiableList( mAdBreaks );
    }

    /**
     * Returns the duration of the Segmented Ad-supported stream represented by this Session.
     *
     * @return int The duration of the Segmented Ad-supported stream represented by this Session.
     */
    public int getDuration()
    {
        return mDuration;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    PlaybackMode getPlaybackMode()
    {
        return PlaybackMode.NONLINEAR;
    }

    /**
     * Function invoked when the playhead is close to an active Ad Break period. This handles all
     * advert transitions from <code>Content->Break->Content</code> transitions, as well as
     * <code>Advert->Advert</code> transitions.
     *
     * @param playhead
     *            long The playhead value at which the heartbeat has been pushed from the player.
     */
    private synchronized void handleHeartbeat( long playhead )
    {
        // Update the session playhead.
        setPlayhead( playhead );
        AdBreak breakNext = currentBreak( playhead );

        if ( getCurrentAdBreak() == null )
        {
            if ( breakNext != null )
            {
                YoLog.d( 128, Constant.getLogTag(),
                    "CONTENT -> BREAK (playhead:" + playhead + ")" );
                onAdvertBreakStart( breakNext );
                // A break kept only for its tracking map has no VAST adverts, so no advert starts.
                List<Advert> adverts = breakNext.getAdverts();
                if ( adverts != null && !adverts.isEmpty() )
                {
                    onAdvertStart( adverts.get( 0 ) );
                }
            }
            else
            {
                // Not close to an active advert, but could be in a missed opportunity, check.
                AdBreak missed = missedOpportunityBreak( playhead );
                if ( missed != null )
                {
                    // Send Ad Break Tracking events straight away.
                    scheduleAdBreakTrackingReport( missed.getTimeBasedTrackingReport( "breakStart" ) );
                    // A missed break is never made current, so both breakStart and breakEnd
                    // reports are sent together and no advert start, end or impression is fired.
                    scheduleAdBreakTrackingReport( missed.getTimeBasedTrackingReport( "breakEnd" ) );
                }
            }
        }
        // Break has ended.
        else if ( breakNext == null )
        {
            YoLog.d( 128, Constant.getLogTag(), "BREAK -> CONTENT" );
            // On leaving a break, the current advert, if any, is the one ended. That advert is
            // ended even if playback jumped out of the break mid-way.
            if ( getCurrentAdvert() != null )
            {
                onAdvertEnd( getCurrentAdvert() );
            }
            onAdvertBreakEnd( getCurrentAdBreak() );
        }
        // Look for advert transitions within this break.
        else
        {
            // Check for an advert change.
            Advert nextAdvert = getCurrentAdBreak().getAdvert( (int)playhead );
            if ( nextAdvert != null )
            {
                if ( nextAdvert != getCurrentAdvert() )
                {
                    YoLog.d( 128, Constant.getLogTag(), "ADVERT -> ADVERT" );
                    // The old advert ends before the new one starts, because onAdvertStart does
                    // nothing while a current advert is still set.
                    onAdvertEnd( getCurrentAdvert() );
                    onAdvertStart( nextAdvert );
                }
                else
                {
                    // Clamped at 0 so a playhead reported just before the advert's start cannot
                    // produce a negative offset into its tracking reports.
                    long advertPlayhead = Math.max( playhead - getCurrentAdvert().getStartMillis(), 0 );
                    fireAllDueTrackingReports( advertPlayhead );
                }
            }
        }
        // Recorded after all transitions, so missedOpportunityBreak on the next heartbeat compares
        // against this heartbeat's position.
        mLastPosition = playhead;
    }

    /**
     * Requests the VMAP document from the primary Url, parses it and completes the session
     * initialisation, then passes the session back on the supplied callback.
     *
     * @param callback
     *            {@link EventListener} The callback on which the resulting Session object is passed back.
     */
    void initialiseSession( final EventListener<Session> callback )
    {
        final SessionNonLinear theSession = this;

        // Setup HttpRequest/Response stuff.
        HttpRequest hrq = new HttpRequest(
            getSessionProperties().getPrimaryUrl(), getSessionProperties().getUserAgent(),
            getSessionProperties().getConnectTimeout(),
            getSessionProperties().getReadTimeout(), getSessionProperties().getRequestTimeout() );

        HttpConnection.get( hrq, new EventListener<HttpResponse>(){
            @Override
            public void handle( Event<HttpResponse> event )
            {
                int status = 0;
                State state = State.NOT_INITIALISED;
                HttpResponse hrp = event.getPayload();

                if ( hrp.isSuccess() )
                {
                    // Parse the response string as a VMAP payload.
                    VmapPayload vmap = VmapParser.parse( hrp.getContent() );

                    // If data is null/empty, go non-fatal routine.
                    if ( vmap == null || vmap.getStreamDuration() == 0 ||
                        vmap.getHostSuffix() == null )
                    {
                        YoLog.d( 1, Constant.getLogTag(), "unable to parse VMAP data" );
                        // Use primary Url as playback Url, turn analytics off.
                        setPlayerUrl( getSessionProperties().getPrimaryUrl() );
                        state = State.NO_ANALYTICS;
                        status = -10;
                    }
                    else
                    {
                        // Fiddle the Url scheme.
                        String scheme = "http://";
                        Matcher matcher = PATTERN_SCHEME.matcher( getSessionProperties().getPrimaryUrl() );
                        if ( matcher.find() )
                        {
                            scheme = matcher.group( 1 );
                        }
                        else
                        {
                            YoLog.w( Constant.getLogTag(), "Unable to match scheme in primary Url, assuming: " + scheme );
                        }
                        // The player Url is the scheme followed by the VMAP host node and host
                        // suffix.
                        String uri = scheme + vmap.getHostNode() + vmap.getHostSuffix();
                        setPlayerUrl( uri );
                        setDuration( vmap.getStreamDuration() );

                        // For each break, now get VAST adverts and parse them.
                        for ( AdBreak pBreak : vmap.getAdBreaks() )
                        {
                            // Parse VAST data bytes into an object and check to see if anything came back.
                            VastPayload vast = VastParser.parse( pBreak.getVastBytes(),
                                getSessionProperties() );
                            // A break is kept if it has parsed VAST adverts or time-based
                            // tracking. Breaks with neither are dropped and are never added to
                            // mAdBreaks.
                            if ( vast != null || !pBreak.getTimeBasedTrackingMap().isEmpty() )
                            {
                                if ( vast != null )
                                {
                                    for ( Advert pAdvert : vast.getAdverts() )
                                    {
                                        // Set reference to session containing the interactive unit.
                                        if ( pAdvert.hasLinearInteractiveUnit() )
                                        {
                                            pAdvert.getLinearCreative().getInteractiveUnit()
                                                .setSession( SessionNonLinear.this );
                                        }
                                    }
                                    pBreak.setAdverts( vast.getAdverts() );
                                    // The stored VAST bytes are replaced with the raw text of the
                                    // parsed payload.
                                    pBreak.setVastBytes( vast.getRaw().getBytes() );
                                }
                                mAdBreaks.add( pBreak );
                            }
                            else
                            {
                                // This has no VAST data and no tracking, so drop it.
                                YoLog.w( Constant.getLogTag(), "Discarding empty ad break" );
                            }

                        }

                        YoLog.d( 64, Constant.getLogTag(),
                            "\n--------------- AD BREAK PARSING SUMMARY ---------------" );
                        for ( AdBreak pAdBreak : mAdBreaks )
                        {
                            YoLog.d( 64, Constant.getLogTag(), pAdBreak.toString() );
                        }
                        YoLog.d( 64, Constant.getLogTag(),
                            "--------------- END PARSING SUMMARY ----------------\n" );
                        state = State.INITIALISED;
                        status = 0;
                    }
                }
                else
                {
                    YoLog.e( Constant.getLogTag(),
                                "VMAP request failed, url: " + getSessionProperties().getPrimaryUrl() +
                                ", status: " + hrp.getStatus() + ", error: " + hrp.getErrorCode() );
                    // The error code takes priority. The HTTP status is reported only when the
                    // error code value is 0.
                    status = hrp.getErrorCode().getValue();
                    if ( status == 0 )
                    {
                        status = hrp.getStatus();
                    }
                    state = State.NOT_INITIALISED;
                }

                // The session is always passed back, even on failure. Callers should check its
                // state rather than expect an error event.
                completeWithStatus( state, status );
                callback.handle( new Event<Session>( theSession ) );
            }
        } );
    }

    /**
     * Boolean returning whether the current playhead value is sufficiently close to, or
     * within, an <b>active</b> advert block.
     *
     * @param playhead
     *            long - The value within the stream for which the state of close proximity should be
     *            examined.
     *
     * @return boolean - True if the supplied playhead value is close to an Ad Block, False otherwise.
     */
    private synchronized boolean isPlayheadCloseToActiveBreak( long playhead )
    {
        boolean closeToAdBlock = false;
        Iterator<AdBreak> breakIter = mAdBreaks.iterator();

        // Work out if we're close to a break period.
        while ( breakIter.hasNext() )
        {
            AdBreak pBreak = breakIter.next();
            final int ONE_SECOND = 1000;

            // The one second margin on each side lets heartbeats arriving slightly early or late
            // still reach handleHeartbeat. Inactive breaks are ignored even when the playhead is
            // inside them.
            if ( playhead >= pBreak.getStartMillis() - ONE_SECOND &&
                playhead < pBreak.getStartMillis() + pBreak.getDuration() + ONE_SECOND )
            {
                if ( pBreak.isActive() )
                {
                    closeToAdBlock = true;
                    break;
                }
            }
        }
        return closeToAdBlock;
    }

    /**
     * Evaluate the supplied <code>playhead</code> against zero-duration breaks to see if any were
     * "missed" considering the last playhead.
     *
     * @param playhead long
     *            current playhead position.
     *
     * @return {@link AdBreak} reference to a missed advert if present, or null if none.
     */
    private AdBreak missedOpportunityBreak( long playhead )
    {
        AdBreak missed = null;
        for ( Iterator<AdBreak> it = mAdBreaks.iterator(); it.hasNext(); )
        {
            AdBreak pBreak = it.next();
            if ( pBreak.getDuration() == 0 )
            {
                // A zero-duration break can never contain the playhead, so currentBreak never
                // returns it. It counts as passed only when the previous position was before its
                // start and the current one is after it. Only the first such break in list order
                // is returned.
                if ( mLastPosition < pBreak.getStartMillis() &&
                    playhead > pBreak.getStartMillis() + pBreak.getDuration() )
                {
                    // Looks like we passed over an opportunity.
                    missed = pBreak;
                    break;
                }
            }
        }
        return missed;
    }

    /**
     * Generate tracking events for a break end, and notify listeners the break is over.
     *
     * @param completedBreak {@link AdBreak} completed break object.
     */
    private synchronized void onAdvertBreakEnd( AdBreak completedBreak )
    {
        if ( completedBreak != null )
        {
            // Send Ad Break Tracking events.
            scheduleAdBreakTrackingReport( completedBreak
                .getTimeBasedTrackingReport( "breakEnd" ) );
        }
        // Inform all analytic listeners that the advert break has ended.
        for ( AnalyticEventListener pListener : getListeners( "breakend" ) )
        {
            pListener.onAdvertBreakEnd( completedBreak );
        }
        // The current break is cleared only after listeners run, so they still see it as current
        // during onAdvertBreakEnd.
        setCurrentAdBreak( null );
    }

    /**
     * Signal that an Analytic Ad Break has started.
     *
     * @param startingBreak {@link AdBreak} The Ad Break that is starting.
     */
    private void onAdvertBreakStart( AdBreak startingBreak )
    {
        // Setup for firing any due tracking events.
        if ( getCurrentAdBreak() == null )
        {
            // Set the Ad Break as the current break, and inform all analytic listeners
            // that the advert break has started.
            setCurrentAdBreak( startingBreak );
            // Send Ad Break Tracking events.
            if ( startingBreak != null )
            {
                scheduleAdBreakTrackingReport( startingBreak
                    .getTimeBasedTrackingReport( "breakStart" ) );
            }
            // Inform all analytic listeners that the advert break has started.
            for ( AnalyticEventListener pListener : getListeners( "breakstart" ) )
            {
                pListener.onAdvertBreakStart( startingBreak );
            }
        }
    }

    /**
     * Signal that an Analytic Advert has ended.
     *
     * @param completedAdvert {@link Advert} the Analytic Advert that has ended.
     */
    private synchronized void onAdvertEnd( Advert completedAdvert )
    {
        // We always assume the advert played to completion. We will have missed a
        // playhead change so end the advert with the duration for which it ends up
        // playing. Fire all due tracking reports for the advert just ending.
        long advertPlayhead = getCurrentAdvert().getStartMillis() +
            getCurrentAdvert().getDuration() * 1000;
        fireAllDueTrackingReports( advertPlayhead );
        // Now notify listeners of the advert end event.
        for ( AnalyticEventListener pListener : getListeners( "advertend" ) )
        {
            pListener.onAdvertEnd( completedAdvert );
        }
        // Advert no longer active.
        completedAdvert.setActive( false );
        setCurrentAdvert( null );
    }

    /**
     * Signal that an Analytic Advert has started. Fire an impression for the new Analytic Advert
     * when a new Analytic Advert starts.
     *
     * @param startingAdvert {@link Advert} the Analytic Advert that is starting.
     */
    private void onAdvertStart( Advert startingAdvert )
    {
        // Setup for firing any due trackingEvents and an impression report.
        if ( getCurrentAdvert() == null )
        {
            // Set the current Advert and inform all analytic listeners that
            // it has started.
            setCurrentAdvert( startingAdvert );
            for ( AnalyticEventListener listener : getListeners( "advertstart" ) )
            {
                listener.onAdvertStart( startingAdvert );
            }
            // Send an impression ping for the new Analytic Advert.
            fireImpressionReport();
            // Make sure to fire any starting Tracking reports immediately for
            // the new Analytic Advert.
            fireAllDueTrackingReports( 0 );
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onInteractiveUnitStopped()
    {
        // Intentionally left empty.
    }

    /**
     * Synchronized callback signifying that the player has updated state, typically following a
     * playhead position change, although other state changes dispatch.
     *
     * @param playerState
     *            {@link PlayerState} the new Player state.
     */
    @Override
    protected synchronized void onPlayerStateChange( PlayerState playerState )
    {
        if ( playerState.getPlaybackState() == PlaybackState.PLAYHEAD_UPDATE )
        {
            // Handle playhead update, checking whether we're approaching a break period.
            long playhead = playerState.getPlaybackPosition().intValue();
            // handleHeartbeat runs only near an active break or while a break is current.
            // mLastPosition is therefore updated only there, so a missed zero-duration break is
            // detected against the last position seen near a break.
            if ( getCurrentAdBreak() != null || isPlayheadCloseToActiveBreak( playhead ) )
            {
                handleHeartbeat( playhead );
            }
        }
        super.onPlayerStateChange( playerState );
    }

    /**
     * Lower level routine to handle the diagnostics of fetching a pingUrl. It is supplied to allow custom
     * integration with {@link com.velnodex.android.hls.analytic.InteractiveUnit} implementations.
     * This method replaces [ASSETURI] in the TrackingUrl with the percent-encoded asset URI,
     * [CONTENTPLAYHEAD] with the percent-encoded content playhead, [CACHEBUSTING] with a random value
     * and [YO:ACTUAL_DURATION] with the supplied position. It then issues a (Protected) Http request
     * using the resulting TrackingUrl.
     *
     * @param advert
     *            {@link Advert} instance for which the TrackingUrl is being pinged.
     * @param name
     *            {@link String} the name associated with the "creativeInteraction" event from the
     *            InteractiveUnit interface and thus the ping performed.
     * @param url
     *            {@link String} the unadultered TrackingUrl in which tokens will be replaced prior
     *            to making the Http request.
     * @param property {@link com.velnodex.android.hls.analytic.Session.SessionProperties} The session properties
     *            whose user agent is used when pinging the URL.
     * @param position
     *            int the value substituted for the actual duration token.
     */
    @Override
    void pingUrl( Advert advert, String name, String url, SessionProperties property, int position )
    {
        // A null advert or an empty name or url sends no ping at all.
        if ( advert == null || TextUtils.isEmpty( name ) || TextUtils.isEmpty( url ) )
        {
            return;
        }
        else
        {
            String assetUri = advert.getLinearCreative().getAssetUri();
            String contentPlayhead = ConversionUtils.millisToTimeString( getPlayhead() );
            // Encode the asset URI as well as the content playhead.
            try
            {
                assetUri = URLEncoder.encode( assetUri, "UTF-8" );
                contentPlayhead = URLEncoder.encode( contentPlayhead, "UTF-8" );
            }
            catch ( UnsupportedEncodingException e )
            {
                // If UTF-8 encoding fails, the unencoded values are substituted as they are.
                e.printStackTrace();
            }
            // Random number for cache-busting.
            String cacheBuster = Integer.toString( new Random().nextInt( 100000000 ) + 10000000 );
            String assetDuration = ConversionUtils.millisToTimeString( position );
            // Replace the values in the supplied pingUrl.
            url = url.replace( "[ASSETURI]", assetUri );
            url = url.replace( "[CACHEBUSTING]", cacheBuster );
            url = url.replace( "[CONTENTPLAYHEAD]", contentPlayhead );
            // Each token is replaced at every occurrence. Tokens not present leave the url
            // unchanged.
            url = url.replace( "[YO:ACTUAL_DURATION]", assetDuration );

            YoLog.d( 16, Constant.getLogTag(), "PingUrl: " + url  );
            // actually send the ping.
            SecureConnection sp = getSessionProperties().getProtectedConnection();
            if (sp != null)
            {
                long start, end;

                // Make protected connection ping if instance of SecureConnection supplied.
                start = System.currentTimeMillis();
                YoLog.d( 2048, Constant.getLogTag(), "START Protected Connection request for " + name );
                // Only the user agent comes from the supplied properties. The protected connection
                // comes from this session's own properties.
                if ( !sp.secureGetForget( new HttpRequest( url, property.getUserAgent() ) ) )
                {
                    end = System.currentTimeMillis();
                    YoLog.e( Constant.getLogTag(), "Protected Connection request FAILED for " + name + "(" + ( end - start ) + "millis)" );
                }
                // The END log is written whether or not the request failed, so a failure logs both
                // lines.
                end = System.currentTimeMillis();
                YoLog.d( 2048, Constant.getLogTag(), "END Protected Connection request for " + name + "(" + (end - start) + "millis)" );
            }
            else
            {
                // Otherwise, make a non-secure get call without completion/error handlers.
                HttpConnection.getForget( new HttpRequest( url, property.getUserAgent() ) );
            }
        }
    }

    public void setDuration( int duration )
    {
        mDuration = duration;
    }

}
