/*
 * Exposes the culture from PushEngineSettings as the single entry d.Culture, which a template can
 * write as {d.culture} or in any other case.
 */
package com.renrovo.path;

import com.renrovo.settings.PushEngineSettings;

import java.util.HashMap;
import java.util.Map;

public class PushEngineSettingsPathProvider implements IPathEntryProvider {

	@Override
	public Map<String, String> entriesFor(Object data) {
		PushEngineSettings pes = (PushEngineSettings) data;
		Map<String, String> ret = new HashMap<>();
		ret.put("d.Culture", pes.culture);
		
		return ret;
	}
}
