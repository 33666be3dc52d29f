/*
 * Turns ZalbetiaDigital intercept events into app analytics broadcasts after the superclass
 * handling. When an intercept is declined or deferred, it also resets the tracked custom
 * parameters through CastSetup.resetParams.
 */
package app.zalbetia;

import com.zalbetia.digital.mobilesdk.MDInterceptListener;
import com.zalbetia.digital.mobilesdk.MDInterceptListenerData;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsHub;

public class InterceptListener  extends MDInterceptListener {

    @Override
    public void onInterceptAccepted(MDInterceptListenerData data) {
        super.onInterceptAccepted(data);
        AnalyticsHub.broadcastEvent(AnalyticsEvent.ZALBETIA_INTERCEPT_ACCEPT);
    }

    @Override
    public void onInterceptDeclined(MDInterceptListenerData data) {
        super.onInterceptDeclined(data);
        AnalyticsHub.broadcastEvent(AnalyticsEvent.ZALBETIA_INTERCEPT_DECLINE);
        // Does nothing until Zalbetia init has succeeded and set the instance.
        CastSetup.resetParams();
    }

    @Override
    public void onInterceptDeferred(MDInterceptListenerData data) {
        super.onInterceptDeferred(data);
        AnalyticsHub.broadcastEvent(AnalyticsEvent.ZALBETIA_INTERCEPT_DEFER);
        // Same reset as on decline, so a deferred intercept also clears the cast, player and
        // feature values gathered so far.
        CastSetup.resetParams();
    }

    @Override
    public void onInterceptDisplayed(MDInterceptListenerData data) {
        super.onInterceptDisplayed(data);
        AnalyticsHub.broadcastEvent(AnalyticsEvent.ZALBETIA_INTERCEPT_SHOWN);
    }

}
