/*
 * Holds the data of one Linear creative and looks up its tracking events. Events live in two maps:
 * trackers for linear progress and creativeTrackers for creative-level events. findTracker
 * searches trackers first and then creativeTrackers, while findAdEventTracker searches
 * creativeTrackers only. The constructor replaces a null clickInfo and null icons with empty
 * defaults, so getters and toString can dereference them directly. duration is the one mutable
 * field and is filled in after construction through setDuration.
 */
package app.ads;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import vast.Extension;

/**
 * The Linear creative of an advert: media file, skip offset, parameters, clicks, icons and the
 * tracking events of its playback.
 */
public class AdContext {

    public final String id;
    public final String adId;
    public final int sequence;
    public final String skipOffset;
    public final String adParameters;
    public final Map<String, Tracker> creativeTrackers;
    public final Map<String, Tracker> trackers;
    public final ClickInfo clickInfo;
    public final List<Icon2> icons;
    public final String assetUri;
    public final AdEventTracker adEventTracker;
    public final Extension extension;
    /**
     * Stays 0, the int default, until setDuration is called, and toString prints it as it stands.
     */
    public int duration;

    public AdContext(String id, String adId, int sequence, String skipOffset, String adParameters,
            Map<String, Tracker> creativeTrackers, Map<String, Tracker> trackers, ClickInfo clickInfo,
            List<Icon2> icons, String assetUri, AdEventTracker adEventTracker, Extension extension) {
        this.id = id;
        this.adId = adId;
        this.sequence = sequence;
        this.skipOffset = skipOffset;
        this.adParameters = adParameters;
        // Both tracker maps are kept as passed, not copied, so clearTrackers also empties the
        // caller's maps.
        this.creativeTrackers = creativeTrackers;
        this.trackers = trackers;
        // A null clickInfo becomes one with an empty click-through URL and no click-tracking or
        // custom-click URLs (ClickInfo turns null lists into empty ones), so getClickTracking and
        // toString need no null checks.
        this.clickInfo = clickInfo == null ? new ClickInfo("", null, null) : clickInfo;
        this.icons = icons == null ? Collections.<Icon2>emptyList() : icons;
        this.assetUri = assetUri;
        this.adEventTracker = adEventTracker;
        this.extension = extension;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCreativeId() {
        return id;
    }

    public String getAssetUri() {
        return assetUri;
    }

    public String getAdData() {
        return adParameters;
    }

    public ClickInfo getClickInfo() {
        return clickInfo;
    }

    public ClickInfo getClicks() {
        return clickInfo;
    }

    public List<Icon2> getIcons() {
        // The wrapper only stops changes through this getter; changes the caller makes to its own
        // list still show through.
        return Collections.unmodifiableList(icons);
    }

    /** A tracker of the creative's click-tracking URLs. */
    public Tracker getClickTracking() {
        // Each call builds a fresh, active Tracker holding a copy of the click-tracking URLs;
        // "ClickTracking" is one of Tracker's repeatable events, so
        // Tracker.isDisabled("ClickTracking") is false.
        return new Tracker("ClickTracking", adId, clickInfo.getClickTrackingUrls());
    }

    public Map<String, Tracker> getTrackers() {
        return trackers;
    }

    public Tracker findTracker(String name) {
        // Entries in trackers win: if "pause" is in both maps, the trackers entry is returned, and
        // null comes back only when neither map has the name.
        Tracker tracker = trackers.get(name);
        return tracker != null ? tracker : creativeTrackers.get(name);
    }

    public Tracker findAdEventTracker(String name) {
        return creativeTrackers.get(name);
    }

    public void clearTrackers() {
        // Clears both maps in place, so afterwards findTracker and findAdEventTracker return null
        // for every name.
        trackers.clear();
        creativeTrackers.clear();
    }

    public AdEventTracker getAdEventTracker() {
        return adEventTracker;
    }

    public AdEventTracker getProgressTracker() {
        return adEventTracker;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The skip offset and media line appear only when non-null, and the click-through URL only
        // when non-empty, so the default ClickInfo's empty URL adds nothing.
        builder.append("\n*Linear - Id:").append(id).append(" AdId:").append(adId)
                .append(" Sequence:").append(sequence).append(" Duration:").append(duration)
                .append(skipOffset == null ? "" : " SkipOffset:" + skipOffset)
                .append(assetUri == null ? "" : "\n - Media:" + assetUri)
                .append(clickInfo.getClickThroughUrl() == null || clickInfo.getClickThroughUrl().isEmpty() ? "" : "\n - ClickThroughUrl:" + clickInfo.getClickThroughUrl());
        for (Icon2 icon : icons) {
            builder.append("\n  *Icon").append(icon);
        }
        // Linear trackers are listed before the creative trackers, each in its map's own iteration
        // order.
        for (Tracker tracker : trackers.values()) {
            builder.append("\n  ").append(tracker);
        }
        for (Tracker tracker : creativeTrackers.values()) {
            builder.append("\n  ").append(tracker);
        }
        return builder.toString();
    }
}
