package com.renrovo.divaandroidlib.utils.exo_extension;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.renrovo.divaandroidlib.DivaEngine;
import com.google.android.exoplayer2.drm.DrmInitData;

import ea.c_2;
import ea.d_2;
import ea.g_2;
import ea.h_2;
import ea.l_2;
import ea.o_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import va.n0_2;

public class DeltaDashManifestParser extends d_2 {
    private static final String TAG = "MpdParser";
    private OnManifestParsedListener onManifestParsedListener;
    private String encounteredLicenseUrl;
    public Uri snoopedUri;

    public DeltaDashManifestParser(OnManifestParsedListener onManifestParsedListener) {
        this.onManifestParsedListener = onManifestParsedListener;
    }

    @Override
    public c_2 buildMediaPresentationDescription(long availabilityStartTime, long durationMs, long minBufferTimeMs, boolean dynamic, long minUpdatePeriodMs, long timeShiftBufferDepthMs, long suggestedPresentationDelayMs, long publishTimeMs, h_2 utcTiming, o_2 serviceDescription, l_2 location, Uri baseUrl, List<g_2> periods) {
        // With sticky manifest URIs, the URI the manifest was requested from replaces the parsed one
        Uri snoopedUri = DivaEngine.Companion.getDashManifestUriStickyness() && this.snoopedUri != null ? this.snoopedUri : baseUrl;
        return new c_2(availabilityStartTime, durationMs, minBufferTimeMs, dynamic, minUpdatePeriodMs, timeShiftBufferDepthMs, suggestedPresentationDelayMs, publishTimeMs, utcTiming, serviceDescription, location, snoopedUri, periods);
    }

    @Override
    public Pair<String, DrmInitData.SchemeData> parseContentProtection(XmlPullParser parser) throws XmlPullParserException, IOException {
        boolean isPlayReady = "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95".equals(parser.getAttributeValue(null, "schemeIdUri"));
        String schemeType = parser.getAttributeValue(null, "value");
        byte[] data = null;
        UUID uuid = null;
        do {
            parser.next();
            if (data == null && n0_2.f(parser, "cenc:pssh") && parser.next() == XmlPullParser.TEXT) {
                data = Base64.decode(parser.getText(), Base64.DEFAULT);
                uuid = l9.l_2.f(data);
                // A pssh box whose scheme UUID cannot be read is dropped, so a later pssh or
                // PlayReady element can still supply the data.
                if (uuid == null) {
                    Log.w(TAG, "Skipping malformed cenc:pssh data");
                    data = null;
                }
            } else if (data == null && isPlayReady && n0_2.f(parser, "mspr:pro") && parser.next() == XmlPullParser.TEXT) {
                uuid = y8.h_2.e;
                // The PlayReady object is wrapped in a pssh box under the PlayReady UUID, so both
                // branches yield the same kind of payload.
                data = l9.l_2.a(uuid, Base64.decode(parser.getText(), Base64.DEFAULT));
            } else if(n0_2.f(parser, "widevine:license")) {
                parser.getAttributeValue(null, "robustness_level");
            } else if (n0_2.f(parser, "ms:laurl")) {
                // The license URL persists across ContentProtection elements and parses, so a
                // later element without ms:laurl reuses the last one seen.
                this.encounteredLicenseUrl = parser.getAttributeValue(null, "licenseUrl");
            }
        } while (!n0_2.d(parser, "ContentProtection"));
        // Without init data, both pair members are null.
        return data != null ? Pair.create(schemeType, new DrmInitData.SchemeData(uuid, encounteredLicenseUrl, "video/mp4", data))
                : Pair.create(null, null);
    }

    @Override
    public c_2 parse(Uri uri, InputStream inputStream) throws IOException {
        // The request URI is stored before the superclass parses, so
        // buildMediaPresentationDescription, called during parsing, can already use it.
        snoopedUri = uri;
        c_2 mediaPresentationDescription = super.parse(uri, inputStream);
        // The listener gets the last license URL found, which may be null when the manifest had
        // none.
        if(onManifestParsedListener!=null) {
            onManifestParsedListener.onManifestParsed(encounteredLicenseUrl);
        }
        return mediaPresentationDescription;
    }
}
