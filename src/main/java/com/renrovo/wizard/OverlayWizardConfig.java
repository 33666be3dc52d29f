/*
 * Wizard overlay config that passes location and animation to the base.
 */
package com.renrovo.wizard;

import com.renrovo.core.OverlayConfigBase;

public class OverlayWizardConfig extends OverlayConfigBase {
	public OverlayWizardConfig(String overlay, String animation) {
		super(overlay,animation);
	}
}
