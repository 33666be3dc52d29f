/*
 * Reads the keys CS1 to CS10 from a Bundle into the same Settings.CS entries that
 * CustomSettingsPathProvider produces. The map is a field that lasts across calls, and that map
 * itself is returned.
 */
package com.renrovo.path;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class LauncherSettingsPathProvider implements IPathEntryProvider {

	/**
	 * Shared by every call, so entries are only ever added or overwritten and never removed.
	 */
	private Map<String, String> entries = new HashMap<>();
	
	@Override
	public Map<String, String> entriesFor(Object data) {		
		Bundle dataBundle = (Bundle)data;
		
		setValueForKey("Settings.CS1", dataBundle.getString("CS1"));
		setValueForKey("Settings.CS2", dataBundle.getString("CS2"));
		setValueForKey("Settings.CS3", dataBundle.getString("CS3"));
		setValueForKey("Settings.CS4", dataBundle.getString("CS4"));
		setValueForKey("Settings.CS5", dataBundle.getString("CS5"));
		setValueForKey("Settings.CS6", dataBundle.getString("CS6"));
		setValueForKey("Settings.CS7", dataBundle.getString("CS7"));
		setValueForKey("Settings.CS8", dataBundle.getString("CS8"));
		setValueForKey("Settings.CS9", dataBundle.getString("CS9"));
		setValueForKey("Settings.CS10", dataBundle.getString("CS10"));

		return entries;
	}
	
	private void setValueForKey(String key, String value) {
		// A key that is absent or null in this bundle keeps its value from an earlier call.
		if (value != null)
			entries.put(key, value);
	}
}
