package com.velnodex.android.hls.analytic;

import android.text.TextUtils;

import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.hls.analytic.advert.Creative;
import com.velnodex.android.hls.analytic.advert.IndustryIcon;
import com.velnodex.android.hls.analytic.advert.TrackingReport;
import com.velnodex.android.hls.analytic.policy.PolicyHandler;
import com.velnodex.hls.player.PlaybackState;
import com.velnodex.hls.player.PlayerState;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSource;
import com.velnodex.util.net.HttpConnection;
import com.velnodex.util.net.HttpRequest;
import com.velnodex.util.net.SecureConnection;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * <p>
 * Abstract base class for sessions that are used to track playback and deliver the
 * required analytic data.
 * </p>
 * <p>The application should register a {@link AnalyticEventListener} by invoking {@link Session#addAnalyticListener(AnalyticEventListener)}.
 * Each analytic event that is fired during playback will trigger a callback in this registered listener.</p>
 * <p>Interactive services can suppress the firing of analytic events by the Session by calling
 * {@link Session#suppressAnalytics(boolean)}. Set the parameter to true to suppress any
 * further analytic events.</p>
 * <p>A {@link EventSource}<{@link PlayerState}> can be set using the
 * {@link Session#setPlayerStateSource(EventSource)} method. The Session reacts to the playback
 * state changes reported by this source.</p>
 * <p>A source will be typically a player instance that updates the Session with the current
 * playback state.</p>
 */
public abstract class Session implements PlaybackEvents, PlaybackPolicy
{
    /**
     * Streaming mode enumeration.
     */
    public enum PlaybackMode {LIVE, LIVEPAUSE, NONLINEAR, NONLINEARSTARTOVER};
  
    /**
     * <p>
     * Session properties are customisation values that can be consumed by the Session either during session
     * initialisation or during fetching of analytic creative assets.
     * </p>
     */
    public static class SessionProperties
    {
        private String mPrimaryUrl;
        private String mSecondaryUrl;
        private int mTargetDuration = 0;
        /**
         * The connect and read timeouts default to 5000, and the whole request timeout to 15000.
         */
        private int mConnectTimeout = 5000;
        private int mReadTimeout = 5000;
        private int mRequestTimeout = 15000;
        private String mUserAgent;
        private boolean mKeepProxyAlive;
        private boolean mForceHttpsPolling;
        /**
         * Static and IFrame resources are fetched ahead by default. Industry icons are not.
         */
        private boolean mPrefetchStaticResources = true;
        private boolean mPrefetchIFrameResources = true;
        private boolean mPrefetchIndustryIcons = false;
        private SecureConnection mProtectedConnection;
        private List<Pattern> mCsmUrlPatterns;

        /**
         * Create {@code SessionProperties} from default Session Properties. This is used to
         * sub-class the {@code SessionProperties} class.
         *
         * @param properties Default Session Properties.
         */
        protected SessionProperties(SessionProperties properties)
        {
            // This copies every field except the CSM URL patterns.
            mPrimaryUrl = properties.mPrimaryUrl;
            mSecondaryUrl = properties.mSecondaryUrl;
            mTargetDuration = properties.mTargetDuration;
            mConnectTimeout = properties.mConnectTimeout;
            mReadTimeout = properties.mReadTimeout;
            mRequestTimeout = properties.mRequestTimeout;
            mUserAgent = properties.mUserAgent;
            mKeepProxyAlive = properties.mKeepProxyAlive;
            mForceHttpsPolling = properties.mForceHttpsPolling;
            mPrefetchStaticResources = properties.mPrefetchStaticResources;
            mPrefetchIFrameResources = properties.mPrefetchIFrameResources;
            mPrefetchIndustryIcons = properties.mPrefetchIndustryIcons;
            mProtectedConnection = properties.mProtectedConnection;
        }

        /**
         * Create {@code SessionProperties} and set primary URL to the specified value.
         * @param url Primary URL.
         */
        public SessionProperties(String url)
        {
            super();

            mPrimaryUrl = url;
        }

        public SessionProperties primaryUrl(String url)
        {
            mPrimaryUrl = url;
            return this;
        }

        /**
         * Indicate whether Industry Icons data should be pre-fetched.
         *
         * @param prefetch <code>true</code> to indicate if Industry Icons data should be pre-fetched.
         * @return 
         *      The session properties instance with prefetch industry icons set to the given value.
         */
        public SessionProperties prefetchIndustryIcons(boolean prefetch)
        {
            mPrefetchIndustryIcons = prefetch;
            return this;
        }

        /**
         * Indicate whether static resources should be pre-fetched.
         *
         * @param prefetch <code>true</code> to indicate if static resources should be pre-fetched.
         * @return 
         *      The session properties instance with prefetch static resources set to the given value.
         */
        public SessionProperties prefetchStaticResources(boolean prefetch)
        {
            mPrefetchStaticResources = prefetch;
            return this;
        }

        /**
         * Indicate whether IFrame resources should be pre-fetched.
         *
         * @param prefetch <code>true</code> to indicate if IFrame resources should be pre-fetched.
         * @return 
         *      The session properties instance with prefetch IFrame resources set to the given value.
         */
        public SessionProperties prefetchIFrameResources(boolean prefetch)
        {
            mPrefetchIFrameResources = prefetch;
            return this;
        }

        /**
         * <p>Allow the Session to use a protected connection for firing
         * ad break tracking reports.</p>
         *
         * @param  connection the SecureConnection instance to be used.
         * @return The session properties instance with protected connection set to the given value.
         */
        public SessionProperties protectedConnection(SecureConnection connection)
        {
            mProtectedConnection = connection;
            return this;
        }

        /**
         * Fallback URL to use as player URL when the Session does not complete initialisation.
         *
         * @param url Secondary Url.
         * @return 
         *      The session properties instance with the secondary url set to the given value.
         */
        public SessionProperties secondaryUrl(String url)
        {
            mSecondaryUrl = url;
            return this;
        }

        /**
         * Sets the Target Duration to the specified value.
         *
         * @param duration Target duration.
         * @return 
         *      The session properties instance with the target duration set to the given value.
         */
        public SessionProperties targetDuration(int duration)
        {
            mTargetDuration = duration;
            return this;
        }

        /**
         * Sets the Connect Timeout to the specified value.
         *
         * @param timeout Timeout value.
         * @return 
         *      The session properties instance with the connection timeout set to the given value.
         */
        public SessionProperties connectTimeout(int timeout)
        {
            mConnectTimeout = timeout;
            return this;
        }

        /**
         * Sets the Read Timeout to the specified value.
         *
         * @param timeout Timeout value.
         * @return
         *      The session properties instance with the read timeout set to the given value.
         */
        public SessionProperties readTimeout(int timeout)
        {
            mReadTimeout = timeout;
            return this;
        }

        /**
         * Sets the Request Timeout to the specified value.
         *
         * @param timeout Timeout value.
         * @return 
         *      The session properties instance with the request timeout set to the given value.
         */
        public SessionProperties requestTimeout(int timeout)
        {
            mRequestTimeout = timeout;
            return this;
        }

        /**
         * If set to true then http analytic URLs are rewritten to https.
         *
         * @param forceHttpsPolling Option indicating method for polling.
         * @return
         *      The session properties instance with forceHttpsPolling set to the given value.
         */
        public SessionProperties forceHttpsPolling(boolean forceHttpsPolling)
        {
            mForceHttpsPolling = forceHttpsPolling;
            return this;
        }

        /**
         * The value to set for the HTTP User-Agent header.
         *
         * @param userAgent The string to set as user agent.
         * @return
         *      The session properties instance with the user agent set to the given value.
         */
        public SessionProperties userAgent(String userAgent)
        {
            mUserAgent = userAgent;
            return this;
        }

        /**
         * This parameter indicates whether or not to keep the proxy configuration alive.
         *
         * @param keepProxyAlive Set to true if Proxy config is to remain active after due use.
         * @return The session properties instance with keepProxyAlive set to the given value.
         */
        public SessionProperties keepProxyAlive(boolean keepProxyAlive)
        {
            mKeepProxyAlive = keepProxyAlive;

            return this;
        }

        /**
         * Accepts CSM URL patterns; the supplied patterns are currently ignored.
         *
         * @param pattern Patterns of manifest URLs.
         *
         * @return This instance of SessionProperties.
         */
        public SessionProperties csmUrlPatterns(String... pattern)
        {
            return this;
        }

        /**
         * Add Debug flags using the flags value parsed as the parameter.
         *
         * @param debugFlags {@linkplain YoLog}. This value is typically supplied as a uniary OR of
         * the {@linkplain YoLog} flags.
         *
         * @return
         *      The session properties instance.
         */
        public SessionProperties addDebugFlags(int debugFlags)
        {
            // This sets a static flag field, so the flags affect logging for the whole process,
            // not just this session.
            YoLog.DEBUG_FLAGS |= debugFlags;
            return this;
        }

        /**
         * Set Debug flags using the flags value parsed as the parameter.
         * 
         * @param debugFlags {@linkplain YoLog}. This value is typically supplied as a uniary OR of
         * the {@linkplain YoLog} flags.
         * 
         * @return 
         *      The session properties instance.
         */
        public SessionProperties debugFlags(int debugFlags)
        {
            // This replaces every debug flag in the process, including flags set by other
            // sessions.
            YoLog.DEBUG_FLAGS = debugFlags;
            return this;
        }

        // PUBLIC getters..
        public String getPrimaryUrl() { return mPrimaryUrl; }
        public boolean getPrefetchStaticResources() { return mPrefetchStaticResources; }
        public boolean getPrefetchIFrames() { return mPrefetchIFrameResources; }
        public boolean getPrefetchIndustryIcons() { return mPrefetchIndustryIcons; };
        public SecureConnection getProtectedConnection() { return mProtectedConnection; };
        // PACKAGE getters..
        String getSecondaryUrl() { return mSecondaryUrl; }
        public Integer getTargetDuration() { return mTargetDuration; };
        int getConnectTimeout() { return mConnectTimeout; }
        Integer getReadTimeout() { return mReadTimeout; }
        boolean getForceHttpsPolling() { return mForceHttpsPolling; }
        boolean getKeepProxyAlive() { return mKeepProxyAlive; }
        Integer getRequestTimeout() { return mRequestTimeout; };
        public String getUserAgent() { return mUserAgent; }
    }

    /**
     * Context sensitive states for the Session.
     */
    public static enum State
    {
        /** 
         * The Session has completed initialisation successfully, and
         * is ready to start tracking playback.
         */
        INITIALISED,
        /**
         * The Session has not been able to create a redirect, and will not generate any 
         * analytic data.
         */
        NO_ANALYTICS,
        /**
         * The Session has just been instantiated and is not yet initialised.
         */
        NOT_INITIALISED
    }
    
    /**
     * Executor service for multi-threaded capabilities shared among sessions
     */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    
    /**
     * Executor service for multi-threaded capabilities
     */
    ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();

    private String mAnalyticsUrl;
    /**
     * A copy-on-write set ignores a listener that is added twice, and lets listeners be walked
     * while others are added or removed.
     */
    private final Collection<AnalyticEventListener> mListeners = new CopyOnWriteArraySet<AnalyticEventListener>();
    /**
     * List of the ad breaks associated with this session
     */
    protected List<AdBreak> mAdBreaks = Collections.synchronizedList(new ArrayList<AdBreak>());
    private PlaybackState mPlaybackState = PlaybackState.INITIALISING;
    private boolean mPlaybackBuffering = false;
    private long mPlayhead = 0;
    private State mState = State.NOT_INITIALISED;
    private String mPlayerUrl;
    private boolean mInAdBreak;
    private AdBreak mCurrentAdBreak;
    private Advert mCurrentAdvert;
    private final SessionProperties mSessionProperties;
    private int mResultCode = 0;
    
    PolicyHandler mPolicyHandler = null;
    private EventSource<PlayerState> mPlayerEventSource;
    private EventListener<PlayerState> mPlayerEventListener;
    private boolean mSuppressReports = false;
    /**
     * This holds reports that were turned off while suppression was on. It is cleared on
     * advertstart, and it is handed over and emptied when suppression is lifted.
     */
    private final ArrayList<TrackingReport> mSuppressedReports = new ArrayList<TrackingReport>();
  
    /**
     * Instantiate a Session with the given properties.
     *
     * @param sessionProperties values to be used by session at specific runtime points.
     */
    Session(SessionProperties sessionProperties)
    {
        // The log tag is fetched here only for its side effect. The value is not kept.
        Constant.getLogTag();
        mSessionProperties = sessionProperties;
    }
     
    /**
     * Add an {@linkplain AnalyticEventListener} to the collection used to notify client
     * application of events.
     * 
     * @param listener
     *      The listener of the analytics events.
     */
    public void addAnalyticListener(AnalyticEventListener listener)
    {
        mListeners.add(listener);
    }
    
    /**
     * Attempt to complete Session initialisation and notify client
     * of the final state and any returned result code.
     * 
     * @param state Value of the state field after the method invocation.
     * @param code Any HTTP response code returned.
     */
    void completeWithStatus(State state, int code)
    {
        setState(state);
        setResultCode(code);
        
        // The secondary URL is used only when initialisation did not succeed and a secondary URL
        // was given. Otherwise the player URL is left as it is.
        if (mState != State.INITIALISED && !TextUtils.isEmpty(mSessionProperties.getSecondaryUrl()))
        {
            setPlayerUrl(mSessionProperties.getSecondaryUrl());
            YoLog.w(Constant.getLogTag(), "Setting Player Url to Secondary: " + getPlayerUrl());
            
            // When the session ends with no analytics and falls back to the secondary URL, the
            // HTTP code passed in is replaced by -12.
            if (mState == State.NO_ANALYTICS)
            {
                setResultCode(-12);
            }
        }
    }
    
    /**
     * Fire any outstanding <code>tracking</code> reports of the current advert that are
     * due at the given playhead position.
     * 
     * @param playhead
     *      Current playhead position.
     */
    void fireAllDueTrackingReports(long playhead)
    {
        // The current advert is read once into a local, and that local is used throughout.
        Advert advert = mCurrentAdvert;
        
        if (advert != null)
        {
            YoLog.d(16, Constant.getLogTag(), "Scheduling due tracking events for advert: " + advert.getId() + " at: " + playhead);
            Map<Integer, String> schedule = advert.getTrackingSchedule();
            
            for (Map.Entry<Integer, String> entry : schedule.entrySet())
            {
                // A schedule entry counts as due when it is no more than 10 ahead of the playhead.
                // For example, a playhead of 95 makes an entry keyed at 105 due, but not one keyed
                // at 106.
                if (playhead + 10 >= entry.getKey())
                {
                    // Every due entry is sent on each call. Reports that have already fired are
                    // held back only because the inactive check in scheduleTrackingReport skips
                    // them.
                    List<TrackingReport> trackingReports = advert.getTrackingReports(entry.getValue());
                    YoLog.d(16, Constant.getLogTag(), "Tracking reports retrieved (" + entry.getValue() + "): " + trackingReports.size());
                    
                    for (TrackingReport trackingReport : trackingReports)
                    {
                        scheduleTrackingReport(advert, trackingReport, true);
                    }
                }
            }
        }
    }
    
    /**
     * Method called internally to fire an impression tracking report.
     */
    void fireImpressionReport()
    {
        Advert advert = mCurrentAdvert;
        if (advert != null)
        {
            scheduleTrackingReport(
                    advert, advert.getImpressions(), true);
        }
    }
    
    /**
     * Schedule the linear tracking report for the given event type to be fired by the
     * {@linkplain ExecutorService} used internally.
     * 
     * @param eventType The text label used to identify the report.
     */
    private void fireLinearReport(String eventType)
    {
        Advert advert = mCurrentAdvert;
        if (advert != null && !TextUtils.isEmpty(eventType))
        {
            TrackingReport report = null;
                
            // Click tracking is made from the linear creative's click-tracking URLs. When there
            // are none, no report is made and nothing is scheduled.
            if (eventType.equalsIgnoreCase("ClickTracking"))
            {
                // This needs a linear creative with video clicks on the current advert.
                List<String> urls = advert.getLinearCreative().getVideoClicks().getClicktrackings();
                if (!urls.isEmpty())
                {
                    report = new TrackingReport(
                                        eventType,
                                        advert.getIdentifier(),
                                        urls);
                }
            }
            else
            {
                report = advert.getLinearTrackingReport(eventType);
            }
            
            if (report != null)
            {
                scheduleTrackingReport(
                        advert, report, true);
            }
        }
    }
    
    /**
     * Schedule the non-linear tracking reports for the given event type to be fired by the
     * {@linkplain ExecutorService} used internally.
     * 
     * @param eventType The text label used to identify the reports.
     * @param resourceId The identifier of the non-linear resource.
     */
    private void fireNonLinearReports(String eventType, String resourceId)
    {
        Advert advert = mCurrentAdvert;
        if (advert != null && !TextUtils.isEmpty(eventType))
        {
            List<TrackingReport> reports = new ArrayList<TrackingReport>();
            
            // Non-linear click tracking looks up the creative by its resource id. An unknown id or
            // an empty list of URLs schedules nothing.
            if (eventType.equalsIgnoreCase("NonLinearClickTracking"))
            {
                Creative creative = advert.getNonLinearCreative(resourceId);
                
                if (creative != null)
                {
                    List<String> urls = creative.getVideoClicks().getClicktrackings();
                    if (!urls.isEmpty())
                    {
                        reports.add(new TrackingReport(
                                eventType, advert.getIdentifier(), urls));
                    }
                }
            }
            else
            {
                // Events other than click tracking are looked up by event type and resource id.
                // The fullscreen events pass a null resource id.
                reports = advert.getNonLinearTrackingReports(eventType, resourceId);
            }
            
            for (TrackingReport report : reports)
            {
                scheduleTrackingReport(
                        advert, report, true);
            }
        }
    }
    
    /**
     * Schedule the industry icon tracking report for the given event type to be fired by the
     * {@linkplain ExecutorService} used internally.
     * 
     * @param eventType The text label used to identify the report.
     * @param index The  corresponding index of the Industry Icon
     */
    private void fireIconReports(String eventType, int index)
    {
        Advert advert = mCurrentAdvert;
        if (advert != null && !TextUtils.isEmpty(eventType))
        {   
            List<IndustryIcon> icons = advert.getLinearCreative().getIndustryIcons();
            
            List<String> urls = null;
            
            // An index at or past the end of the icon list is ignored. A negative index is not
            // checked here.
            if (index < icons.size())
            {
                // Only attempt to fire click and view trackings.
                if (eventType.equalsIgnoreCase("IconClickTracking"))
                {
                    urls = icons.get(index).getVideoClicks().getClicktrackings();
                }
                
                else if (eventType.equalsIgnoreCase("IconViewTracking"))
                {
                    urls = icons.get(index).getViewTrackings();
                }
                
                // Only icon click and view events ever come to a report. Any other event type
                // leaves the URL list null.
                if (urls != null && !urls.isEmpty())
                {
                    scheduleTrackingReport(
                            advert,
                            new TrackingReport(eventType, advert.getIdentifier(), urls), true);
                }
            }
        }
    }
    
    /**
     * <p>Schedule the supplied {@linkplain TrackingReport} to be fired by the
     * {@linkplain ExecutorService} used internally.</p>
     * <em>This Method is invoked by the Interactive Unit to fire tracking events raised when it was
     * active.</em>
     * 
     * @param report Freshly generated report instance.
     */
    public void fireTrackingReport(TrackingReport report)
    {
        scheduleTrackingReport(mCurrentAdvert, report, false);
    }
    
    /**
     * @return the URL passed to the Session as the analytic url.
     */
    String getAnalyticsUrl()
    {
        return mAnalyticsUrl;
    }
        
    public CookieManager getCookieHandler()
    {
        // This cookie manager is shared by every HTTP connection in the process, not only this
        // session's.
        return HttpConnection.COOKIE_MANAGER;
    }
    
    /**
     * Method returning the current AdBreak.
     * @return The current AdBreak.
     */
    synchronized public AdBreak getCurrentAdBreak()
    {
        return mCurrentAdBreak;
    }

    /**
     * Method returning the current Advert.
     * @return The current Advert.
     */
    synchronized public Advert getCurrentAdvert()
    {
        return mCurrentAdvert;
    }
    
    /**
     * Returns the result code recorded when the Session completed initialisation.
     * @return The result code.
     */
    public int getResultCode()
    {
        return mResultCode;
    }

    /**
     * Get all listeners, or none during inactive ad pod interval when in "suppress analytics" mode
     *  
     * @param eventType type to check for report suppression rules
     * 
     * @return list of listeners
     */
    Collection<AnalyticEventListener> getListeners(String eventType)
    {
        // An empty or null event type always gets an empty collection, so no listener is told
        // about it.
        Collection<AnalyticEventListener> result = Collections.emptyList(); 
        if (TextUtils.isEmpty(eventType))
        {
            return result;
        }
        else if (mSuppressReports)
        {
            // Each advertstart seen under suppression throws away the reports held back so far.
            // Only the reports of the latest advert are then returned when suppression is lifted.
            if (eventType.equalsIgnoreCase("advertstart"))
            {
                mSuppressedReports.clear();
                
                YoLog.d(16, Constant.getLogTag(), "Cleared suppressed list " + "(" + eventType + ")");
            }
            
            // Advert start and end events still reach listeners under suppression, so the app can
            // keep track of advert boundaries.
            if (!eventType.equalsIgnoreCase("advertstart") &&
                !eventType.equalsIgnoreCase("advertend"))
            {
                YoLog.d(16, Constant.getLogTag(), "Reports suppressed, return empty list " + "(" + eventType + ")");
                return Collections.emptyList();           
            }
        }
        
        return mListeners;
    }
    
    /**
     * Get the current {@linkplain PlaybackState}.
     * @return State.
     */
    PlaybackState getPlaybackState()
    {
       return mPlaybackState;
    }
    
    /**
     * Method returning the Player Url associated with this Session.
     * @return The Player Url.
     */
    public String getPlayerUrl() 
    {
        return mPlayerUrl;
    }
    
    /**
     * The playback policy this Session is in
     * @return The playback policy
     */
    abstract PlaybackMode getPlaybackMode();

    public abstract void onInteractiveUnitStopped();
    
    /**
     * Get the current playhead position.
     * @return Position.
     */
    long getPlayhead()
    {
        return mPlayhead;
    }

    /**
     * Method returning the SessionProperties associated with this Session.
     * @return The SessionProperties.
     */
    SessionProperties getSessionProperties()
    {
        return mSessionProperties;
    }
    
    /**
     * Method returning the state of current Session.
     * @return The current Session state.
     */
    public State getState()
    {
        return mState;
    }
    
    static boolean isHlsManifest(String inputData)
    {
        // The input must be at least 7 characters long, or substring throws. Only the first 7
        // characters are searched for the playlist tag.
        String lineZero = inputData.substring( 0, 7);

        return lineZero.contains("#EXTM3U");
    }
    
    /**
     * @return <code>true</code> if an ad break is in progress, <code>false</code> otherwise.
     */
    synchronized boolean isInAdBreak()
    {
        return mInAdBreak;
    }
    
    /**
     * Method checking if the Session is in the initialised state.
     * @return <code>true</code> if in initialised state, <code>false</code> otherwise.
     */
    public boolean isInitialised()
    {
        return mState == State.INITIALISED;
    }

    /**
     * Check PlaybackBuffering status
     * @return <code>true</code> if buffering has started and not yet ended, <code>false</code> otherwise.
     */
    boolean isPlaybackBuffering()
    {
        return mPlaybackBuffering;
    }

    /**
     * Set the playback state to buffering end.
     */
    synchronized void onPlaybackBufferingEnd()
    {
        mPlaybackBuffering = false;
    }

    /**
     * Set the playback state to buffering start.
     */
    synchronized void onPlaybackBufferingStart()
    {
        mPlaybackBuffering = true;
    }

    /**
     * Set the playback state to Paused.
     */
    synchronized void onPlaybackPause()
    {
        // Pause is reported only on a change into the paused state, so repeated pause events send
        // it once.
        if (mPlaybackState != PlaybackState.PAUSED)
        {
            fireLinearReport("pause");
        }
         
        mPlaybackState = PlaybackState.PAUSED;
    }

    /**
     * Set the playback state to Playing.
     */
    synchronized void onPlaybackStart()
    {
        // Resume is reported only when coming back from paused or stopped. The first move from
        // initialising to playing sends nothing.
        if (mPlaybackState == PlaybackState.PAUSED || mPlaybackState == PlaybackState.STOPPED)
        {
            fireLinearReport("resume");
        }
        
        mPlaybackState = PlaybackState.PLAYING;
    }

    /**
     * Set the playback state to Stopped.
     */
    synchronized void onPlaybackStop()
    {
        // Closing the linear ad is reported once, and never before playback has started. A second
        // stop, or a shutdown after a stop, sends nothing more.
        if (mPlaybackState != PlaybackState.STOPPED && mPlaybackState != PlaybackState.INITIALISING)
        {
            fireLinearReport("closeLinear");
        }
        
        mPlaybackState = PlaybackState.STOPPED;
    }

    /**
     * Implementation of hander for a change in state as reported by
     * the application's player.
     * 
     * @param stateDescriptor
     *      Descriptor provided by {@linkplain EventSource}.
     */
    protected synchronized void onPlayerStateChange(PlayerState stateDescriptor)
    {
        // Ignore states already marked as touched
        if (stateDescriptor.isTouched())
        {
            return;
        }
        
        final PlaybackState playbackState = stateDescriptor.getPlaybackState();
        
        // Only a change of state is acted on. A playhead update or any other state that is not
        // handled falls to the default case and does nothing.
        if (playbackState != mPlaybackState)
        {
            YoLog.d(4096, Constant.getLogTag(), "New playback state: " + playbackState.toString() +
                    ((playbackState == PlaybackState.PLAYHEAD_UPDATE) ? (": " + mPlayhead) : ""));
            
            switch (playbackState)
            {
                case PLAYING:
                    onPlaybackStart();
                    break;
                case PAUSED:
                    onPlaybackPause();
                    break;
                case BUFFERING_START:
                    onPlaybackBufferingStart();
                    break;
                case BUFFERING_END:
                    onPlaybackBufferingEnd();
                    break;
                case STOPPED:
                    onPlaybackStop();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFullScreenModeChange(boolean fullscreen)
    {
        if (fullscreen)
        {
            fireLinearReport("fullscreen");
            fireNonLinearReports("fullscreen", null);
        }
        else
        {
            fireLinearReport("exitFullscreen");
            fireNonLinearReports("exitFullscreen", null);
        }
    }
    
    @Override
    public void onLinearEvent(String eventTrackingIdentifier)
    {
        fireLinearReport(eventTrackingIdentifier);
    }

    @Override
    public void onNonLinearEvent(String eventTrackingIdentifier,
            String nonLinearResourceIdentifier)
    {
        fireNonLinearReports(eventTrackingIdentifier, nonLinearResourceIdentifier);
    }
    
    @Override
    public void onLinearClickThrough()
    {
        fireLinearReport("ClickTracking");
    }

    @Override
    public void onNonlinearClickThrough(String nonLinearResourceIdentifier)
    {
        fireNonLinearReports("NonLinearClickTracking", nonLinearResourceIdentifier);
    }
    
    @Override
    public void onIconClickThrough(int iconId)
    {
        fireIconReports("IconClickTracking", iconId);
    }
    
    @Override
    public void onIconView(int iconId)
    {
        fireIconReports("IconViewTracking", iconId);
    }
    
    @Override
    public void onVolumeChange(boolean mute)
    {
        if (mute)
        {
            fireLinearReport("mute");
        }
        else
        {
            fireLinearReport("unmute");
        }
    }
    
    /**
     * <p>
     * A method used by {@linkplain #scheduleAdBreakTrackingReport(TrackingReport)} to resolve the set of tracking report urls
     * and pass them to a HttpConnection for asynchronous execution.
     * </p>
     * <em>The method is run as blocking code on the Session threadpool.</em>
     * 
     */
    private void pingAdBreakTrackingReportUrls(final TrackingReport trackingReport)
    {        
        YoLog.d(16, Constant.getLogTag(), "Firing URLs for report: " + trackingReport.getEventType());
        
        for (final String url : trackingReport.getTrackingUrls())
        {
            // The protected connection is read again for each URL. When there is none, each URL is
            // sent with the plain get-and-forget connection.
            final SecureConnection protectedConnection = getSessionProperties().getProtectedConnection();
            if ( protectedConnection != null )
            {
                // Measure connection time and log result..
                long connectionTime = System.currentTimeMillis();
                YoLog.d(2048, Constant.getLogTag(), "START Protected Connection request for " + trackingReport.getEventType());

                final HttpRequest adBreakRequest = new HttpRequest(url, mSessionProperties.getUserAgent());
                // A failed protected request is only logged, and the loop goes on with the next
                // URL.
                if (! protectedConnection.secureGetForget(adBreakRequest))
                {
                    YoLog.e(Constant.getLogTag(), "Protected Connection request FAILED for " + trackingReport.getEventType() + 
                            "(" + (System.currentTimeMillis()-connectionTime) + "millis)");
                }

                // Measure connection time and log result..
                connectionTime = System.currentTimeMillis()-connectionTime;
                YoLog.d(2048, Constant.getLogTag(), "END Protected Connection request for " + trackingReport.getEventType() + 
                        "(" + connectionTime + "millis)");
            }
            else
            {
                final HttpRequest trackingRequest = new HttpRequest(url, mSessionProperties.getUserAgent());
                HttpConnection.getForget(trackingRequest);
            }
        }
    }
    
    /**
     * <p>
     * A method used by {@linkplain #scheduleTrackingReport(Advert, TrackingReport, boolean)} to pass each
     * tracking report url to {@link #pingUrl(Advert, String, String, SessionProperties, int)}.
     * </p>
     * <em>The method is run as blocking code on the Session threadpool.</em>
     * 
     * @param advert
     *          The advert associated with the TrackingReport.
     * @param breakDuration
     *          The break duration.
     * @param trackingReport
     *          Freshly generated report instance.
     *
     */
    private void pingTrackingReportUrls(Advert advert, int breakDuration, TrackingReport trackingReport)
    {
        if (advert != null && trackingReport != null)
        {
            YoLog.d(16, Constant.getLogTag(), "Firing URLs for report: " + trackingReport.getEventType());
            
            for (final String url : trackingReport.getTrackingUrls())
            {
                // Each URL is handed to the subclass one at a time, in list order, on the
                // scheduler thread.
                pingUrl(advert, trackingReport.getEventType(), url, mSessionProperties, breakDuration);
            }
        }
    }
    
    /**
     * Method removing an analytic event listener from the current Session.
     * @param listener The AnalyticEventListener to remove.
     */
    public void removeAnalyticListener(AnalyticEventListener listener)
    {
        mListeners.remove(listener);
    }
     
    /**
     * Schedule the supplied ad break tracking report to be fired asynchronously by this session's
     * {@linkplain ExecutorService}, then deactivate the report.
     */
    synchronized void scheduleAdBreakTrackingReport(final TrackingReport trackingReport)
    {
        if (mExecutor != null && trackingReport != null)
        {
            // Ad break pings do not check suppression or filler adverts, and they do not notify
            // listeners. This is why they still fire while analytics are suppressed.
            mExecutor.schedule(new Runnable() {
                @Override
                public void run()
                {
                    try
                    {
                        // Ad break pings run on this session's scheduler, after earlier pings in
                        // its queue.
                        pingAdBreakTrackingReportUrls(trackingReport);
                    }
                    catch (Exception exception)
                    {
                        YoLog.e(Constant.getLogTag(), "Unable to ping ad break tracking report Url:" + exception.getMessage());
                        exception.printStackTrace();
                        throw new RuntimeException(exception);
                    }
                }
            }, 0, TimeUnit.MILLISECONDS);
            
            // The ad break report is turned off as soon as its ping is queued, not after the ping
            // ends, so asking for it again while it is still pending does nothing.
            trackingReport.setActive(false);
        }
    }

    /**
     * Schedule the supplied report to be fired asynchronously by this session's
     * {@linkplain ExecutorService}.
     * <p>
     * Reports with "time-based" event types will automatically be disabled. If
     * the time-based report needs to fire again, it will need to be rescheduled by the Session via this method.
     * 
     * @param advert 
     *          The advert used for this report.
     * @param trackingReport
     *          Freshly generated report instance.
     * @param processIfSuppressed
     *          Whether the report is held back while reports are suppressed.
     */
    private synchronized void scheduleTrackingReport(final Advert advert, final TrackingReport trackingReport, final boolean processIfSuppressed)
    {
        // Once shutdown has set the executor to null, every later report is dropped here without a
        // word.
        if (mExecutor != null && advert != null && trackingReport != null)
        {
            // Filler adverts never produce listener callbacks or pings.
            if (advert.isFiller())
            {
                return;
            }
            
            // An inactive report is only logged and skipped. This is how one-shot and suppressed
            // reports are kept from firing twice.
            if (!trackingReport.isActive())
            {
                YoLog.d(16, Constant.getLogTag(), "Report (" + trackingReport.getEventType() + ") is inactive, returning");
            }
            else if (mSuppressReports && processIfSuppressed)
            {
                // The report is turned off before it is queued, so asking for it again during
                // suppression does not add it to the list a second time.
                trackingReport.setActive(false);
                mSuppressedReports.add(trackingReport);
                YoLog.d(16, Constant.getLogTag(), "Report is added to suppressed list: " + trackingReport.getEventType());
            }
            else
            {
                String reportName = trackingReport.getEventType();
                
                // While suppression is on, this gives back no listeners except for advertstart and
                // advertend. The ping below is still scheduled either way.
                for (AnalyticEventListener listener : getListeners(reportName))
                {
                    for (String url : trackingReport.getTrackingUrls())
                    {
                        YoLog.d(16, Constant.getLogTag(), "raise tracking report: " + reportName + " url: " + url);
                        listener.onTrackingUrlCalled(advert, reportName, url);
                    }
                }
                
                YoLog.d(16, Constant.getLogTag(), "Report is active, scheduling ping("
                        + trackingReport.getEventType()
                        + "): "
                        + trackingReport.getAdvertIdentifier()
                        + " with "
                        + trackingReport.getTrackingUrls().size() + " URL(s)");
                
                // The advert is copied before the ping is queued, so the worker thread reads the
                // state the advert had when the report was scheduled, even if the current advert
                // changes before the ping runs.
                final Advert advertCopy = new Advert(advert);
                // This needs a current ad break. The duration is read here on the calling thread
                // and captured by value, so the ping uses the break length in force at scheduling
                // time.
                final int breakDuration = getCurrentAdBreak().getDuration();
                
                // A zero delay queues the ping straight away on the session's single-threaded
                // scheduler. Pings therefore run one at a time, in the order they were scheduled.
                mExecutor.schedule(new Runnable() {
                    @Override
                    public void run()
                    {                            
                        try
                        {
                            pingTrackingReportUrls(advertCopy, breakDuration, trackingReport);
                        }
                        catch (Exception exception)
                        {
                            YoLog.e(Constant.getLogTag(), "Unable to ping tracking report Url:" + exception.getMessage());
                            exception.printStackTrace();
                            // Rethrowing ends this task only. The failure ends up in the scheduled
                            // future and is not seen by the code that scheduled it.
                            throw new RuntimeException(exception);
                        }
                    }
                }, 0, TimeUnit.MILLISECONDS);
                
                // The listeners are notified and the ping is queued first, and only then is a
                // time-based report turned off. A later call with the same report then stops at
                // the inactive check unless it is switched back on.
                if (TrackingReport.isTimeBased(trackingReport.getEventType()))
                {
                    //Time based tracking reports are one-shot: disable the report after firing
                    trackingReport.setActive(false);
                    YoLog.d(16, Constant.getLogTag(), "Report is now disabled: " + trackingReport.getEventType());
                }
            }
        }
    }
    
    /**
     * @param analyticsUrl The analytic URL; rewritten to https when https polling is forced.
     */
    void setAnalyticsUrl(String analyticsUrl)
    {
        mAnalyticsUrl = mSessionProperties.getForceHttpsPolling() ? analyticsUrl.replaceFirst("^http://", "https://") : analyticsUrl;
    }
     
    /**
     * Method setting a new current AdBreak.
     * @param aAdBreak
     *          The new current AdBreak.
     */
    synchronized void setCurrentAdBreak(AdBreak aAdBreak)
    {
        mCurrentAdBreak = aAdBreak;
    }
    
    /**
     * Method setting a new current Advert.
     * @param aAdvert
     *          The new current Advert.
     */
    synchronized void setCurrentAdvert(Advert aAdvert)
    {
        mCurrentAdvert = aAdvert;
    }
    
    void setResultCode(int resultCode)
    {
        mResultCode = resultCode;
    } 
    
    /**
     * Method indicated whether ot not an ad break is actually in progress.
     * @param aInAdBreak
     *          Whether ot not an ad break is actually in progress.
     */
    void setInAdBreak(boolean aInAdBreak)
    {
        mInAdBreak = aInAdBreak;
    } 
    
    /**
     * <p>
     * A provider of {@linkplain PlayerState}s that should be used by the Session to resolve current
     * playback state.
     * </p>
     * <p>
     * This will typically be a client application wrapper for a player instance, and should be 
     * set as soon as possible.
     * </p> 
     * 
     * @param eventSource
     *  {@linkplain EventSource}<{@linkplain PlayerState}>
     */
    public void setPlayerStateSource(EventSource<PlayerState> eventSource)
    {
        // The listener is added to the new source. A listener added to an earlier source stays on
        // that source.
        mPlayerEventSource = eventSource;
        mPlayerEventListener = new EventListener<PlayerState>() {
            
            public void handle(Event<PlayerState> event)
            {
                onPlayerStateChange(event.getPayload());
            }
        };
        
        mPlayerEventSource.addListener(mPlayerEventListener);
    }
    
    /**
     * Set an implementation of PolicyHandler for this Session.
     *
     * @param playerPolicy
     *          An implementation of PolicyHandler.
     */
    public void setPlayerPolicy(PolicyHandler playerPolicy)
    {
        mPolicyHandler = playerPolicy;
        // The policy is told the playback mode at once, so the subclass must be able to report its
        // mode by the time this is called. A null policy throws here.
        mPolicyHandler.setPlaybackMode(getPlaybackMode());
    }
     
    /**
     * Method setting the Player Url associated with this Session.
     * @param playerUrl
     *          The Player Url.
     */
    void setPlayerUrl(String playerUrl)
    {
        mPlayerUrl = playerUrl;
    }
     
    void setPlayhead(long playhead)
    {
        mPlayhead = playhead;
    }
    
    /**
     * Method setting the state of current Session.
     * @param state
     *          The new state of current Session.
     */
    void setState(State state)
    {
        mState = state;
    }

    /**
     * Toggle if reporting is to be suppressed or not.
     * <p>
     * When reporting is suppressed, only ad break report URLs will be fired.
     * </p>
     * 
     * @param suppress
     *          <code>true</code> if analytics are to be suppressed, <code>false</code> to enable analytics.
     *          
     * @return 
     *          <p>Cached reports collected by Session while suppression was enabled.
     *          This list is cleaned for when this method is called with false parameter.
     *          Otherwise returned list is empty.</p>
     * 
     * @see #fireTrackingReport(TrackingReport)
     */
    public List<TrackingReport> suppressAnalytics(boolean suppress)
    {
        // Asking for the current setting again changes nothing and returns an empty list. This way
        // the held-back reports are only handed over once, on the change from true to false.
        if (suppress == mSuppressReports)
        {
            return Collections.emptyList();
        }
        
        mSuppressReports = suppress;
        
        if (suppress)
        {
            YoLog.d(16, Constant.getLogTag(), "Suppressing reports");
            return Collections.emptyList();
        }
        else
        {
            YoLog.d(16, Constant.getLogTag(), "Unsuppressing reports");
            
            // The held-back reports are copied before the shared list is cleared, so the caller
            // owns the returned list. Those reports are still inactive.
            ArrayList<TrackingReport> reports = new ArrayList<TrackingReport>(mSuppressedReports);
            mSuppressedReports.clear();            
            return reports; 
        }
    }
     
    /**
     * Shutdown any threadpool
     */
    synchronized public void shutdown()
    {
        YoLog.d(256, Constant.getLogTag(), "Session shutdown");
        // Stopping first sends the close-linear report while the executor can still take it. After
        // that, the executor is set to null, and later reports are dropped.
        onPlaybackStop();
        
        if (mExecutor != null)
        {
            // The queued pings are still run. No new ones are taken.
            mExecutor.shutdown();
            mExecutor = null;
        }
    }

    @Override
    public boolean canStart()
    {
        // Without a policy handler, every action is allowed. The playhead and the ad breaks are
        // passed on to the handler as they are.
        return mPolicyHandler == null || mPolicyHandler.canStart(mPlayhead, mAdBreaks);
    }

    @Override
    public boolean canStop()
    {
        return mPolicyHandler == null || mPolicyHandler.canStop(mPlayhead, mAdBreaks);
    }
    
    @Override
    public boolean canPause()
    {
        return mPolicyHandler == null || mPolicyHandler.canPause(mPlayhead, mAdBreaks);
    }

    @Override
    public boolean canRewind()
    {
        return mPolicyHandler == null || mPolicyHandler.canRewind(mPlayhead, mAdBreaks);
    }

    @Override
    public int canSkip()
    {
        // Without a policy handler, the skip value is 0.
        return mPolicyHandler != null ? mPolicyHandler.canSkip(mPlayhead, mAdBreaks, 0) : 0;
    }

    @Override
    public boolean canSeek()
    {
        return mPolicyHandler == null || mPolicyHandler.canSeek(mPlayhead, mAdBreaks);
    }

    @Override
    public long willSeekTo(long to)
    {
        // Without a policy handler, the seek goes to the position asked for.
        return mPolicyHandler != null ? mPolicyHandler.willSeekTo( to, mAdBreaks ) : to;
    }
    
    @Override
    public boolean canMute()
    {
        return mPolicyHandler == null || mPolicyHandler.canMute(mPlayhead, mAdBreaks);
    }

    @Override
    public boolean canChangeFullScreenMode(boolean isFullScreen)
    {
        if (isFullScreen)
        {
            return mPolicyHandler == null || mPolicyHandler.canGoFullScreen(mPlayhead, mAdBreaks);
        }
        else
        {
            return mPolicyHandler == null || mPolicyHandler.canExitFullScreen(mPlayhead, mAdBreaks);
        }
    }

    /**
     * <p>Invoke the ad break policy for this session to determine whether a creative associated
     * with the current advert can be expanded or not.</p>
     * 
     * @return 
     *      <code>boolean</code> indication of result.
     */
    public boolean canExpandCreative()
    {
        return mPolicyHandler == null || mPolicyHandler.canExpandCreative(mPlayhead, mAdBreaks);
    }

    /**
     * <p>Invoke the ad break policy for this session to determine whether a creative associated
     * with the current advert can be collapsed or not.</p>
     * 
     * @return 
     *      <code>boolean</code> indication of result.
     */
    public boolean canCollapseCreative()
    {
        return mPolicyHandler == null || mPolicyHandler.canCollapseCreative(mPlayhead, mAdBreaks);
    }

    @Override
    public boolean canClickThrough(String identifier)
    {
        return mPolicyHandler == null || mPolicyHandler.canClickThrough(identifier, mPlayhead, mAdBreaks);
    }
    
    /**
     * <p>
     *      A method used to ping a single tracking report url. This abstract method provides sub-classes with
     *      the means to implement additional logic regarding the execution of each report where such is required.
     * </p>
     * <em>This method is run as blocking code on the Session threadpool.</em>
     *
     * @param advert The advert associated with the TrackingReport.
     * @param eventType Type of report.
     * @param url URL to be pinged.
     * @param sessionProperties Session properties containing session specific property values.
     * @param breakDuration The break duration.
     *
     */
    abstract void pingUrl(Advert advert, String eventType, String url, SessionProperties sessionProperties, int breakDuration);
}
