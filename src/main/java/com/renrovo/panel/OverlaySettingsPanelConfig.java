/*
 * Passes the template key and name straight to OverlayConfigBase and adds nothing.
 */
package com.renrovo.panel;

import com.renrovo.core.OverlayConfigBase;

public class OverlaySettingsPanelConfig extends OverlayConfigBase {
	public OverlaySettingsPanelConfig(String templateKey, String name) {
		super(templateKey, name);
	}
}
