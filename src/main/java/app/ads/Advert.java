/*
 * Represents one playable advert with its ids, metadata, tracking and companion data, and keeps
 * count of how long it has played. create splits a combined id and builds the advert, or returns
 * null when the id doesn't parse. prepare fills progressEvents with time offsets for the quartile
 * and progress events. It also hands tracking to the ad event tracker when there is one, and
 * starts a background prefetch of static non-linear and companion resources. resume and pause then
 * add up played time, while getTrackersFor and resetTrackers work per event name.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;

import app.event.Observer;
import app.event.Result;
import app.http.ConnectionManager;
import app.http.Request;
import app.util.DurationFormatter;
import app.util.Log2;

import ads.session.LogTags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import vast.Extension;

public class Advert {

    public final String adId;

    public final int duration;

    public final String id;

    public final String instanceId;

    public final int sequence;

    public final String description;

    public final String adTitle;

    public final String advertiser;

    public final String survey;

    public final boolean filler;

    public final String userAgent;

    public final int index;

    public final List<String> impressionUrls = new ArrayList<>();

    public final AdSystem adSystem;

    public final AdContext adContext;

    public final NonLinearAds trackers;

    public final CompanionAds companions;

    public final Pricing pricing;

    /**
     * -1 means not currently playing; pause only counts time when resume has set a real value.
     */
    public long resumeTime = -1;

    /**
     * Set as the start offset by AdBreak.addAds through setPlayedMillis, then grown by each pause.
     */
    public long playedMillis;

    /**
     * Not final because prepare clears it once an ad event tracker owns impression firing.
     */
    public Tracker impression;

    public Extension extensions;

    public boolean valid;

    public AdWrapper wrapper;

    /**
     * Maps a time offset derived from the duration to an event name. The TreeMap keeps entries in
     * time order, and each offset holds exactly one event.
     */
    public final Map<Integer, String> progressEvents = new TreeMap<>();

    public Advert(final String id,
                   final String instanceId,
                   final String adId,
                   final int duration,
                   final AdContext adContext,
                   final NonLinearAds trackers,
                   final CompanionAds companions,
                   final Tracker impression,
                   final int sequence,
                   final Pricing pricing,
                   final String description,
                   final String adTitle,
                   final String advertiser,
                   final String survey,
                   final List<String> impressionUrls,
                   final AdSystem adSystem,
                   final boolean filler,
                   final String userAgent,
                   final AdWrapper wrapper,
                   final Extension extensions,
                   final int index) {

        this.adContext = adContext;
        this.trackers = trackers != null ? trackers : new NonLinearAds();
        this.companions = companions != null ? companions : new CompanionAds();
        this.duration = duration;
        // adContext must not be null, because its duration is set here from this advert's
        // duration.
        adContext.setDuration(duration);
        this.id = TextUtils.isEmpty(id) ? "" : id;
        this.adId = TextUtils.isEmpty(adId) ? "" : adId;
        this.instanceId = instanceId;
        this.impression = impression;
        this.sequence = sequence;
        this.pricing = pricing;
        this.description = TextUtils.isEmpty(description) ? "" : description;
        this.adTitle = TextUtils.isEmpty(adTitle) ? "" : adTitle;
        this.advertiser = TextUtils.isEmpty(advertiser) ? "" : advertiser;
        this.survey = TextUtils.isEmpty(survey) ? "" : survey;
        // impressionUrls must not be null; its entries are copied into this advert's own list.
        this.impressionUrls.addAll(impressionUrls);
        this.adSystem = adSystem;
        this.filler = filler;
        this.userAgent = userAgent;
        this.wrapper = wrapper;
        this.extensions = extensions;
        this.index = index;
        valid = true;
    }

    /**
     * Shares adContext, trackers, companions, wrapper and extensions with the source advert, but
     * gets its own impressionUrls list. progressEvents, playedMillis and resumeTime start fresh,
     * so the copy needs its own prepare.
     */
    public Advert(final Advert advert) {
        this(advert.getId(), advert.getInstanceId(), advert.getAdId(), advert.getDuration(),
                advert.getAdContext(), advert.trackers, advert.companions, advert.getImpression(),
                advert.getSequence(), advert.getPricing(), advert.getDescription(), advert.getAdTitle(),
                advert.getAdvertiser(), advert.getSurvey(), advert.getImpressionUrls(), advert.getAdSystem(),
                advert.isFiller(), advert.getUserAgent(), advert.getWrapper(), advert.extensions,
                advert.index);
    }

    public static Advert create(final String id,
                                final String duration,
                                final int sequence,
                                final Pricing pricing,
                                final String description,
                                final String adTitle,
                                final String advertiser,
                                final String survey,
                                final List<String> impressionUrls,
                                final AdSystem adSystem,
                                final AdContext adContext,
                                final NonLinearAds trackers,
                                final CompanionAds companions,
                                final Tracker impression,
                                final boolean filler,
                                final String userAgent,
                                final AdWrapper wrapper,
                                final Extension extension,
                                final int index) {

        // The id is expected as "<adId>_YO_<instanceId>".
        final String[] splitIds = id.split("_YO_");
        // Anything other than exactly one separator gives no advert. "abc" gives one part,
        // "abc_YO_" also gives one because split drops trailing empties, and "a_YO_b_YO_c" gives
        // three. "abc_YO_42" gives adId "abc" and instanceId "42".
        if (splitIds.length != 2) {
            Log2.debug(LogTags.getTag(), "Unable to parse id: " + id + ", no analytics for this advert.");
            return null;
        }

        // The duration text is turned into an int by DurationFormatter before it reaches the main
        // constructor.
        return new Advert(id, splitIds[1], splitIds[0], DurationFormatter.parseDuration(duration), adContext,
                trackers, companions, impression, sequence, pricing, description, adTitle,
                advertiser, survey, impressionUrls, adSystem, filler, userAgent, wrapper,
                extension, index);
    }

    public AdContext getAdContext() {
        return adContext;
    }

    public Tracker getAdTracker(String trackerName) {
        return adContext.findTracker(trackerName);
    }

    public String getAdId() {
        return adId;
    }

    public AdSystem getAdSystem() {
        return adSystem;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getId() {
        return id;
    }

    public AdWrapper getWrapper() {
        return wrapper;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Read-only view, so callers can't add impressions through it.
     */
    public List<String> getImpressionUrls() {
        return Collections.unmodifiableList(impressionUrls);
    }

    public Tracker getImpression() {
        return impression;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public int getSequence() {
        return sequence;
    }

    public String getExtensionsText() {
        return extensions != null ? extensions.toString() : "";
    }

    public long getPlayedMillis() {
        return playedMillis;
    }

    public String toString() {
        // Filler adverts print only their duration.
        if (isFiller()) {
            return "\n-----\nAdvert\n-----\n - Filler duration:"
                + getDuration() + "\n";
        }

        final StringBuilder orderedUrls = new StringBuilder();
        orderedUrls.append("\n*Impression(s):");
        if (impression != null) {
            for (final String url : impression.getUrls()) {
                orderedUrls.append("\n - ").append(url);
            }
        } else {
            orderedUrls.append("NONE");
        }

        final StringBuilder strPricing = new StringBuilder(" ");
        if (pricing != null) {
            strPricing.append("Pricing:").append(pricing.getValue()).append("(")
                .append(pricing.getModel()).append(",").append(pricing.getCurrency()).append(")");
        }

        final StringBuilder strAdSystem = new StringBuilder(" ");
        if (adSystem != null) {
            strAdSystem.append("AdSystem:").append(adSystem.getName()).append("(")
                .append(adSystem.getVersion()).append(")");
        }

        final StringBuilder describeAdvert = new StringBuilder();
        describeAdvert.append("\n-----\nAdvert\n-----\n")
            .append(" ID:").append(id).append("(").append(adId).append(")")
            .append(" duration:").append(getDuration())
            .append(" sequence:").append(sequence)
            .append(TextUtils.isEmpty(adTitle) ? " " : " AdTitle:" + adTitle)
            .append(TextUtils.isEmpty(description) ? " " : " Description:" + description)
            .append(strAdSystem.toString())
            .append(TextUtils.isEmpty(advertiser) ? " " : " Advertiser:" + advertiser)
            .append(TextUtils.isEmpty(survey) ? " " : " Survey:" + survey);

        if (extensions != null) {
            describeAdvert.append("\n *Extensions:").append(getExtensionsText());
        }

        if (wrapper != null) {
            describeAdvert.append("\n *Wrappers -\n").append(wrapper.toString());
        }

        // Neither adContext nor trackers can be null here: trackers is defaulted in the
        // constructor, and a null adContext would already have failed there.
        describeAdvert
            .append(strPricing.toString())
            .append(orderedUrls.toString())
            .append(adContext.toString())
            .append(trackers.toString());

        return describeAdvert.toString();
    }

    /**
     * True only when the ad context has an ad event tracker, which decides how prepare routes
     * tracking.
     */
    public boolean hasAdTracking() {
        return adContext.getAdEventTracker() != null;
    }

    public boolean isFiller() {
        return filler;
    }

    public boolean isValid() {
        return valid;
    }

    public final String getUserAgent() {
        return userAgent;
    }

    /**
     * Collects at most two trackers for the event, the ad context's first and then the non-linear
     * ads'. It uses the ad-event lookup when Tracker.isAdEvent says so and skips missing trackers,
     * so the list may be empty.
     */
    public List<Tracker> getTrackersFor(final String event) {
        final List<Tracker> trackers = new ArrayList<>();
        final boolean isAdEvent = Tracker.isAdEvent(event);
        Tracker tracker;
        if (isAdEvent) {
            tracker = adContext.findAdEventTracker(event);
        } else {
            tracker = adContext.findTracker(event);
        }

        if (tracker != null) {
            trackers.add(tracker);
        }

        if (isAdEvent) {
            tracker = this.trackers.findAdEventTracker(event);
        } else {
            tracker = this.trackers.findTracker(event);
        }

        if (tracker != null) {
            trackers.add(tracker);
        }

        return Collections.unmodifiableList(trackers);
    }

    public Map<Integer, String> getProgressEvents() {
        return Collections.unmodifiableMap(progressEvents);
    }

    public void prepare() {
        // creativeView and start both fall on offset 0, so start is shifted one slot. With
        // duration 10000 the offsets are 0, 1, 2500, 5000, 7500 and 10000.
        addProgressEvent("creativeView", 0);
        addProgressEvent("start", 0);
        addProgressEvent("firstQuartile", .25);
        addProgressEvent("midpoint", .50);
        addProgressEvent("thirdQuartile", .75);
        addProgressEvent("complete", 1);

        // Keys containing "progress" that split on "-" into exactly two parts get an offset from
        // the second part. A part that doesn't parse gives fraction 0, so that event lands at the
        // start.
        for (final Map.Entry<String, Tracker> tracker : adContext.getTrackers().entrySet()) {
            if (tracker.getKey().contains("progress")) {
                final String[] parts = tracker.getKey().split("-");
                if (parts.length == 2) {
                    final Double fraction = DurationFormatter.parseDouble(parts[1]);
                    addProgressEvent(tracker.getKey(), fraction != null ? fraction : 0);
                }
            }
        }

        // The ad event tracker takes over the ad data, duration, impression, clicks and trackers.
        // The context's trackers are cleared after this hand-off, so this block must stay after
        // the progress loop above, which reads them.
        if (hasAdTracking()) {
            final AdEventTracker eventTracker = adContext.getAdEventTracker();
            eventTracker.setAdData(adContext.getAdData());
            eventTracker.setDuration(duration);
            eventTracker.setTracking(impression, adContext.getClicks(), adContext.getTrackers());
            adContext.clearTrackers();
            // Impression is the the part of AdEventTracker, hence not fired separately.
            impression = null;
        }

        // Prefetch runs on its own single thread with zero delay. Calling shutdown right
        // afterwards still lets the already scheduled task run, so prepare returns without waiting
        // for any fetch.
        final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                // Only STATIC resources are prefetched. When the result holds no bytes, each
                // impression URL is sent through fireErrorUrl with code 502 for non-linear ads and
                // 603 for companions.
                for (NonLinear nonLinear : getTrackers(Advert.this).getNonLinears()) {
                    final Resource resource = nonLinear.getResource(Resource.ResourceType.STATIC);
                    if (resource != null) {
                        resource.prefetch(new Observer<Resource>() {
                            @Override
                            public void onResult(Result<Resource> result) {
                                Log.d(LogTags.getTag(), "prefetching nonlinear resource");
                                Resource r = result.getValue();
                                if (r.getBytes() == null) {
                                    for (String url : (List<String>) impressionUrlsOf(Advert.this)) {
                                        fireErrorUrl(url, "502", userAgentOf(Advert.this));
                                    }
                                }
                            }
                        });
                    }
                }

                for (CompanionCreative companion : getCompanions(Advert.this).getCreatives()) {
                    final Resource resource = companion.getResource(Resource.ResourceType.STATIC);
                    if (resource != null) {
                        resource.prefetch(new Observer<Resource>() {
                            @Override
                            public void onResult(Result<Resource> result) {
                                Log.d(LogTags.getTag(), "prefetching companion resource");
                                Resource r = result.getValue();
                                if (r.getBytes() == null) {
                                    for (String url : (List<String>) impressionUrlsOf(Advert.this)) {
                                        fireErrorUrl(url, "603", userAgentOf(Advert.this));
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }, 0, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    /**
     * Clears the triggered flag on every tracker tied to a progress event so they can fire again,
     * for instance on replay. Before prepare the map is empty and nothing is reset.
     */
    public void resetTrackers() {
        for (final Map.Entry<Integer, String> progressEvent : progressEvents.entrySet()) {
            final List<Tracker> trackers = getTrackersFor(progressEvent.getValue());

            for (final Tracker tracker : trackers) {
                tracker.setTriggered(false);
            }
        }
    }

    public void setPlayedMillis(long playedMillis) {
        this.playedMillis = playedMillis;
    }

    /**
     * Marks the position where time counting starts; it is synchronized with pause so the two
     * don't interleave.
     */
    public synchronized void resume(long millis) {
        resumeTime = millis;
    }

    /**
     * Adds the time since the last resume and clears the mark, e.g. resume(5000) then pause(8000)
     * adds 3000. A second pause without a resume adds nothing, and a pause earlier than the resume
     * adds 0 rather than a negative amount.
     */
    public synchronized void pause(long millis) {
        if (resumeTime != -1) {
            playedMillis += Math.max(millis - resumeTime, 0);
            resumeTime = -1;
        }
    }

    public final void addProgressEvent(String event, double fraction) {
        // The offset is duration times fraction, truncated to int, so 0.25 of 10001 gives 2500.
        int time = (int) (duration * fraction);
        // Events falling on the same millisecond are shifted to the next free slot.
        while (progressEvents.containsKey(time)) {
            time++;
        }

        // Calling prepare twice adds every event again at the next free offsets rather than
        // replacing them.
        progressEvents.put(time, event);
    }

    /**
     * Static access to the advert's fields, used from the anonymous callbacks in prepare.
     */
    public static NonLinearAds getTrackers(Advert advert) {
        return advert.trackers;
    }

    public static List impressionUrlsOf(Advert advert) {
        return advert.impressionUrls;
    }

    public static String userAgentOf(Advert advert) {
        return advert.userAgent;
    }

    /**
     * Error URLs go through the same path as tracking URLs; the error code only fills the
     * [ERRORCODE] macro.
     */
    public static void fireErrorUrl(String url, String errorCode, String userAgent) {
        fireTrackingUrl(url, errorCode, userAgent);
    }

    public static CompanionAds getCompanions(Advert advert) {
        return advert.companions;
    }

    public static void fireTrackingUrl(String url, String errorCode, String userAgent) {
        // Empty URLs are skipped. Otherwise every [ERRORCODE] occurrence is replaced by the code,
        // and the request is passed to ConnectionManager.send with the given user agent.
        if (!url.isEmpty()) {
            Log2.log(16, LogTags.getTag(), "Url: " + url.replace("[ERRORCODE]", errorCode));
            ConnectionManager
                .send(new Request(url.replace("[ERRORCODE]", errorCode),
                    userAgent, 3));
        }
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getSurvey() {
        return survey;
    }
}
