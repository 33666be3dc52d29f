// Stand-in for the Zalbetia Digital feedback SDK (vendor SDK, not served): result of an SDK request.
package com.zalbetia.digital.mobilesdk;

public interface MDResultCallback {
    void onSuccess();

    void onError(MDExternalError error);
}
