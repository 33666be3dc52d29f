/*
 * Reports a core call's result: a response string on success, or a ClearVRMessage on failure.
 */
package com.evnono.clearvrplayer;

import com.evnono.clearvrcorewrapper.ClearVRMessage;

public interface CallCoreResultInterface {
    public void onSuccess(String response);
    public void onFailure(ClearVRMessage clearVRMessage);
}
