/*
 * Extends ExoPlayer's DASH manifest parser so that it remembers the URI a manifest was requested
 * from, collects DRM init data and a license URL from ContentProtection elements, and reports that
 * URL once parsing ends. parse stores the URI and then delegates to the superclass. The superclass
 * calls parseContentProtection for each protection element and buildMediaPresentationDescription
 * at the end. The license URL is instance state that keeps its value across parse calls.
 */
package com.renrovo.divaandroidlib.utils.exo_extension;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.renrovo.divaandroidlib.DivaEngine;
import com.google.android.exoplayer2.drm.DrmInitData;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.ProgramInformation;
import com.google.android.exoplayer2.source.dash.manifest.ServiceDescriptionElement;
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.google.android.exoplayer2.util.XmlPullParserUtil;

public class DeltaDashManifestParser extends DashManifestParser {
    private static final String TAG = "MpdParser";
    private OnManifestParsedListener onManifestParsedListener;
    /**
     * Holds the licenseUrl of the most recent ms:laurl element. It is used both as the SchemeData
     * license URL and as the listener argument.
     */
    private String encounteredLicenseUrl;
    /**
     * Set by parse before delegation and read later by buildMediaPresentationDescription during
     * the same parse.
     */
    public Uri snoopedUri;

    public DeltaDashManifestParser(OnManifestParsedListener onManifestParsedListener) {
        this.onManifestParsedListener = onManifestParsedListener;
    }

    @Override
    protected DashManifest buildMediaPresentationDescription(long availabilityStartTime, long durationMs, long minBufferTimeMs, boolean dynamic, long minUpdatePeriodMs, long timeShiftBufferDepthMs, long suggestedPresentationDelayMs, long publishTimeMs, ProgramInformation programInformation, UtcTimingElement utcTiming, ServiceDescriptionElement serviceDescription, Uri baseUrl, List<Period> periods) {
        // With sticky manifest URIs, the URI the manifest was requested from replaces the parsed one
        Uri snoopedUri = DivaEngine.Companion.getDashManifestUriStickyness() && this.snoopedUri != null ? this.snoopedUri : baseUrl;
        return new DashManifest(availabilityStartTime, durationMs, minBufferTimeMs, dynamic, minUpdatePeriodMs, timeShiftBufferDepthMs, suggestedPresentationDelayMs, publishTimeMs, programInformation, utcTiming, serviceDescription, snoopedUri, periods);
    }

    @Override
    protected Pair<String, DrmInitData.SchemeData> parseContentProtection(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Only when schemeIdUri matches this fixed URN is an mspr:pro element accepted as init
        // data.
        boolean isPlayReady = "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95".equals(parser.getAttributeValue(null, "schemeIdUri"));
        String schemeType = parser.getAttributeValue(null, "value");
        byte[] data = null;
        UUID uuid = null;
        do {
            parser.next();
            // The data == null guard keeps the first usable blob. parser.next() moves onto the
            // element's text before it is decoded.
            if (data == null && XmlPullParserUtil.isStartTag(parser, "cenc:pssh") && parser.next() == XmlPullParser.TEXT) {
                data = Base64.decode(parser.getText(), Base64.DEFAULT);
                uuid = PsshAtomUtil.parseUuid(data);
                if (uuid == null) {
                    Log.w(TAG, "Skipping malformed cenc:pssh data");
                    // Clearing data lets a later cenc:pssh or mspr:pro element in the same
                    // ContentProtection still supply init data.
                    data = null;
                }
            } else if (data == null && isPlayReady && XmlPullParserUtil.isStartTag(parser, "mspr:pro") && parser.next() == XmlPullParser.TEXT) {
                uuid = C.PLAYREADY_UUID;
                // The mspr:pro text is a bare PlayReady object, so it is wrapped in a PSSH atom to
                // match the form cenc:pssh yields.
                data = PsshAtomUtil.buildPsshAtom(uuid, Base64.decode(parser.getText(), Base64.DEFAULT));
            } else if(XmlPullParserUtil.isStartTag(parser, "widevine:license")) {
                parser.getAttributeValue(null, "robustness_level");
            } else if (XmlPullParserUtil.isStartTag(parser, "ms:laurl")) {
                // Each ms:laurl overwrites the field, so the last one seen wins, even one from an
                // earlier ContentProtection element.
                this.encounteredLicenseUrl = parser.getAttributeValue(null, "licenseUrl");
            }
        } while (!XmlPullParserUtil.isEndTag(parser, "ContentProtection"));
        // Reads the license URL after the loop, so an ms:laurl placed after the pssh still ends up
        // in the SchemeData. Returns a pair of nulls when no usable data was found.
        return data != null ? Pair.create(schemeType, new DrmInitData.SchemeData(uuid, encounteredLicenseUrl, "video/mp4", data))
                : Pair.create(null, null);
    }

    @Override
    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        // Must be assigned before super.parse, because the superclass calls
        // buildMediaPresentationDescription during that call.
        snoopedUri = uri;
        DashManifest mediaPresentationDescription = super.parse(uri, inputStream);
        if(onManifestParsedListener!=null) {
            // Runs only after a successful parse. The argument may be null if no ms:laurl was ever
            // seen.
            onManifestParsedListener.onManifestParsed(encounteredLicenseUrl);
        }
        return mediaPresentationDescription;
    }
}
