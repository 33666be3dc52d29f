package ads.metadata;

import ads.session.LogTags;
import app.util.DurationFormatter;
import app.util.Log2;

/**
 * One timed-metadata sample of an ad stream (ID3 tags YMID, YSEQ, YTYP, YDUR): which advert is
 * playing, which of its segments ("n:m"), where in that segment (S, M, E) and the advert duration
 * in seconds. The timestamp is the wall-clock time the sample was received.
 */
public class AdMetadata {

    public enum AdEvent {
        START("S", 0), MID("M", 1), END("E", 2);

        private final String key;
        private final int order;

        AdEvent(String key, int order) {
            this.key = key;
            this.order = order;
        }

        static AdEvent forKey(String key) {
            for (AdEvent event : values()) {
                if (event.key.equals(key)) {
                    return event;
                }
            }
            return null;
        }
    }

    private final String instanceId;
    private final int segmentNumber;
    private final int segmentCount;
    private final AdEvent event;
    private final double durationSeconds;
    private final long timestamp;

    public AdMetadata(String instanceId, int segmentNumber, int segmentCount, AdEvent event, double durationSeconds) {
        this.instanceId = instanceId;
        this.segmentNumber = segmentNumber;
        this.segmentCount = segmentCount;
        this.event = event;
        this.durationSeconds = durationSeconds;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Builds a sample from the tag values, or returns null (logged) when one is missing or
     * unreadable. Values may carry the ID3 text-encoding byte 0x03 in front.
     */
    public static AdMetadata create(String ymid, String yseq, String ytyp, String ydur) {
        if (ymid == null || yseq == null || ytyp == null || ydur == null) {
            Log2.error(LogTags.getTag(), "Incomplete timed metadata: " + ymid + ", " + yseq + ", " + ytyp + ", " + ydur);
            return null;
        }
        AdEvent event = AdEvent.forKey(decode(ytyp));
        String[] sequence = decode(yseq).split(":");
        Integer number = sequence.length == 2 ? DurationFormatter.parseInteger(sequence[0]) : null;
        Integer count = sequence.length == 2 ? DurationFormatter.parseInteger(sequence[1]) : null;
        Double duration = DurationFormatter.parseDouble(decode(ydur));
        if (event == null || number == null || count == null || duration == null) {
            Log2.error(LogTags.getTag(), "Failed to interpret timed metadata: " + yseq + ", " + ytyp + ", " + ydur);
            return null;
        }
        return new AdMetadata(decode(ymid), number, count, event, duration);
    }

    private static String decode(String value) {
        return !value.isEmpty() && value.charAt(0) == '\u0003' ? value.substring(1) : value;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public AdEvent getEvent() {
        return event;
    }

    public double getDurationSeconds() {
        return durationSeconds;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isAdvert() {
        return instanceId != null;
    }

    /** First segment, start position: the advert begins. */
    public boolean isAdStart() {
        return event == AdEvent.START && segmentNumber == 1;
    }

    /** Last segment, end position: the advert is over. */
    public boolean isStop() {
        return event == AdEvent.END && segmentNumber == segmentCount;
    }

    public boolean isDuplicateOf(AdMetadata other) {
        return other != null && instanceId.equals(other.instanceId) && segmentNumber == other.segmentNumber
                && event == other.event && event != AdEvent.MID;
    }

    /** Whether this sample can come after the given one in the same stream. */
    public boolean follows(AdMetadata previous) {
        if (previous == null) {
            return true;
        }
        if (!instanceId.equals(previous.instanceId)) {
            return isAdStart();
        }
        int diff = segmentNumber - previous.segmentNumber;
        if (diff != 0) {
            return diff > 0;
        }
        int orderDiff = event.order - previous.event.order;
        return orderDiff > 0 || (event == AdEvent.MID && orderDiff == 0);
    }

    @Override
    public String toString() {
        return instanceId + " " + segmentNumber + ":" + segmentCount + " " + event + " " + durationSeconds + "s";
    }
}
