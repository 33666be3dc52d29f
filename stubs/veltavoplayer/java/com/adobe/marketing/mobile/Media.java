/*
 * Stand-in for Adobe's media analytics extension (not on Maven Central; its heartbeat servers are
 * not reachable here): the info-object builders and trackers. Each tracker keeps what it is told
 * (session start with its media info, play, pause, events with their info, playhead, complete,
 * session end) as a list of calls in the process, in order; nothing is sent.
 */
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds plain info maps and trackers that only record their calls in the process, unlike Adobe's
 * extension, which sends tracking data to its servers; a tracker keeps calls only between
 * trackSessionStart and trackSessionEnd.
 */
public final class Media {
    public static final Class<?> EXTENSION = Media.class;

    public enum MediaType { Video, Audio }

    public enum Event {
        AdBreakStart, AdBreakComplete, AdStart, AdComplete, AdSkip, ChapterStart, ChapterComplete,
        ChapterSkip, SeekStart, SeekComplete, BufferStart, BufferComplete, BitrateChange,
        StateStart, StateEnd
    }

    private static final List<Tracker> trackers = new ArrayList<>();

    private Media() {}

    public static HashMap<String, Object> createMediaObject(String name, String id, double length,
                                                            String streamType, MediaType mediaType) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("media.name", name);
        m.put("media.id", id);
        m.put("media.length", length);
        m.put("media.streamType", streamType);
        m.put("media.type", mediaType.name().toLowerCase());
        return m;
    }

    public static HashMap<String, Object> createAdBreakObject(String name, long position, double startTime) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("adbreak.name", name);
        m.put("adbreak.position", position);
        m.put("adbreak.starttime", startTime);
        return m;
    }

    public static HashMap<String, Object> createAdObject(String name, String adId, long position, double length) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("ad.name", name);
        m.put("ad.id", adId);
        m.put("ad.position", position);
        m.put("ad.length", length);
        return m;
    }

    public static HashMap<String, Object> createStateObject(String stateName) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("state.name", stateName);
        return m;
    }

    public static synchronized MediaTracker createTracker(Map<String, Object> config) {
        Tracker tracker = new Tracker(config);
        trackers.add(tracker);
        return tracker;
    }

    /** The calls every tracker of this process received, oldest first ("trackEvent AdStart", ...). */
    public static synchronized List<String> trackedCalls() {
        List<String> all = new ArrayList<>();
        for (Tracker t : trackers) all.addAll(t.calls);
        return Collections.unmodifiableList(all);
    }

    private static final class Tracker implements MediaTracker {
        private final Map<String, Object> config;
        private final List<String> calls = new ArrayList<>();
        private boolean inSession;
        private double playhead;

        Tracker(Map<String, Object> config) {
            this.config = config == null ? new HashMap<>() : new HashMap<>(config);
        }

        private void record(String call) {
            synchronized (Media.class) {
                calls.add(call);
            }
        }

        @Override
        public void trackSessionStart(Map<String, Object> mediaInfo, Map<String, String> contextData) {
            inSession = true;
            record("trackSessionStart " + (mediaInfo == null ? "" : mediaInfo.get("media.id")));
        }

        @Override
        public void trackPlay() {
            if (inSession) record("trackPlay");
        }

        @Override
        public void trackPause() {
            if (inSession) record("trackPause");
        }

        @Override
        public void trackComplete() {
            if (inSession) record("trackComplete");
        }

        @Override
        public void trackSessionEnd() {
            if (inSession) record("trackSessionEnd");
            inSession = false;
        }

        @Override
        public void trackError(String errorId) {
            if (inSession) record("trackError " + errorId);
        }

        @Override
        public void trackEvent(Event event, Map<String, Object> info, Map<String, String> data) {
            // Only the event name is recorded; info and data are ignored, whereas Adobe's tracker
            // sends them with the event.
            if (inSession) record("trackEvent " + event.name());
        }

        @Override
        public void updateCurrentPlayhead(double time) {
            // The playhead is only stored, unlike Adobe's tracker, which reports it.
            playhead = time;
        }
    }
}
