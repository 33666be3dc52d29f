// Stand-in for the Zalbetia Digital feedback SDK (vendor SDK, not served): what a form event is about.
package com.zalbetia.digital.mobilesdk;

public class MDFormListenerData {
    private final String formId;

    public MDFormListenerData(String formId) {
        this.formId = formId;
    }

    public String getFormId() {
        return formId;
    }
}
