// Stand-in for the Conviva app-analytics tracker SDK (com.conviva.sdk:conviva-android-tracker),
// which is not served: creates trackers that keep what they are sent instead of uploading it.
package com.conviva.apptracker;

import android.content.Context;

import com.conviva.apptracker.controller.TrackerController;

public class ConvivaAppAnalytics {

    private static TrackerController defaultTracker;

    public static TrackerController createTracker(Context context, String customerKey, String appName) {
        defaultTracker = new TrackerController(customerKey);
        return defaultTracker;
    }

    /** The SDK's accessor for the tracker elsewhere than where it was created: the one created last. */
    public static TrackerController getDefaultTracker() {
        return defaultTracker;
    }
}
