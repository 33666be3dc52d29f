/*
 * Callback contract a host implements to receive the library's Firebase and analytics events,
 * custom action responses, entitlement errors with the affected video's data, and an exit notice.
 */
package com.renrovo.divaandroidlib.API;

import com.renrovo.divaandroidlib.models.AnalyticsPayload;
import com.renrovo.divaandroidlib.models.CustomActionPayload;
import com.renrovo.divaandroidlib.models.VideoDataModel;
import com.renrovo.divaandroidlib.services.providers.FirebaseEvent;

public interface DivaListener {
    void onFirebaseEvent(FirebaseEvent firebaseEvent);
    void onAnalyticEvent(AnalyticsPayload analyticsPayload);
    void onCustomActionResponse(CustomActionPayload payload);
    void onEntitlementError(int errorCode, String message, VideoDataModel currentVideoInfo);
    void onExit();
}
