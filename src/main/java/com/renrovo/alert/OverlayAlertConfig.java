/*
 * Passes the activator and overlay path unchanged to OverlayConfigBase and adds nothing else.
 */
package com.renrovo.alert;

import com.renrovo.core.OverlayConfigBase;

public class OverlayAlertConfig extends OverlayConfigBase {

    public OverlayAlertConfig(String activator,
            String overlayPath) {

        super(activator, overlayPath);
    }
}
