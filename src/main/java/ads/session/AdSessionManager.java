/*
 * Runs an advert tracking session. It fetches the primary player URL, parses the returned HLS or
 * DASH manifest for a tracking URL, loads VAST or VMAP responses from that URL into a queue of ad
 * breaks, and then drives break and advert start and end from timed metadata. Metadata flows from
 * MetadataObserver through receiveMetadata to handleMetadata, which matches the instance id
 * against the queue with selectAdBreak and then calls startAdvert, endAdvert, startAdBreak or
 * endAdBreak. A single watchdog future ends the advert or break when metadata stops arriving, and
 * each new schedule cancels the previous one. lastMetadata and pendingMetadata are shared between
 * these calls, and the methods that change them are synchronized on the session.
 */
package ads.session;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.ads.AdBreak;
import app.ads.Advert;
import app.http.ConnectionManager;
import app.http.Interceptor;
import app.http.Request;
import app.http.Response;
import ads.playback.PlaybackState;
import vast.Ad;
import vast.DashParser;
import vast.HlsParser;
import vast.VastResponse;
import vast.ManifestResult;
import vast.VastLoader;
import vast.VmapResponse;
import app.util.DurationFormatter;
import app.util.Log2;
import app.event.Observable;
import app.event.Observer;
import app.event.Result;
import ads.metadata.AdMetadata;

/**
 * Tracking session driven by timed metadata: matches incoming metadata to adverts of the loaded ad breaks.
 */
public class AdSessionManager extends TrackingSession {
    /**
     * Kept so that shutdown can unsubscribe the same observer instance it registered with
     * metadataPublisher.
     */
    public Observer<AdMetadata> metadataObserver;
    public Observable<AdMetadata> metadataPublisher;
    /**
     * Created by startVastLoading. resumePlayback resumes it while it is unfinished, and shutdown
     * cancels it and sets it to null.
     */
    public VastLoader vastLoader;
    /**
     * Holds at most one pending watchdog. The two schedule methods set it, and cancelWatchdog
     * cancels it and clears it.
     */
    public Future<?> watchdogFuture;
    /**
     * Milliseconds, taken from the manifest in processPlaylist. It is the watchdog delay after END
     * metadata, after an untracked advert ends and on resume with no advert, and it is also the
     * early allowance in isFillerExpired.
     */
    public int breakTimeout;
    /**
     * The last accepted advert metadata, used for duplicate and sequence checks. It is cleared
     * when a break ends or when an ad start becomes pending.
     */
    public AdMetadata lastMetadata;
    /**
     * An ad start whose instance id matched no queued advert. processAdResponse replays it once
     * new adverts arrive, and while it is set isInSequence always returns false.
     */
    public AdMetadata pendingMetadata;

    /**
     * Forwards each published value to receiveMetadata, so it is handled under the session lock.
     */
    private class MetadataObserver implements Observer<AdMetadata> {
        @Override
        public void onResult(Result<AdMetadata> result) {
            receiveMetadata(result.getValue());
        }
    }

    /**
     * Runs on the scheduler thread when no metadata arrived within the scheduled delay. It calls
     * the synchronized end methods, which do nothing if the advert or break has already closed.
     */
    public class WatchdogTask implements Runnable {
        /**
         * True for break watchdogs and false for advert watchdogs, as set by scheduleBreakTimeout
         * and scheduleAdvertTimeout.
         */
        public final Boolean breakTimer;

        public WatchdogTask(boolean breakTimer) {
            this.breakTimer = breakTimer;
        }

        @Override
        public void run() {
            Log2.warn(LogTags.getTag(), "Watchdog timer expired before metadata was received");
            // Pending metadata means the announced advert was never matched, so the whole break is
            // closed rather than a single advert.
            if(breakTimer || pendingMetadata != null) {
                endAdBreak();
            }
            else {
                // Passing false resets the advert's trackers instead of firing them, because the
                // advert is treated as not played out.
                endAdvert(false);
            }
        }
    }

