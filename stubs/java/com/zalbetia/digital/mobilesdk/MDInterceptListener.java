// Stand-in for the Zalbetia Digital feedback SDK (vendor SDK, not served): intercept (survey invitation) events; override the ones of interest.
package com.zalbetia.digital.mobilesdk;

public abstract class MDInterceptListener {
    public void onInterceptAccepted(MDInterceptListenerData data) {
    }

    public void onInterceptDeclined(MDInterceptListenerData data) {
    }

    public void onInterceptDeferred(MDInterceptListenerData data) {
    }

    public void onInterceptDisplayed(MDInterceptListenerData data) {
    }
}
