package app.cast2;

import android.os.Bundle;

import java.util.Map;

import app.cast.BundleUtils;

/**
 * This class holds the mapping from cast status codes to cast reason codes.
 */
public class CastStatusMap
{
    /** Map of cast status codes to cast reason codes. */
    public final Map reasonCodes;

    /**
     * Constructor reads the map from the provided bundle.
     *
     * @param data  the bundle holding the map of cast status codes to reason codes
     */
    public CastStatusMap(Bundle data) {
        // The map is read under this fixed key; if the bundle lacks it, the result is whatever
        // BundleUtils returns for a missing entry.
        reasonCodes = BundleUtils.getSerializableMap(data,
                "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
    }

}

// end of file
