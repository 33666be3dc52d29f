/*
 * Returns a TreeMap passed as data as its own entries; the composer copies it, so it stays
 * unchanged.
 */
package com.renrovo.path;

import java.util.Map;
import java.util.TreeMap;

public class HashMapPathProvider implements IPathEntryProvider {

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, String> entriesFor(Object data) {
		return (TreeMap<String, String>) data;
	}
}
