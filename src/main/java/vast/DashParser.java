/*
 * Pulls two values out of a DASH manifest in one streaming pass: the analytics attribute of the
 * MPD element and the trimmed text of the Location element. The result carries the location as the
 * player URL and the analytics value as the tracking URL, with the default timeout. A manifest
 * without the analytics attribute, or one that fails to parse, gives null after an error is
 * logged.
 */
package vast;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import ads.session.LogTags;
import app.util.Log2;

/**
 * Reads the ad-tracking URL (MPD attribute "analytics") and the stream location (Location
 * element) from a DASH manifest.
 */
public final class DashParser {

    private DashParser() {
    }

    public static ManifestResult parse(byte[] data) {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new ByteArrayInputStream(data), "UTF-8");
            String analyticsUrl = null;
            String location = null;
            // Element names match case-insensitively, and if an element repeats, the last one read
            // wins.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("MPD".equalsIgnoreCase(parser.getName())) {
                    analyticsUrl = parser.getAttributeValue(null, "analytics");
                } else if ("Location".equalsIgnoreCase(parser.getName())) {
                    // nextText reads the element's text and moves past it, and trim drops the
                    // whitespace around the URL.
                    location = parser.nextText().trim();
                }
            }
            // A missing Location is allowed and leaves the player URL null; only a missing
            // analytics URL fails the parse.
            if (analyticsUrl == null) {
                Log2.error(LogTags.getTag(), "Analytic Url not present in DASH manifest");
                return null;
            }
            return new ManifestResult(location, analyticsUrl, ManifestResult.DEFAULT_TIMEOUT_MS);
        } catch (Exception e) {
            Log2.error(LogTags.getTag(), "Failed to parse DASH manifest", e);
            return null;
        }
    }
}
