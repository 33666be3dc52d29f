/*
 * Turns advert lifecycle and playback changes into tracking reports and sends their URLs in the
 * background. raiseTrackingReport is the hub. It drops inactive trackers and parks them while
 * tracking is suppressed. Otherwise it notifies the listeners and queues a task on the
 * single-thread scheduler, which calls the subclass's pingUrl for each URL. Playback events arrive
 * through observePlayback into onPlaybackEvent, and the pause, resume and stop methods fire the
 * matching reports only on real state changes. The current break and advert, read under the
 * object's lock, supply the advert and break duration for each ping.
 */
package ads.session;

import android.text.TextUtils;
import android.util.Log;

import app.ads.AdBreak;
import app.ads.Advert;
import app.ads.Tracker;
import ads.playback.PlaybackEvent;
import ads.playback.PlaybackState;
import app.util.Log2;
import app.event.Observable;
import app.event.Observer;
import app.event.Result;
import app.http.ConnectionManager;
import app.http.Interceptor;
import app.http.Request;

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

/**
 * Subclasses must implement their own pingUrl method.
 */
public abstract class TrackingSession {

    public enum InitState {
        INITIALISED, NO_ANALYTICS, NOT_INITIALISED
    }

    /**
     * Only startBuffering and endBuffering change this flag, and they run on BUFFERING_START and
     * BUFFERING_END events. playbackState is not changed by those events.
     */
    public boolean buffering = false;
    public AdBreak currentAdBreak;
    public boolean sessionReady = false;
    public Advert currentAdvertising;
    public String playerUrl;
    public String trackingUrl;
    public long sessionStartMs = 0;
    public long lastEventMs = 0;
    public final Settings2 config;
    public InitState initState = InitState.NOT_INITIALISED;
    // Timeout in milliseconds
    public int trackingTimeoutMs = 6000;
    public int errorCode = 0;

    public Interceptor requestHandler = null;

    // Toggle for tracking
    public boolean suppressTracking = false;

    // Suppressed reports list
    public final ArrayList<Tracker> suppressedReports = new ArrayList<Tracker>();

    public Observer<PlaybackEvent> playbackObserver;

    public Observable<PlaybackEvent> playbackObservable;

    public PlaybackState playbackState = PlaybackState.INITIALISING;

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * raiseTrackingReport and scheduleBreakReport return without doing anything while this is
     * null, and shutdown sets it to null. Because the pool has one thread, queued pings run one at
     * a time in the order they were submitted.
     */
    public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * The copy-on-write set ignores a listener that is added twice. It also lets addListener run
     * while another thread is looping over the listeners, because each loop works on a snapshot.
     */
    public final Collection<TrackingListener> listeners = new CopyOnWriteArraySet<TrackingListener>();

    /**
     * getLastBreakEnd treats the last element as the latest break, so breaks must be appended in
     * start order.
     */
    public List<AdBreak> adBreaks = Collections.synchronizedList(new ArrayList<AdBreak>());



    public TrackingSession(final Settings2 config) {
        Log.d(LogTags.tag(), "Velnodex SDK version: 2.15.12");
        this.config = config;
    }

    /**
     * Whether the content starts with an HLS playlist header
     */
    public static boolean isPlaylist(String content) {
        // "#EXTM3U" is seven characters long, so this check is the same as startsWith on the first
        // seven characters. The content must have at least seven characters, or substring throws.
        return content.substring(0, 7).contains("#EXTM3U");
    }

    /**
     * Tracker object that represents the tracking reports for an advert
     *
     * @param adTracker
     *            the advert report
     */
    public final void fireReportUrls(final Tracker adTracker) {
        Log2.log(16, LogTags.tag(), "Firing URLs for report: " + adTracker.getName());
        for (String url : adTracker.getUrls()) {

            // With a connector configured, each URL is passed to its canHandle as a Request. A
            // false result is logged as a failure together with the elapsed milliseconds. Without
            // a connector, the request goes to ConnectionManager.send instead.
            Interceptor connector = this.getConfig().getConnector();
            if (connector != null) {
                final long startMillis = System.currentTimeMillis();
                Log2.log(2048, LogTags.tag(), "START Protected Connection request for " + adTracker.getName());

                Request request = new Request(url, config.getUserAgent(), config.getRetryCount());
                if (!connector.canHandle(request)) {
                    long timeSpent = System.currentTimeMillis() - startMillis;
                    Log2.error(LogTags.tag(), "Protected Connection request FAILED for " + adTracker.getName() + "(" + timeSpent + "millis)");
                }

                Log2.log(2048, LogTags.tag(), "END Protected Connection request for " + adTracker.getName() + "(" + (System.currentTimeMillis() - startMillis) + "millis)");
            } else {
                ConnectionManager.send(new Request(url, config.getUserAgent(), config.getRetryCount()));
            }
        }
    }

