// Stand-in for the Zalbetia Digital feedback SDK (vendor SDK, not served): what an intercept event is about.
package com.zalbetia.digital.mobilesdk;

public class MDInterceptListenerData {
    private final String interceptId;

    public MDInterceptListenerData(String interceptId) {
        this.interceptId = interceptId;
    }

    public String getInterceptId() {
        return interceptId;
    }
}
