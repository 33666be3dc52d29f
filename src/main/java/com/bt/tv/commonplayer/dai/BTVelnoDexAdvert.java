/*
 * Holds one advert. Its fixed details are given once to the constructor, and its start and end
 * times, version, asset name and stream URL are set later through setters. Tracking events are
 * recorded against it as they fire. getAdInfo reads the fields when it is called, so values set
 * afterwards are not in maps already built.
 */
package com.bt.tv.commonplayer.dai;

import com.conviva.sdk.ConvivaSdkConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An advert as the player UI and the video analytics see it.
 */
public class BTVelnoDexAdvert {

    private final String id;
    private final String creativeId;
    private final String assetUri;
    private final boolean filler;
    private final int durationMillis;
    private final String title;
    private final String adSystem;
    private final boolean interactive;
    private final String clickThroughUrl;
    private final List<String> clickTrackingUrls;
    /**
     * Grows as tracking events are added; readers get only a read-only view of it.
     */
    private final List<TrackingEvent> trackedEvents = new ArrayList<>();
    private Date startTime;
    private Date endTime;
    private String appVersion;
    private String playerVersion;
    private String assetName;
    private String streamUrl;

    public BTVelnoDexAdvert(String id, String creativeId, String assetUri, boolean filler, int durationMillis,
            String title, String adSystem, boolean interactive, String clickThroughUrl, List<String> clickTrackingUrls) {
        this.id = id;
        this.creativeId = creativeId;
        this.assetUri = assetUri;
        this.filler = filler;
        this.durationMillis = durationMillis;
        this.title = title;
        this.adSystem = adSystem;
        this.interactive = interactive;
        this.clickThroughUrl = clickThroughUrl;
        // A null list becomes an empty one, so getClickTrackingUrls never returns null.
        this.clickTrackingUrls = clickTrackingUrls == null ? Collections.<String>emptyList() : clickTrackingUrls;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFiller() {
        return filler;
    }

    public int getDurationMillis() {
        return durationMillis;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public boolean hasLearnMore() {
        // The learn-more link is offered exactly for interactive adverts.
        return interactive;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public List<TrackingEvent> getTrackedEvents() {
        // The view shows later additions but cannot be changed by its holder; only
        // addTrackingEvent adds to the list.
        return Collections.unmodifiableList(trackedEvents);
    }

    public void addTrackingEvent(TrackingEvent event) {
        trackedEvents.add(event);
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    /** The advert's metadata for the video analytics ad session. */
    public Map<String, Object> getAdInfo() {
        Map<String, Object> info = new HashMap<>();
        // A name set with setAssetName wins over the advert title; the entry is null only when
        // both are.
        info.put(ConvivaSdkConstants.ASSET_NAME, assetName != null ? assetName : title);
        // The stream URL key is left out when unset, whereas the version keys below are put even
        // with a null value.
        if (streamUrl != null) {
            info.put(ConvivaSdkConstants.STREAM_URL, streamUrl);
        }
        // Whole seconds, truncated: 15500 ms is sent as 15.
        info.put(ConvivaSdkConstants.DURATION, durationMillis / 1000);
        // Every advert is reported as live, server-side content.
        info.put(ConvivaSdkConstants.IS_LIVE, Boolean.TRUE);
        info.put(ConvivaSdkConstants.FRAMEWORK_VERSION, playerVersion);
        info.put("c3.app.version", appVersion);
        info.put("c3.ad.id", id);
        info.put("c3.ad.creativeId", creativeId);
        info.put("c3.ad.system", adSystem);
        info.put("c3.ad.technology", "Server Side");
        // The filler flag is sent as the text "true" or "false".
        info.put("c3.ad.isSlate", String.valueOf(filler));
        return info;
    }

    @Override
    public String toString() {
        return "Advert " + id + " '" + title + "' " + durationMillis + "ms" + (filler ? " (filler)" : "");
    }
}
