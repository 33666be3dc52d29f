/*
 * Holds one key and value that compose or setEntriesForData take directly, without a provider
 * lookup; of(key, val) sets encode to true.
 */
package com.renrovo.path;

public class PathEntry {
	
	public final String key;
	
	public final String val;
	
	public final boolean encode;		
	
	public static PathEntry of(String key, String val) {
		return new PathEntry(key, val, true);
	}
	
	public static PathEntry of(String key, String val, boolean encode) {
		return new PathEntry(key, val, encode);
	}
	
	private PathEntry(String key, String val, boolean encode) {
		this.key = key;
		this.val = val;
		this.encode = encode;
	}
}
