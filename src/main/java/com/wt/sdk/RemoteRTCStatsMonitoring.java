/*
 * Receives stats callbacks from WTPeerConnection and logs each non-null JSON payload through
 * AppLogger.w.
 */
package com.wt.sdk;

import org.json.JSONObject;

class RemoteRTCStatsMonitoring implements WTPeerConnection.RTCStatsCallback {
    @Override
    public void onStatsReceived(JSONObject data) {

        if (data != null) {
            AppLogger logger = new AppLogger();
            logger.w(data.toString());
        }
    }
}
