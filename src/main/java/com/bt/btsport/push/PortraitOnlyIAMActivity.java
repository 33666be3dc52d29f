/*
 * Shows an in-app message full screen on top of the Urban Airship FullScreenActivity, with theme
 * and orientation driven by one bool resource. When that resource is true, onCreate switches to an
 * alternative theme. When it is false, onResume locks the screen to portrait. Each resume also
 * reports the message ID through AnalyticsHub when a message is present.
 */
package com.bt.btsport.push;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.bt.tv.common.reporting.Log;
import com.urbanairship.iam.fullscreen.FullScreenActivity;

import app.analytics.AnalyticsHub;
import app.push.inapp.InAppMessageLayoutIds;
import app.push.inapp.InAppMessageStyleIds;

public class PortraitOnlyIAMActivity extends FullScreenActivity {
    public static final String TAG = "PortraitOnlyIAMActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getResources().getBoolean(InAppMessageLayoutIds.resId)) {
            // setTheme has to come before super.onCreate, or the parent's views would be created
            // under the manifest theme.
            setTheme(InAppMessageStyleIds.resId);
        }
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        if (!getResources().getBoolean(InAppMessageLayoutIds.resId)) {
            // Lock to portrait unless the bool resource allows other orientations
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Reports the message being shown only when getMessage() returns something.
        if (getMessage() != null) {
            // getMessage() is called again here, after the null check above.
            AnalyticsHub.broadcastError("Showing InAppMessage", getMessage().getId());
        }
    }
}
