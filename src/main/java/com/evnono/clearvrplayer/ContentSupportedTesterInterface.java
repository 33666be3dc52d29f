/*
 * Callback that receives a ClearVRMessage response together with a ContentSupportedTesterReport
 * and any extra arguments passed along.
 */
package com.evnono.clearvrplayer;

import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrparameters.ContentSupportedTesterReport;

public interface ContentSupportedTesterInterface {
    void cbResponse(ClearVRMessage _response, ContentSupportedTesterReport _report, Object... _arguments);

}
