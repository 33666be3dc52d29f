// Stand-in for the Zalbetia Digital feedback SDK (vendor SDK, not served): form events; override the ones of interest.
package com.zalbetia.digital.mobilesdk;

public abstract class MDFormListener {
    public void onFormClosed(MDFormListenerData data) {
    }

    public void onFormDismissed(MDFormListenerData data) {
    }

    public void onFormDisplayed(MDFormListenerData data) {
    }

    public void onFormLinkSelected(MDFormListenerData data) {
    }

    public void onFormSubmitted(MDFormListenerData data) {
    }
}
