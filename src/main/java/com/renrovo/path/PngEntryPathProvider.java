/*
 * Exposes a PngEntry's HAR XML and HTML URIs as the entries PngHARUri and PngHTMLUri, which
 * templates match in any case.
 */
package com.renrovo.path;

import com.renrovo.overlays.data.OverlayEntry;

import java.util.HashMap;
import java.util.Map;

public class PngEntryPathProvider implements IPathEntryProvider {

	@Override
	public Map<String, String> entriesFor(Object data) {
		OverlayEntry.PngEntry entry = (OverlayEntry.PngEntry)data;
		Map<String, String> map = new HashMap<>();
		map.put("PngHARUri", entry.HARXMLUri);
		map.put("PngHTMLUri", entry.HTMLUri);		
		return map;
	}
}