    /**
     * Builds the session on the shared executor and loads the primary URL. The observer receives
     * the session once that request completes, whether or not it succeeded.
     */
    public static void startAsync(final Observer<TrackingSession> observer, final Settings2 settings) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                new AdSessionManager(settings).loadPrimary(observer);
            }
        });
    }

    @Override
    public void pingUrl(Advert advert, String event, String url, Settings2 settings, int progressMs) {
        String playhead = "00:00:00";
        if(advert != null && !TextUtils.isEmpty(event) && !TextUtils.isEmpty(url)) {
            String assetUri = advert.getAdContext().getAssetUri();
            try {
                // If encoding throws, the stack trace is printed and whatever values were already
                // assigned are used unencoded. UTF-8 is a required charset, so in practice the
                // exception does not occur.
                assetUri = URLEncoder.encode(assetUri, "UTF-8");
                playhead = URLEncoder.encode(playhead, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // nextInt(100000000) yields 0 to 99999999, and adding 10000000 gives 10000000 to
            // 109999999, so the value is always 8 or 9 digits.
            String cacheBust = Integer.toString(new Random().nextInt(100000000) + 10000000);
            String actualDuration = DurationFormatter.format(progressMs);
            url = url.replace("[ASSETURI]", assetUri).replace("[CACHEBUSTING]", cacheBust).replace("[CONTENTPLAYHEAD]", playhead).replace("[YO:ACTUAL_DURATION]",actualDuration);
            Log2.log(16, LogTags.getTag(), "Ping report url: " + url);
            Interceptor connector = getConfig().getConnector();
            // A connector handles the request itself. When canHandle returns false only an error
            // with the elapsed time is logged, and the END line is logged in both cases.
            if (connector != null) {
                long start = System.currentTimeMillis();
                Log2.log(2048, LogTags.getTag(), "START Protected Connection request for " + event);
                if (!connector.canHandle(new Request(url, settings.getUserAgent(), settings.getRetryCount()))) {
                    long elapsed = System.currentTimeMillis() - start;
                    Log2.error(LogTags.getTag(), "Protected Connection request FAILED for " + event + "(" + elapsed + "millis)");
                }
                Log2.log(2048, LogTags.getTag(), "END Protected Connection request for " + event + "(" + (System.currentTimeMillis() - start) + "millis)");
            }
            else {
                ConnectionManager.send(new Request(url, settings.getUserAgent(), settings.getRetryCount()));
            }
        }
    }

    public AdSessionManager(Settings2 config) {
        super(config);
    }

    /**
     * On success, the manifest URL is the response message, or the configured player URL if the
     * message is null. VAST loading starts only when processPlaylist left the session INITIALISED.
     * On failure the session is marked NOT_INITIALISED with the error code, or with the HTTP
     * status when that code is 0; for example, error 0 with status 404 gives 404.
     */
    public final void loadPrimary(final Observer<TrackingSession> observer) {
        // Captures the outer instance so the anonymous callback can hand the session to the
        // observer.
        final AdSessionManager self = this;
        ConnectionManager.fetch(
                new Request(getConfig().getPlayerUrl(), getConfig().getUserAgent(), getConfig().getConnectTimeoutMs(), getConfig().getReadTimeoutMs(), getConfig().getMaxTimeoutMs()),
                new Observer<Response>() {
                    @Override
                    public void onResult(Result<Response> result) {
                        Response response = result.getValue();
                        if (response.isSuccessful()) {
                            String manifestUrl = response.getMessage() == null ? getConfig().getPlayerUrl() : response.getMessage();
                            processPlaylist(response, manifestUrl);
                            if (getInitState() == InitState.INITIALISED) {
                                startVastLoading();
                            }
                        }
                        else {
                            Log2.error(LogTags.getTag(), "Primary Url request failed: " + getConfig().getPlayerUrl() + ", status: " + response.getStatusCode() + ", error: " + response.getError());
                            int error = response.getError().getCode();
                            initialise(InitState.NOT_INITIALISED, (error == 0 ? response.getStatusCode() : error));
                        }
                        // dispatch complete callback
                        observer.onResult(new Result<TrackingSession>(self));
                    }
                }
        );
    }

    /**
     * Requires a tracking URL and the INITIALISED state. Every ad result produced by the loader is
     * passed to processAdResponse.
     */
    public final void startVastLoading() {
        if(getTrackingUrl() != null && getInitState() == InitState.INITIALISED) {
            vastLoader = new VastLoader(getTrackingUrl(), this);
            vastLoader.load(new Observer<Ad>() {
                @Override
                public void onResult(Result<Ad> result) {
                    processAdResponse(result.getValue());
                }
            });
        }
    }

    /**
     * Checks whether the new metadata follows the last one. Metadata is never in sequence while other
     * metadata is pending.
     * @param lastMetadata advert currently playing
     * @param newMetadata advert to check
     * @return true if in sequence
     */
    public final boolean isInSequence(AdMetadata lastMetadata, AdMetadata newMetadata) {
        if(pendingMetadata != null) {
            Log2.log(32, LogTags.getTag(), "Pending metatdata");
            return false;
        }
        else {
            return newMetadata.follows(lastMetadata);
        }
    }

    /**
     * Safe to call when nothing is scheduled. cancel(false) does not interrupt a watchdog that is
     * already running.
     */
    public final synchronized void cancelWatchdog() {
        if(watchdogFuture != null) {
            watchdogFuture.cancel(false);
            watchdogFuture = null;
            Log2.log(1024, LogTags.getTag(), "Cancelled watchdog timer");
        }
    }

    /**
     * Remove all adverts up to target ad. Assumes all ad breaks contain at least one advert and are in the same order
     * as the timed metadata.
     * @param instanceId advert identifier
     * @return -1 if advert with given id not found, 0 otherwise
     */
    public final synchronized int selectAdBreak(String instanceId) {
        AdBreak currentBreak;
        if(adBreaks.size() == 0) {
            return -1;
        }
        for(int i = 0; i < adBreaks.size(); i++) {
            currentBreak = adBreaks.get(i);
            // j counts the adverts before the match and ends equal to the break size when nothing
            // matches. For example, with ads [A, B, C] and id B, j is 1 and removeFirstAds(1)
            // leaves B at index 0, which is why handleMetadata reads index 0 of the head break.
            int j = 0;
            for (Advert ad : currentBreak.getAds()) {
                if (ad.getInstanceId().equals(instanceId)) {
                    break;
                }
                j++;
            }
            if(j < currentBreak.getAds().size()) {
                currentBreak.removeFirstAds(j);
                if(i > 0) {
                    // remove preceding break(s)
                    for (int k = 0; k < i; k++) {
                        // Removing index 0 i times drops every earlier break, so a match found in
                        // break 2 becomes adBreaks.get(0).
                        adBreaks.remove(0);
                    }
                }
                return 0;
            }
        }
        return -1;
    }

    /**
     * Returns half of trackingTimeoutMs, rounded up, with a floor of 2500 ms. For example, 8001
     * gives (8002 >> 1) = 4001, while 3000 gives 1500 and is raised to 2500. END metadata uses
     * breakTimeout instead, and null metadata gets the default.
     */
    public final int computeWatchdogDelay(AdMetadata currentMetadata) {
        int delay = Math.max(((trackingTimeoutMs + 1) >> 1), 2500);
        if(currentMetadata != null && currentMetadata.getEvent() == AdMetadata.AdEvent.END) {
            delay = breakTimeout;
        }
        return delay;
    }
    /**
     * Whether the current filler advert has played for its full duration, allowing for the break timeout.
     */
    public final boolean isFillerExpired() {
        Log2.log(512, LogTags.getTag(), "(FILLER CHECK) Ad duration:" + getCurrentAdvert().getDuration() + ", current: " + (System.currentTimeMillis() - getCurrentAdvert().getPlayedMillis() + breakTimeout));
        // Elapsed time is now minus playedMillis, and adding breakTimeout lets the filler count as
        // expired that much early. For example, with a duration of 30000 ms, 28000 ms played and a
        // breakTimeout of 2000 ms, 30000 >= 30000 is true.
        return (getCurrentAdvert() == null || (System.currentTimeMillis() - getCurrentAdvert().getPlayedMillis() + breakTimeout ) >= getCurrentAdvert().getDuration());
    }

    /**
     * Does nothing unless a break is open. Listeners still receive the current break before it is
     * cleared, and the method then resets all per-break state.
     */
    public final synchronized void endAdBreak() {
        if (!isSessionReady()) {
            return;
        }
        if(getCurrentAdBreak() != null) {
            scheduleBreakReport(getCurrentAdBreak().getTracker("breakEnd"));
        }
        // Clearing the flag before notifying listeners makes a re-entrant or later call return at
        // the guard, so the break end is reported once.
        setSessionReady(false);
        // emit break end event
        for (TrackingListener o : getListenersFor("breakend")) {
            o.onAdBreakEnd(getCurrentAdBreak());
        }
        // Drops the head of the queue, which is the break that startAdBreak and startAdvert take
        // as current.
        if (adBreaks.size() > 0) {
            adBreaks.remove(0);
            Log2.log(256, LogTags.getTag(), "Removed AdBreak, remaining: " + adBreaks.size());
        }
        lastMetadata = null;
        pendingMetadata = null;
        setCurrentAdvert(null);
        setCurrentAdBreak(null);
    }

    /**
     * Start an ad break if none is in progress.
     */
    public final synchronized void startAdBreak() {
        if(isSessionReady()) {
            return;
        }
        setSessionReady(true);
        // The current break is null when the queue is empty, and listeners then receive null with
        // no breakStart report sent.
        setCurrentAdBreak(adBreaks.size() > 0 ? adBreaks.get(0) : null);
        Log2.log(256, LogTags.getTag(), "AdBreak count: " + adBreaks.size());
        // start break tracking
        if(getCurrentAdBreak() != null) {
            scheduleBreakReport(getCurrentAdBreak().getTracker("breakStart"));
        }
        // emit break start event
        for (TrackingListener o : getListenersFor("breakstart")) {
            o.onAdBreakStart(getCurrentAdBreak());
        }
    }

    /**
     * Close current advert.
     * Tracking:
     * 1. Cancels the watchdog timer
     * 2. Fires due tracking events, or resets trackers if the advert did not play out
     * 3. Removes advert from break
     * 4. Schedules the break watchdog if other adverts remain
     * 5. If there are no more adverts, ends ad break
     */
    public final synchronized void endAdvert(boolean fireDueTrackers) {
        if (getCurrentAdvert() == null) {
            return;
        }
        cancelWatchdog();
        if(fireDueTrackers) {
            // Passes the advert's full duration as the progress, so every tracker up to its end is
            // treated as due.
            fireDueTrackingEvents(getCurrentAdvert().getDuration());
        }
        else {
            Log2.warn(LogTags.getTag(), "Advert did not play out: ending now");
            getCurrentAdvert().resetTrackers();
        }
        for (TrackingListener o : getListenersFor("advertend")) {
            o.onAdvertEnd(getCurrentAdvert());
        }
        // Read before the advert is removed and cleared, because it decides the next watchdog
        // delay.
        boolean wasTracked = getCurrentAdvert().hasAdTracking();
        // startAdvert sets a current advert only after it has found a current break.
        getCurrentAdBreak().removeAd(getCurrentAdvert());
        Log2.log(256, LogTags.getTag(), "Removed advert, remaining: " + getCurrentAdBreak().getAds().size());
        setCurrentAdvert(null);
        if(getCurrentAdBreak().getAds().isEmpty()) {
            endAdBreak();
        }
        else {
            // After a tracked advert the next one is awaited for trackingTimeoutMs, and after an
            // untracked one for breakTimeout.
            scheduleBreakTimeout(wasTracked ? trackingTimeoutMs : breakTimeout);
        }
    }

    /**
     * Start an advert and tie it to the ad break, track events.
     * 0. Ends current ad, if any
     * 1. If no break exists, start one
     * 2. Add reference to incoming advert
     * 3. Set advert playhead
     * 4. Notify advert start
     */
    public final synchronized void startAdvert(final Advert advert, long playedMillis) {
        // Closes any previous advert with its trackers fired. That call can end the break if the
        // advert was the last one, and startAdBreak then opens a new break.
        endAdvert(true);
        startAdBreak();
        // Re-reads the head break because endAdvert or selectAdBreak may have changed the queue.
        setCurrentAdBreak(adBreaks.size() > 0 ? adBreaks.get(0) : null);
        if(getCurrentAdBreak() == null) {
            Log2.error(LogTags.getTag(), "*** AdBreak is NULL ***");
            return;
        }
        setCurrentAdvert(advert);
        advert.setPlayedMillis(playedMillis);
        if(advert.isFiller()) {
            Log2.log(512, LogTags.getTag(), "Filler duration countdown: " + advert.getDuration());
        }
        Log2.log(256, LogTags.getTag(), "Advert count: " + getCurrentAdBreak().getAds().size());
        for (TrackingListener o : getListenersFor("advertstart")) {
            o.onAdvertStart(advert);
        }
        fireAdvertEndReport();
        // Reports 1 ms of progress, so trackers due at the very start fire at once.
        fireDueTrackingEvents(1L);
    }

    /**
     * Process incoming vast/vmap - adBreak can be populated with trackers for VMAP only, trackers
     * are scheduled independently.
     */
    public final synchronized void processAdResponse(Ad ad) {
        // Every response overwrites this value, which changes the delays computed by
        // computeWatchdogDelay and used after tracked adverts.
        trackingTimeoutMs = ad.getTimeoutMs();
        if(ad.isVast()) {
            VastResponse icon = (VastResponse)ad;
            final AdBreak theBreak = icon.getAdBreak();
            // A VAST response carries one break. An empty one is dropped without notifying
            // listeners or replaying pending metadata.
            if(!theBreak.hasAds()) {
                return;
            }
            adBreaks.add(theBreak);
            Log2.log(256, LogTags.getTag(), "Received " + theBreak.getAds().size() + " adverts in VAST, new ad break size:" + adBreaks.size());
            for (TrackingListener o : getListenersFor("vast")) {
                o.onResponse(icon);
            }
            // Replays the held ad start now that new adverts may match it. It is cleared
            // afterwards whatever the outcome, so a replay that still finds no advert is not kept
            // for a later response.
            if(pendingMetadata != null) {
                Log2.log(32, LogTags.getTag(), "Process pending metadata: " + pendingMetadata);
                handleMetadata(pendingMetadata);
                pendingMetadata = null;
            }
        }
        else {
            VmapResponse tracking = (VmapResponse)ad;
            for(AdBreak adBreak : tracking.getAdBreaks()) {
                if(!adBreak.hasAds() && !adBreak.hasTrackers()) {
                    Log2.warn(LogTags.getTag(), "Discarding empty ad break");
                    continue;
                }
                // breaks with no adverts are only used to fire tracking events
                if (!adBreak.hasAds()) {
                    scheduleBreakReport(adBreak.getTracker("breakStart"));
                    scheduleBreakReport(adBreak.getTracker("breakEnd"));
                }
                else {
                    adBreaks.add(adBreak);
                    Log2.log(256, LogTags.getTag(), "Processed " + adBreak.getAds().size() + " adverts in VMAP ad break, new ad break size:" + adBreaks.size());
                }
            }
            if(adBreaks.size()> 0){
                // Wraps the head break in a VastResponse so that VMAP results reach listeners
                // through the same onResponse call as VAST.
                VastResponse icon = new VastResponse(adBreaks.get(0), ad.getSource(), ad.getTimeoutMs());
                for (TrackingListener o : getListenersFor("vast")) {
                    o.onResponse(icon);
                }
            }
            if(pendingMetadata != null) {
                Log2.log(32, LogTags.getTag(), "Process pending metadata: " + pendingMetadata);
                handleMetadata(pendingMetadata);
                pendingMetadata = null;
            }
        }
    }

    /**
     * Entry point for published metadata. The log includes the session's identity hash to tell
     * sessions apart.
     */
    public final synchronized void receiveMetadata(AdMetadata metadata) {
        Log2.log(32, LogTags.getTag(), "(Session:"+Integer.toHexString(System.identityHashCode(this))+") Received metadata: " + metadata + ", timestamp: "+metadata.getTimestamp());
        handleMetadata(metadata);
    }

    /**
     * Ignored while buffering. Null or non-advert metadata is only logged. Every advert metadata,
     * duplicates included, first restarts the advert watchdog, so repeated metadata keeps the
     * current advert alive.
     */
    public final synchronized void handleMetadata(AdMetadata metadata) {
        if(isBuffering()) {
            Log2.warn(LogTags.getTag(), "Playback buffering - should not be receiving timed metadata");
            return;
        }
        if(metadata != null && metadata.isAdvert()) {
            scheduleAdvertTimeout(metadata);
            if(metadata.isDuplicateOf(lastMetadata)) {
                Log2.log(32, LogTags.getTag(), "Duplicate metadata: " + metadata);
                return;
            }
            String id = metadata.getInstanceId();
            // A result of 0 means the matched advert now sits at index 0 of the head break.
            int success = selectAdBreak(id);
            if (success == -1) {
                // An unmatched ad start is held for replay after the next ad response. A break is
                // still opened, so it is in progress while adverts load.
                if (metadata.isAdStart()) {
                    Log2.log(32, LogTags.getTag(), "Pending metadata for advert: " + id);
                    pendingMetadata = metadata;
                    lastMetadata = null;
                }
                startAdBreak();
            }
            else {
                Advert advert = adBreaks.get(0).getAds().get(success);
                final Advert current = getCurrentAdvert();
                // In-sequence metadata does the following. A start begins the advert timed from
                // now, and if the advert has tracking the session observes its progress tracker
                // with the duration from metadata (15.2 s gives 15200 ms). A stop ends a
                // non-filler advert. Other events fire trackers at the timestamp minus the start
                // time, clamped at 0, or end a filler on END once it has expired. With no current
                // advert, a break is made sure to be open.
                if(isInSequence(lastMetadata, metadata)) {
                    lastMetadata = metadata;
                    if (metadata.isAdStart()) {
                        startAdvert(advert, System.currentTimeMillis());
                        // monitor if advert has tracking
                        if(advert.hasAdTracking()) {
                            advert.getAdContext().getProgressTracker().addObserver(this);
                            advert.getAdContext().getProgressTracker().setDurationMs(Math.round(metadata.getDurationSeconds() * 1000.0));
                        }
                    }
                    else if (metadata.isStop()) {
                        if ((current != null) && !current.isFiller()) {
                            endAdvert(true);
                        }
                    }
                    else if(current != null) {
                        if(metadata.getEvent() == AdMetadata.AdEvent.END && current.isFiller() && isFillerExpired()) {
                            Log2.log(512, LogTags.getTag(), "Filler expired, ending advert and break");
                            endAdvert(true);
                        }
                        else {
                            fireDueTrackingEvents(Math.max(metadata.getTimestamp() - current.getPlayedMillis(), 0));
                        }
                    }
                    else {
                        startAdBreak();
                    }
                } else {
                    // Resynchronises on out-of-sequence metadata. If nothing is playing, a start
                    // begins the advert and any other event waits breakTimeout for the break. If a
                    // different advert is playing, it ends without firing trackers and the new one
                    // starts on a start event. If the same advert is playing, nothing more
                    // happens.
                    Log2.log(32, LogTags.getTag(), "Metadata out of sequence");
                    pendingMetadata = null;
                    lastMetadata = metadata;
                    if (current == null) {
                        if (metadata.isAdStart()) {
                            startAdvert(advert, System.currentTimeMillis());
                        }
                        else {
                            scheduleBreakTimeout(breakTimeout);
                        }
                    }
                    else if (!current.getInstanceId().equals(advert.getInstanceId())) {
                        endAdvert(false);
                        if (metadata.isAdStart()) {
                            startAdvert(advert, System.currentTimeMillis());
                        }
                    }
                }
            }
        }
        else {
            Log2.log(32, LogTags.getTag(), "Non-advert metadata: " + metadata);
        }
    }

    /**
     * Content recognised as a playlist goes to HlsParser, and anything else goes to DashParser. A
     * tracking URL sets the tracking and player URLs and breakTimeout and marks the session
     * INITIALISED. Otherwise the session enters NO_ANALYTICS, playing the manifest URL with code
     * -10, or the secondary URL with code -12 when one is configured.
     */
    public final void processPlaylist(Response response, String manifestUrl) {
        ManifestResult playlist = null;
        // new String uses the platform default charset.
        String m3u8Data = new String(response.getContent());
        if(TrackingSession.isPlaylist(m3u8Data)) {
            Log2.log(1, LogTags.getTag(), "Processing HLS master playlist: " + manifestUrl);
            String baseUrl = manifestUrl.substring(0, manifestUrl.lastIndexOf("/"));
            playlist = HlsParser.parse(manifestUrl, m3u8Data);
        }
        else {
            Log2.log(1, LogTags.getTag(), "Processing DASH manifest: " + manifestUrl);
            playlist = DashParser.parse(m3u8Data.getBytes());
        }
        if(playlist != null && !TextUtils.isEmpty(playlist.getTrackingUrl())) {
            setTrackingUrl(playlist.getTrackingUrl());
            setPlayerUrl(playlist.getPlayerUrl());
            breakTimeout = playlist.getTimeoutMs();
            setInitState(InitState.INITIALISED);
            Log2.log(1, LogTags.getTag(), "Successful, url: " + getPlayerUrl());
        }
        else {
            // switch to 'no analytics' mode
            if(TextUtils.isEmpty(getConfig().getSecondaryUrl())) {
                setPlayerUrl(manifestUrl);
                initialise(InitState.NO_ANALYTICS, -10);
            }
            else {
                setPlayerUrl(getConfig().getSecondaryUrl());
                initialise(InitState.NO_ANALYTICS, -12);
            }
            Log2.warn(LogTags.getTag(), "Playlist/manifest processing unsuccessful");
        }
    }

    /**
     * Replaces any pending watchdog. Nothing is scheduled when there is no scheduler, and the old
     * watchdog is still cancelled.
     */
    public final synchronized void scheduleBreakTimeout(int delay) {
        cancelWatchdog();
        if(scheduler != null) {
            watchdogFuture = scheduler.schedule(new WatchdogTask(true), delay, TimeUnit.MILLISECONDS);
            Log2.log(1024, LogTags.getTag(), "Scheduled adbreak end watchdog timer: " + delay + "ms");
        }
    }

    /**
     * The delay comes from computeWatchdogDelay, so null metadata, as passed on resume, gets the
     * default half-timeout delay.
     */
    public final synchronized void scheduleAdvertTimeout(AdMetadata metadata) {
        cancelWatchdog();
        if(scheduler != null) {
            int delay = computeWatchdogDelay(metadata);
            watchdogFuture = scheduler.schedule(new WatchdogTask(false), delay, TimeUnit.MILLISECONDS);
            Log2.log(1024, LogTags.getTag(), "Scheduled advert end watchdog timer: " + delay + "ms");
        }
    }

    /**
     * Stores the publisher and observer so that shutdown can unsubscribe the same observer.
     */
    public void subscribeMetadata(Observable<AdMetadata> metadataPublisher) {
        this.metadataPublisher = metadataPublisher;
        this.metadataObserver = new MetadataObserver();
        this.metadataPublisher.subscribe(this.metadataObserver);
    }

    @Override
    public synchronized void endBuffering() {
        super.endBuffering();
        if(getPlaybackState() == PlaybackState.PLAYING) {
            // resume a paused advert if appropriate
            if(getCurrentAdvert() != null) {
                getCurrentAdvert().pause(System.currentTimeMillis());
                scheduleAdvertTimeout(null);
            }
            else {
                scheduleBreakTimeout(trackingTimeoutMs>>1);
            }
        }
    }

    @Override
    public synchronized void startBuffering() {
        super.startBuffering();
        if(getPlaybackState() != PlaybackState.PAUSED) {
            cancelWatchdog();
            // reset advert start time stamp
            if(getCurrentAdvert() != null) {
                getCurrentAdvert().resume(System.currentTimeMillis());
            }
        }
    }

    @Override
    public synchronized void pausePlayback() {
        // prevent repeated calls (used by advert tracking)
        if(getPlaybackState() != PlaybackState.PAUSED) {
            super.pausePlayback();
            cancelWatchdog();
            // setup to resume a started advert
            if (getCurrentAdvert() != null && !isBuffering()) {
                getCurrentAdvert().resume(System.currentTimeMillis());
            }
        }
    }

    @Override
    public synchronized void resumePlayback() {
        PlaybackState state = getPlaybackState();
        if(state == PlaybackState.PAUSED && !isBuffering()) {
            if (getCurrentAdvert() != null) {
                getCurrentAdvert().pause(System.currentTimeMillis());
                scheduleAdvertTimeout(null);
            } else {
                scheduleBreakTimeout(breakTimeout);
            }
        }
        if(state != PlaybackState.PLAYING) {
            super.resumePlayback();
            if(vastLoader != null && !vastLoader.isFinished()) {
                vastLoader.resume();
            }
        }
    }


    @Override
    public synchronized void stopPlayback() {
        super.stopPlayback();
    }

    @Override
    public synchronized void shutdown() {
        super.shutdown();
        if(metadataPublisher != null) {
            metadataPublisher.unsubscribe(metadataObserver);
        }
        metadataObserver = null;
        cancelWatchdog();
        if(vastLoader != null) {
            vastLoader.cancel();
            vastLoader = null;
        }
        Log2.log(256, LogTags.getTag(), "resources released");
    }
}
