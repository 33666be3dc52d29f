package app.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tracking URLs of one event of an advert (VAST Tracking, Impression, ClickTracking).
 */
public class Tracker {

    /** Creative-level events (VAST 3 "creative" events), kept apart from the linear progress. */
    private static final Set<String> CREATIVE_EVENTS = new HashSet<>(Arrays.asList(
            "creativeView", "mute", "unmute", "pause", "resume", "rewind", "fullscreen",
            "exitFullscreen", "expand", "collapse", "acceptInvitation", "acceptInvitationLinear",
            "close", "closeLinear", "skip", "playerExpand", "playerCollapse"));

    private static final Set<String> NONLINEAR_EVENTS = new HashSet<>(Arrays.asList(
            "creativeView", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete",
            "mute", "unmute", "pause", "rewind", "resume", "fullscreen", "exitFullscreen", "expand",
            "collapse", "acceptInvitation", "close"));

    /** Events that may be reported repeatedly; every other event is reported once. */
    private static final Set<String> REPEATABLE_EVENTS = new HashSet<>(Arrays.asList(
            "mute", "unmute", "pause", "resume", "rewind", "fullscreen", "exitFullscreen", "expand",
            "collapse", "playerExpand", "playerCollapse", "ClickTracking"));

    private final String name;
    private final String adId;
    private final List<String> urls = new ArrayList<>();
    private boolean active = true;

    public Tracker(String name, String adId) {
        this.name = name;
        this.adId = adId;
    }

    public Tracker(String name, String adId, List<String> urls) {
        this(name, adId);
        this.urls.addAll(urls);
    }

    public static boolean isCreativeEvent(String event) {
        return event != null && CREATIVE_EVENTS.contains(event);
    }

    public static boolean isAdEvent(String event) {
        return isCreativeEvent(event);
    }

    public static boolean isNonLinearEvent(String event) {
        return event != null && NONLINEAR_EVENTS.contains(event);
    }

    public static boolean isCompanionEvent(String event) {
        return "creativeView".equals(event);
    }

    public static boolean isDisabled(String event) {
        return !REPEATABLE_EVENTS.contains(event);
    }

    public String getName() {
        return name;
    }

    public List<String> getUrls() {
        return Collections.unmodifiableList(urls);
    }

    public void addUrl(String url) {
        urls.add(url);
    }

    /** The progress offset in the event name ("progress-0.5"), or the name itself. */
    public String getOffset() {
        int dash = name.indexOf('-');
        return dash < 0 ? name : name.substring(dash + 1);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Marks the event as reported (inactive) or, with false, as due again. */
    public void setTriggered(boolean triggered) {
        active = !triggered;
    }

    @Override
    public String toString() {
        return name + " (" + adId + "): " + urls;
    }
}
