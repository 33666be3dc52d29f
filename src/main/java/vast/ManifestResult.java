package vast;

/**
 * What a stream manifest tells the tracking session: where to play from, where the ad tracking
 * document is, and how long to wait for timed metadata in a break.
 */
public class ManifestResult {

    /** Break watchdog used when the manifest gives none. */
    public static final int DEFAULT_TIMEOUT_MS = 6000;

    private final String playerUrl;
    private final String trackingUrl;
    private final int timeoutMs;

    public ManifestResult(String playerUrl, String trackingUrl, int timeoutMs) {
        this.playerUrl = playerUrl;
        this.trackingUrl = trackingUrl;
        this.timeoutMs = timeoutMs;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }
}
