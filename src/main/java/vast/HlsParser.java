/*
 * Scans the playlist line by line for the analytics tag and builds a ManifestResult whose player
 * URL is the playlist URL itself. Only the first tagged line counts, and a playlist without one
 * gives null.
 */
package vast;

import ads.session.LogTags;
import app.util.Log2;

import java.net.URL;

/**
 * Reads the ad-tracking URL from an HLS master playlist (tag #EXT-X-VELNODEX-ANALYTICS-URL,
 * relative URLs resolved against the playlist's URL).
 */
public final class HlsParser {

    private static final String ANALYTICS_TAG = "#EXT-X-VELNODEX-ANALYTICS-URL:";

    private HlsParser() {
    }

    public static ManifestResult parse(String playlistUrl, String playlist) {
        for (String line : playlist.split("\\r?\\n")) {
            if (line.startsWith(ANALYTICS_TAG)) {
                String trackingUrl = line.substring(ANALYTICS_TAG.length()).trim().replace("\"", "");
                try {
                    trackingUrl = new URL(new URL(playlistUrl), trackingUrl).toString();
                } catch (Exception e) {
                    // If resolving fails, the unresolved value is kept and still returned.
                    Log2.warn(LogTags.getTag(), "Cannot resolve analytics URL: " + trackingUrl);
                }
                return new ManifestResult(playlistUrl, trackingUrl, ManifestResult.DEFAULT_TIMEOUT_MS);
            }
        }
        Log2.error(LogTags.getTag(), "Analytic Url not present in HLS manifest");
        return null;
    }
}
