/*
 * Groups an advert's NonLinear creatives with two tracker maps, linear-style events and
 * creative-level events, each looked up on its own. The constructor replaces null parts with empty
 * ones, so the no-argument form gives a block with nothing in it. toString returns an empty string
 * for such a block.
 */
package app.ads;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The NonLinearAds block of an advert: its nonlinear creatives and their tracking events.
 */
public class NonLinearAds {

    public final Map<String, Tracker> trackers;
    public final Map<String, Tracker> creativeTrackers;
    public final List<NonLinear> nonLinears;

    public NonLinearAds() {
        this(null, null, null);
    }

    public NonLinearAds(Map<String, Tracker> trackers, Map<String, Tracker> creativeTrackers, List<NonLinear> nonLinears) {
        // Null maps become new, mutable HashMaps, while a null creative list becomes an immutable
        // empty list.
        this.trackers = trackers == null ? new HashMap<String, Tracker>() : trackers;
        this.creativeTrackers = creativeTrackers == null ? new HashMap<String, Tracker>() : creativeTrackers;
        this.nonLinears = nonLinears == null ? Collections.<NonLinear>emptyList() : nonLinears;
    }

    public List<NonLinear> getNonLinears() {
        return Collections.unmodifiableList(nonLinears);
    }

    /**
     * Unlike AdContext.findTracker, this searches only trackers and does not fall back to
     * creativeTrackers.
     */
    public Tracker findTracker(String event) {
        return trackers.get(event);
    }

    public Tracker findAdEventTracker(String event) {
        return creativeTrackers.get(event);
    }

    @Override
    public String toString() {
        // An empty block prints as "", so it adds no header to an advert's dump.
        if (nonLinears.isEmpty() && trackers.isEmpty() && creativeTrackers.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder("\n*NonLinear Ads:");
        for (NonLinear nonLinear : nonLinears) {
            builder.append(nonLinear.toString());
        }
        for (Tracker tracker : trackers.values()) {
            builder.append("\n  ").append(tracker);
        }
        for (Tracker tracker : creativeTrackers.values()) {
            builder.append("\n  ").append(tracker);
        }
        return builder.toString();
    }
}
