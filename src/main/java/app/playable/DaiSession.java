/*
 * Holds one set of player stream statistics in public boxed fields, where null means the value was
 * never set. StatsBuilder collects values in one private instance, and build copies that instance,
 * so snapshots already handed out don't change when the builder is updated again. Merger fills
 * each field a newer snapshot lacks from the snapshot before it, so the merged result keeps the
 * last known value of every statistic. The setters take primitives, so through the builder a field
 * can be set but never cleared back to null.
 */
package app.playable;

import java.util.Arrays;

/**
 * One snapshot of the player's stream health (DRM type, stream counters, audio, current video
 * track, live latency and delay), built by the player controller and kept by the stats history.
 * Unset values are null, so Gson leaves them out.
 */
public class DaiSession {
    public String drmType;
    public long[] streamInfo;
    public Integer audioChannels;
    public Integer passThrough;
    public Integer bandwidth;
    public Integer trackId;
    public Long liveLatency;
    public Integer liveDelay;
    public String streamUrl;

    /**
     * The bitrate of the current video track, or null when the snapshot has none.
     */
    public Integer getBufferProgress() {
        // Reads the bandwidth field, so it is null exactly when bandwidth is.
        return bandwidth;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the counters themselves, e.g. [3, 0, 12], and prints null for a
        // missing array.
        return "DaiSession{drmType=" + drmType + ", streamInfo=" + Arrays.toString(streamInfo)
                + ", audioChannels=" + audioChannels + ", passThrough=" + passThrough
                + ", bandwidth=" + bandwidth + ", trackId=" + trackId + ", liveLatency=" + liveLatency
                + ", liveDelay=" + liveDelay + ", streamUrl=" + streamUrl + '}';
    }

    public static class StatsBuilder {
        /**
         * This one instance keeps its values across build calls; each build only copies it.
         */
        private final DaiSession session = new DaiSession();

        public StatsBuilder setDrmType(String drmType) {
            session.drmType = drmType;
            return this;
        }

        public StatsBuilder setStreamInfo(long[] streamInfo) {
            // The caller's array is stored as is, so changes the caller makes to it before build
            // still show up; build then clones it.
            session.streamInfo = streamInfo;
            return this;
        }

        public StatsBuilder setAudioChannels(int audioChannels) {
            session.audioChannels = audioChannels;
            return this;
        }

        public StatsBuilder setPassThrough(int passThrough) {
            session.passThrough = passThrough;
            return this;
        }

        public StatsBuilder setBandwidth(int bandwidth) {
            session.bandwidth = bandwidth;
            return this;
        }

        public StatsBuilder setTrackId(int trackId) {
            session.trackId = trackId;
            return this;
        }

        public StatsBuilder setLiveLatency(long liveLatency) {
            session.liveLatency = liveLatency;
            return this;
        }

        public StatsBuilder setLiveDelay(int liveDelay) {
            session.liveDelay = liveDelay;
            return this;
        }

        public StatsBuilder setStreamUrl(String streamUrl) {
            session.streamUrl = streamUrl;
            return this;
        }

        /**
         * Each call gives a new copy, so one builder can feed several listeners.
         */
        public DaiSession build() {
            DaiSession copy = new DaiSession();
            copy.drmType = session.drmType;
            // Cloning gives each snapshot its own counter array, so setting or changing the
            // builder's array later can't alter it.
            copy.streamInfo = session.streamInfo == null ? null : session.streamInfo.clone();
            copy.audioChannels = session.audioChannels;
            copy.passThrough = session.passThrough;
            copy.bandwidth = session.bandwidth;
            copy.trackId = session.trackId;
            copy.liveLatency = session.liveLatency;
            copy.liveDelay = session.liveDelay;
            copy.streamUrl = session.streamUrl;
            return copy;
        }

        @Override
        public String toString() {
            return session.toString();
        }
    }

    /**
     * Combines a snapshot with the one before it: values the snapshot lacks are taken from the
     * earlier one.
     */
    public static class Merger {
        private final DaiSession current;
        private final DaiSession previous;

        public Merger(DaiSession current, DaiSession previous) {
            this.current = current;
            this.previous = previous;
        }

        /**
         * Each field is chosen on its own: a current bandwidth of null and a previous one of
         * 3000000 gives 3000000, and a field null in both stays null. previous is read only for
         * fields current leaves null, and the merged snapshot shares the streamInfo array with the
         * input it came from.
         */
        public DaiSession build() {
            DaiSession merged = new DaiSession();
            merged.drmType = current.drmType != null ? current.drmType : previous.drmType;
            merged.streamInfo = current.streamInfo != null ? current.streamInfo : previous.streamInfo;
            merged.audioChannels = current.audioChannels != null ? current.audioChannels : previous.audioChannels;
            merged.passThrough = current.passThrough != null ? current.passThrough : previous.passThrough;
            merged.bandwidth = current.bandwidth != null ? current.bandwidth : previous.bandwidth;
            merged.trackId = current.trackId != null ? current.trackId : previous.trackId;
            merged.liveLatency = current.liveLatency != null ? current.liveLatency : previous.liveLatency;
            merged.liveDelay = current.liveDelay != null ? current.liveDelay : previous.liveDelay;
            merged.streamUrl = current.streamUrl != null ? current.streamUrl : previous.streamUrl;
            return merged;
        }
    }
}
