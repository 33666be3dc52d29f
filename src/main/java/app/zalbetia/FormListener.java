/*
 * Turns ZalbetiaDigital form lifecycle events into app analytics broadcasts, one event per
 * callback. Where the superclass method is called, the data argument is only handed to it.
 */
package app.zalbetia;

import com.zalbetia.digital.mobilesdk.MDFormListener;
import com.zalbetia.digital.mobilesdk.MDFormListenerData;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsHub;

public class FormListener extends MDFormListener {

    @Override
    public void onFormClosed(MDFormListenerData data) {
        // Only broadcasts; the form data is not read.
        AnalyticsHub.broadcastEvent(AnalyticsEvent.ZALBETIA_FORM_CLOSED);
    }

    @Override
    public void onFormDismissed(MDFormListenerData data) {
        super.onFormDismissed(data);
        // Broadcasts the same event as onFormSubmitted, so the broadcast alone does not tell a
        // dismissal from a submission.
        AnalyticsHub.broadcastEvent(AnalyticsEvent.ZALBETIA_FORM_SUBMITTED);
    }

    @Override
    public void onFormDisplayed(MDFormListenerData data) {
        super.onFormDisplayed(data);
        AnalyticsHub.broadcastEvent(AnalyticsEvent.ZALBETIA_FORM_SHOWN);
    }

    @Override
    public void onFormLinkSelected(MDFormListenerData data) {
        super.onFormLinkSelected(data);
        AnalyticsHub.broadcastEvent(AnalyticsEvent.ZALBETIA_FORM_LINK_CLICK);
    }

    @Override
    public void onFormSubmitted(MDFormListenerData data) {
        super.onFormSubmitted(data);
        AnalyticsHub.broadcastEvent(AnalyticsEvent.ZALBETIA_FORM_SUBMITTED);
    }
}
