/*
 * Callbacks for a DRMSession owner; DRMSession sends fatal DRM failures to cbEmergencyExit with an
 * empty origin.
 */
package com.evnono.clearvrdecoder.util;

import com.evnono.clearvrcorewrapper.ClearVRMessage;

public interface DRMSessionInterface {
    void cbEmergencyExit(String origin, ClearVRMessage message);

    void cbSignalSDKEvent(String origin, ClearVRMessage message);
}
