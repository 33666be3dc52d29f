/*
 * Exposes the playback position as Run.CurrentRelTime and Run.CurrentAbsTime. The relative time is
 * a long turned into text, and the absolute time is passed on as it is.
 */
package com.renrovo.path;

import com.renrovo.playback.VideoInformation;

import java.util.HashMap;
import java.util.Map;

public class VideoInformationPathProvider implements IPathEntryProvider {

	@Override
	public Map<String, String> entriesFor(Object data) {
		VideoInformation vi = (VideoInformation)data;
		Map<String, String> ret = new HashMap<>();
		
		// Always non-null; for example, 1500 becomes "1500".
		setValueForKey(ret, "Run.CurrentRelTime", Long.toString(vi.currentRelTime));
		setValueForKey(ret, "Run.CurrentAbsTime", vi.currentAbsTime);
		
		return ret;
	}
	
	private void setValueForKey(Map<String, String> pathEntries, String key, String value) {
		pathEntries.put(key, value);
	}

}
