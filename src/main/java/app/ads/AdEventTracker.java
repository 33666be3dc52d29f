package app.ads;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.session.TrackingSession;

/**
 * Tracking of an interactive (VPAID) linear creative: the unit reports its own progress, so the
 * advert hands its impression, clicks and tracking events to this object instead of firing them
 * on the playback clock.
 */
public class AdEventTracker {

    public final String url;
    public final String mimeType;
    public final String apiFramework;
    public TrackingSession session;
    public String adData;
    public int duration;
    public long durationMs;
    public Tracker impression;
    public ClickInfo clicks;
    public Map<String, Tracker> trackers = Collections.emptyMap();
    public final List<TrackingSession> observers = new CopyOnWriteArrayList<>();

    public AdEventTracker(String url, String mimeType, String apiFramework) {
        this.url = url;
        this.mimeType = mimeType;
        this.apiFramework = apiFramework;
    }

    public void setSession(TrackingSession session) {
        this.session = session;
    }

    public void setAdData(String adData) {
        this.adData = adData;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setTracking(Tracker impression, ClickInfo clicks, Map<String, Tracker> trackers) {
        this.impression = impression;
        this.clicks = clicks;
        this.trackers = new java.util.HashMap<>(trackers);
    }

    public void addObserver(TrackingSession observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
