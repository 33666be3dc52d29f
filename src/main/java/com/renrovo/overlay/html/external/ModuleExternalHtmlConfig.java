/*
 * Immutable module-wide settings: the overlay layout resource and the prefix for action item ids.
 */
package com.renrovo.overlay.html.external;

public class ModuleExternalHtmlConfig {
	public final int layoutResId;
	public final String actionItemsPrefix;
	
	public ModuleExternalHtmlConfig(int layoutResId, String actionItemsPrefix){
		this.layoutResId = layoutResId;
		this.actionItemsPrefix = actionItemsPrefix;
	}
	
}
