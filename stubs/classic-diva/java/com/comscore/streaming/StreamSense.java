// Stand-in for the old comScore streaming measurement (StreamSense; not served on Maven Central).
// It keeps what it is told: the playlist and clip labels, the persistent labels and each notified
// event with its labels and position. Nothing is sent.
package com.comscore.streaming;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StreamSense {
    public static class Event {
        public final StreamSenseEventType type;
        public final Map<String, String> labels;
        public final long position;

        Event(StreamSenseEventType type, Map<String, String> labels, long position) {
            this.type = type;
            this.labels = labels;
            this.position = position;
        }
    }

    private final Map<String, String> labels = new HashMap<>();
    private Map<String, String> playlist;
    private Map<String, String> clip;
    private final List<Event> events = new ArrayList<>();

    public void setPlaylist(Map<String, String> labels) {
        playlist = labels == null ? null : new HashMap<>(labels);
    }

    public void setClip(Map<String, String> labels) {
        clip = labels == null ? null : new HashMap<>(labels);
    }

    public void setLabel(String name, String value) {
        labels.put(name, value);
    }

    public void notify(StreamSenseEventType type, long position) {
        notify(type, new HashMap<String, String>(), position);
    }

    public void notify(StreamSenseEventType type, Map<String, String> eventLabels, long position) {
        Map<String, String> all = new HashMap<>(labels);
        if (playlist != null) all.putAll(playlist);
        if (clip != null) all.putAll(clip);
        all.putAll(eventLabels);
        events.add(new Event(type, all, position));
    }

    public List<Event> events() {
        return events;
    }
}
