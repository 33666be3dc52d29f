/*
 * Exposes an OverlayData's Id and TrackID as the entries OverlayID and OverlayTrackID; the
 * composer drops null values.
 */
package com.renrovo.path;

import com.renrovo.overlays.data.OverlayData;

import java.util.HashMap;
import java.util.Map;

public class OverlayDataPathProvider implements IPathEntryProvider {

	@Override
	public Map<String, String> entriesFor(Object data) {
		OverlayData overlayData = (OverlayData) data;
		Map<String, String> map = new HashMap<String, String>();
		map.put("OverlayID", overlayData.Id);
		map.put("OverlayTrackID", overlayData.TrackID);
		return map;
	}
}
