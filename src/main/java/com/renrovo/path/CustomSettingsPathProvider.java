/*
 * Exposes the ten CS fields of a CustomSettings object as path entries named Settings.CS1 to
 * Settings.CS10. A template uses them as, for example, {Settings.CS3}.
 */
package com.renrovo.path;

import com.renrovo.settings.CustomSettings;

import java.util.HashMap;
import java.util.Map;

public class CustomSettingsPathProvider implements IPathEntryProvider {

	@Override
	public Map<String, String> entriesFor(Object data) {
		Map<String, String> ret = new HashMap<>();
		
		// Any other type fails here with a ClassCastException.
		CustomSettings cs = (CustomSettings) data;
		
		setValueForKey(ret, "Settings.CS1", cs.CS1);
		setValueForKey(ret, "Settings.CS2", cs.CS2);
		setValueForKey(ret, "Settings.CS3", cs.CS3);
		setValueForKey(ret, "Settings.CS4", cs.CS4);
		setValueForKey(ret, "Settings.CS5", cs.CS5);
		setValueForKey(ret, "Settings.CS6", cs.CS6);
		setValueForKey(ret, "Settings.CS7", cs.CS7);
		setValueForKey(ret, "Settings.CS8", cs.CS8);
		setValueForKey(ret, "Settings.CS9", cs.CS9);
		setValueForKey(ret, "Settings.CS10", cs.CS10);
		
		return ret;
	}

	private void setValueForKey(Map<String, String> pathEntries, String key, String value) {
		// Null values are stored here, and the composer drops them before use.
		pathEntries.put(key, value);
	}
}