    /**
     * Tracker object that represents the tracking reports for an advert
     *
     * @param advert
     *            the advert object
     * @param adTracker
     *            the advert report
     */
    public final void fireBreakReportUrls(final Advert advert, final int breakDuration, final Tracker adTracker) {
        // A null advert or tracker is silently skipped. Otherwise pingUrl is called once per URL,
        // in list order, with the break duration captured when the ping was queued.
        if (null != advert && null != adTracker) {
            Log2.log(16, LogTags.tag(), "Firing URLs for report: " + adTracker.getName());
            for (final String url : adTracker.getUrls()) {
                pingUrl(advert, adTracker.getName(), url, config, breakDuration);
            }
        }
    }

    /**
     * Raise a tracking event with the specified Tracker object for the advert, as a background
     * thread
     *
     * Schedule a tracking report to be fired when the time is due
     *
     * @param adTracker
     *            the advert tracker object which represents the report to fire
     */
    public synchronized void scheduleBreakReport(final Tracker adTracker) {
        if (null != this.scheduler && null != adTracker) {
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    try {
                        fireReportUrls(adTracker);
                    } catch (Exception e) {
                        Log2.error(LogTags.tag(), "Unable to ping ad break tracking report Url:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            };

            // The tracker is marked inactive once its task is queued. The task does not check the
            // active flag, so it still sends every URL. Any later raiseTrackingReport for the same
            // tracker stops at the inactive check.
            this.scheduler.schedule(r, 0, TimeUnit.MILLISECONDS);
            // Set as inactive
            adTracker.setActive(false);
        }
    }

    /**
     * Raise a tracking event with the specified Tracker object for the advert, as a background
     * thread
     *
     * Schedule a tracking report to be fired when the time is due
     *
     * @param advert
     *            Advert object to which the report is associated (could be an inline advert or a
     *            child of a wrapper advert)
     * @param adTracker
     *            the advert tracker object which represents the report to fire
     * @param isAdvert
     *            whether the report may be added to the suppressed list
     * @note Synchronized as there is a chance of concurrent modification exceptions if new adverts
     *       or reports arrive while application is attempting to fire reports which are about to be
     *       made inactive
     */
    public final synchronized void raiseTrackingReport(final Advert advert, final Tracker adTracker, final boolean isAdvert) {
        // Returns early after shutdown, because the scheduler is then null.
        if (null == this.scheduler || null == advert || null == adTracker) {
            return;
        }

        if (!adTracker.isActive()) {
            Log2.log(16, LogTags.tag(), "Report (" + adTracker.getName() + ") is inactive, returning");
            return;
        }

        // While suppressed, reports for adverts are not sent. They are made inactive and kept in
        // suppressedReports, and getListenersFor clears that list when the next "advertstart"
        // report passes through it.
        if (this.suppressTracking && isAdvert) {
            adTracker.setActive(false);

            this.suppressedReports.add(adTracker);

            Log2.log(16, LogTags.tag(), "Report is added to suppressed list: " + adTracker.getName());
        } else {
            String reportType = adTracker.getName();

            // This may be empty under suppression, for example when isAdvert is false and the type
            // is not a start or end report. The ping below is still queued in that case.
            Collection<TrackingListener> listeners = this.getListenersFor(reportType);

            for (TrackingListener listener : listeners) {
                for (String url : adTracker.getUrls()) {
                    // Raise the event synchronously
                    Log2.log(16, LogTags.tag(), "raise tracking report: " + reportType + " url: " + url);
                    listener.onTrackingEvent(advert, reportType, url);
                }
            }

            Log2.log(16, LogTags.tag(), "Report is active, scheduling ping(" + adTracker.getName() + "): " + adTracker.getOffset() + " with " + adTracker.getUrls().size() + " URL(s)");

            // A new Advert is built now and the break duration is read now. The queued task uses
            // these values even if setCurrentAdvert or setCurrentAdBreak runs before the task
            // does.
            final Advert advertCopy = new Advert(advert);
            final AdBreak adBreak = this.getCurrentAdBreak();

            if (adBreak != null) {
                final int breakDuration = adBreak.getDuration();

                // Execute scheduled task
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            fireBreakReportUrls(advertCopy, breakDuration, adTracker);
                        } catch (Exception e) {
                            Log2.error(LogTags.tag(), "Unable to ping tracking report Url:" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                };

                // A zero delay runs the task as soon as the scheduler thread is free, so pinging
                // never blocks the caller or the listener callbacks above.
                this.scheduler.schedule(r, 0, TimeUnit.MILLISECONDS);
            } else {
                Log2.error(LogTags.tag(), "Unable to schedule ping: no current adbreak");
            }

            // For names that Tracker.isDisabled accepts, the tracker fires only once. Later calls
            // stop at the inactive check until something such as fireReportOfType sets it active
            // again.
            if (Tracker.isDisabled(adTracker.getName())) {
                // This report is now one-shot
                adTracker.setActive(false);
                Log2.log(16, LogTags.tag(), "Report is now disabled: " + adTracker.getName());
            }
        }
    }

    /**
     * Set the tracking url to use for reporting analytics
     *
     * @param url
     *            the analytics url to set
     */
    public void setTrackingUrl(final String url) {
        if (this.getConfig().isHttps()) {

            this.trackingUrl = url.replaceFirst("^http://", "https://");
        } else {
            this.trackingUrl = url;
        }
    }

    public synchronized void setCurrentAdBreak(final AdBreak adBreak) {
        this.currentAdBreak = adBreak;
    }

    public synchronized void setCurrentAdvert(final Advert advert) {
        this.currentAdvertising = advert;
    }

    public void setSessionReady(boolean isSessionReady) {
        this.sessionReady = isSessionReady;
    }

    public void observePlayback(Observable<PlaybackEvent> playbackObservable) {
        this.playbackObservable = playbackObservable;
        // Each event is handed to onPlaybackEvent, which is synchronized, so playback changes from
        // the observable's thread are serialised with the other locked methods.
        this.playbackObserver = new Observer<PlaybackEvent>() {
            @Override
            public void onResult(Result<PlaybackEvent> result) {
                onPlaybackEvent(result.getValue());
            }
        };
        this.playbackObservable.subscribe(this.playbackObserver);
    }


    public void setPlayerUrl(String url) {
        playerUrl = url;
    }

    public void setErrorCode(int value) {
        this.errorCode = value;
    }

    public void setInitState(InitState initState) {
        this.initState = initState;
    }

    public synchronized void shutdown() {
        Log2.log(256, LogTags.tag(), "Session shutdown");
        // Playback is stopped before the scheduler is cleared, so the closeLinear report can still
        // be queued. raiseTrackingReport returns at once once the scheduler is null.
        this.stopPlayback();

        if (this.scheduler != null) {
            // shutdown stops new tasks from being accepted, while tasks already queued with zero
            // delay still run.
            this.scheduler.shutdown();
            this.scheduler = null;
        }
    }

    public abstract void pingUrl(final Advert advert, final String type, final String url, final Settings2 config, final int breakDuration);

    public void addListener(final TrackingListener l) {
        listeners.add(l);
    }

    public void initialise(final InitState status, final int errorCode) {
        this.setInitState(status);
        this.setErrorCode(errorCode);

        // Falls back to the secondary player URL whenever the state is anything other than
        // INITIALISED and a secondary URL is configured. With NO_ANALYTICS, the errorCode passed
        // in is replaced by -12, but only on that fallback path.
        if (!(this.getInitState() == InitState.INITIALISED) && !TextUtils.isEmpty(this.getConfig().getSecondaryUrl())) {
            this.setPlayerUrl(this.getConfig().getSecondaryUrl());
            Log2.debug(LogTags.tag(), "Setting Player Url to Secondary: " + this.getPlayerUrl());

            if (this.getInitState() == InitState.NO_ANALYTICS) {
                this.setErrorCode(-12);
            }
        }
    }

    public void fireDueTrackingEvents(long targetTime) {
        final Advert advert = this.currentAdvertising;
        if (advert != null && advert.isValid()) {
            Log2.log(16, LogTags.tag(), "Scheduling due tracking events for advert: " + advert.getId() + " at: " + targetTime);

            // Each entry maps an offset in milliseconds to a tracker name. Every entry at or
            // before the target time is processed on each call, so an event that fired earlier is
            // held back only by its tracker's active flag in raiseTrackingReport.
            for (Map.Entry progressEvent : advert.getProgressEvents().entrySet()) {
                // Allow a 10 ms tolerance when deciding whether an event is due
                if (targetTime + 10 >= ((Integer) progressEvent.getKey()).intValue()) {
                    List<Tracker> trackingReports = advert.getTrackersFor((String) progressEvent.getValue());
                    Log2.log(16, LogTags.tag(), "Tracking reports retrieved (" + (String) progressEvent.getValue() + "): " + trackingReports.size());

                    for (Tracker tracker : trackingReports) {
                        // Only interested in prog reports for the ad (this method)
                        this.raiseTrackingReport(advert, tracker, true);
                    }
                }
            }

            Log2.log(16, LogTags.tag(), "Due tracking fired for advert: " + advert.getId() + " at: " + targetTime);
        }
    }

    public void fireAdvertEndReport() {
        if (this.currentAdvertising != null) {
            // The impression tracker is raised here. If the advert has none, raiseTrackingReport
            // gets null and returns.
            Tracker imp = this.currentAdvertising.getImpression();
            this.raiseTrackingReport(this.currentAdvertising, imp, true);
        }
    }

    public final void fireReportOfType(String trackerType) {
        final Advert advert = this.currentAdvertising;
        if (advert == null || TextUtils.isEmpty(trackerType)) {
            return;
        }

        Tracker tracker = null;
        // Click tracking is not looked up as a stored tracker. A new Tracker is built from the
        // advert's click-tracking URLs, and nothing is raised when that list is empty.
        if (trackerType.equals("ClickTracking")) {
            // Are there any click tracking reports
            List<String> urls = advert.getAdContext().getClickTracking().getUrls();
            if (!urls.isEmpty()) {
                tracker = new Tracker(trackerType, advert.getAdId(), urls);
            }
        } else {
            tracker = advert.getAdTracker(trackerType);
        }

        // If we got one, fire it
        if (tracker != null) {
            // We need to make sure the report is active
            tracker.setActive(true);
            this.raiseTrackingReport(advert, tracker, true);
        }
    }

    public String getTrackingUrl() {
        return this.trackingUrl;
    }

    public synchronized AdBreak getCurrentAdBreak() {
        return this.currentAdBreak;
    }

    public synchronized Advert getCurrentAdvert() {
        return this.currentAdvertising;
    }

    public synchronized long getLastBreakEnd() {
        // Returns the end of the last break as start plus duration, for example 30000 + 15000 =
        // 45000. Returns -1 when no breaks are recorded.
        int breakCount = adBreaks.size();
        if (breakCount > 0) {
            AdBreak adbreak = adBreaks.get(breakCount - 1);
            return adbreak.getStartMillis() + adbreak.getDuration();
        }
        return -1;
    }

    public Collection<TrackingListener> getListenersFor(final String eventType) {
        if (TextUtils.isEmpty(eventType)) {
            return Collections.emptyList();
        }

        // While suppressed, only the "advertstart", "advertend", "breakstart" and "breakend" types
        // reach listeners, compared without regard to case. Each "advertstart" also empties
        // suppressedReports as it passes.
        if (this.suppressTracking) {
            if (eventType.equalsIgnoreCase("advertstart")) {
                // First report of the ad to be fired
                // Clear any old reports
                this.suppressedReports.clear();

                Log2.log(16, LogTags.tag(), "Cleared suppressed list (" + eventType + ")");
            }

            // Only advert and break start/end reports get through while suppressed
            if (!(eventType.equalsIgnoreCase("advertstart") || eventType.equalsIgnoreCase("advertend") || eventType.equalsIgnoreCase("breakstart") || eventType.equalsIgnoreCase("breakend"))) {
                Log2.log(16, LogTags.tag(), "Reports suppressed, return empty list (" + eventType + ")");
                return Collections.emptyList();
            }
        }
        return listeners;
    }


    public PlaybackState getPlaybackState() {
        return playbackState;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public Settings2 getConfig() {
        return config;
    }

    public InitState getInitState() {
        return initState;
    }

    public int getTrackingTimeoutMs() {
        return trackingTimeoutMs;
    }

    public synchronized boolean isSessionReady() {
        return sessionReady;
    }

    public synchronized void endBuffering() {
        this.buffering = false;
    }

    public synchronized void startBuffering() {
        this.buffering = true;
    }

    public boolean isBuffering() {
        return buffering;
    }


    public synchronized void pausePlayback() {
        // Sends "pause" only on the move into PAUSED, so repeated pause calls report once.
        if (playbackState != PlaybackState.PAUSED) {
            this.fireReportOfType("pause");
        }
        playbackState = PlaybackState.PAUSED;
    }

    public synchronized void resumePlayback() {
        // "resume" is sent only when leaving PAUSED or STOPPED. Moving from INITIALISING to
        // PLAYING changes the state without a report.
        if (playbackState == PlaybackState.PAUSED || playbackState == PlaybackState.STOPPED) {
            this.fireReportOfType("resume");
        }

        playbackState = PlaybackState.PLAYING;
    }

    public synchronized void stopPlayback() {
        // Sends "closeLinear" only when playback had really started and has not already stopped.
        if (playbackState != PlaybackState.STOPPED && playbackState != PlaybackState.INITIALISING) {
            this.fireReportOfType("closeLinear");
        }

        playbackState = PlaybackState.STOPPED;
    }

    public synchronized void onPlaybackEvent(PlaybackEvent playbackEvent) {
        if (playbackEvent.isStale()) {
            return;
        }
        PlaybackState newState = playbackEvent.getState();
        // Events that repeat the current state are dropped. PLAYHEAD_UPDATE and the buffering
        // states are never stored in playbackState, so repeated events of those kinds always get
        // past this check.
        if (newState == playbackState) {
            return;
        }
        Log2.log(4096, LogTags.tag(), "New playback state: " + newState.toString() + (newState == PlaybackState.PLAYHEAD_UPDATE ? ": " + playbackEvent.getPlayhead() : ""));

        switch (newState) {
            case INITIALISING:
                break;
            case PLAYING:
                this.resumePlayback();
                break;
            case STOPPED:
                this.stopPlayback();
                break;
            case PAUSED:
                this.pausePlayback();
                break;
            case PLAYHEAD_UPDATE:
                break;
            case BUFFERING_START:
                this.startBuffering();
                break;
            case BUFFERING_END:
                this.endBuffering();
                break;
            default:
            break;
        }
    }

    /**
     * Configuration settings for a tracking session
     *
     */
    public static class Settings2 {

        public String playerUrl;
        public String secondaryUrl;
        /**
         * connectTimeoutMs, startDelayMs, maxBreakTolerance and the other fields are only stored
         * and returned here, except retryCount and userAgent, which go into every Request that
         * fireReportUrls builds.
         */
        public int connectTimeoutMs = 5000;  // Default to 5sec
        public int readTimeoutMs = 5000;   // Default to 5sec
        public int maxTimeoutMs = 15000;  // Default to 15sec
        public int retryCount = 3; // Default to 3 tries
        public int retryDelayMs = 1000; //Default to 1sec
        public int startDelayMs = 0;
        public boolean https = false;
        public int maxBreakTolerance = 2000;
        public boolean resourceLoadingEnabled = true;

        public boolean disabled = false;
        public Interceptor connector;
        public String userAgent;

        /**
         * Whether reporting is enabled or not
         */
        public boolean reportingEnabled = true;


        public Settings2(final String url) {
            this.playerUrl = url;
        }

        public Settings2 addLogFlags(int value) {
            // Log2.flags is static, so this ORs the value into the logging flags of every session
            // in the process. Nothing here clears a flag once it is set.
            Log2.flags = value | Log2.flags;
            return this;
        }

        public int getConnectTimeoutMs() {
            return connectTimeoutMs;
        }

        public int getStartDelayMs() {
            return startDelayMs;
        }

        public boolean isHttps() {
            return https;
        }

        public int getMaxBreakTolerance() {
            return maxBreakTolerance;
        }

        public boolean isResourceLoadingEnabled() {
            return resourceLoadingEnabled;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public int getRetryCount() {
            return this.retryCount;
        }


        public boolean isReportingEnabled() {
            return reportingEnabled;
        }

        public String getPlayerUrl() {
            return playerUrl;
        }

        public Interceptor getConnector() {
            return this.connector;
        }

        public Integer getReadTimeoutMs() {
            return this.readTimeoutMs;
        }

        public Integer getMaxTimeoutMs() {
            return this.maxTimeoutMs;
        }

        public String getSecondaryUrl() {
            return this.secondaryUrl;
        }

        public String getUserAgent() {
            return this.userAgent;
        }

        public Settings2 setUserAgent(String userAgent) {
            // Returns this so it can be chained with addLogFlags on a new Settings2.
            this.userAgent = userAgent;
            return this;
        }
    }

}
