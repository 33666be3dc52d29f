// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc: not served). See README, stand-ins.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Key/value constraints of an offer, an answer or a media source. */
public class MediaConstraints {
    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() { return key; }

        public String getValue() { return value; }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<>();
    public final List<KeyValuePair> optional = new ArrayList<>();

    /** The value of a mandatory or optional constraint, null when not set. */
    String find(String key) {
        for (KeyValuePair pair : mandatory) if (pair.getKey().equals(key)) return pair.getValue();
        for (KeyValuePair pair : optional) if (pair.getKey().equals(key)) return pair.getValue();
        return null;
    }
}
