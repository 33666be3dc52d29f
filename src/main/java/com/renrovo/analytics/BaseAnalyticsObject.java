/*
 * Shared state for tracked events and views. It holds two sorted string maps, one for event
 * arguments and one for path-composer entries, plus four setting strings that start empty rather
 * than null.
 */
package com.renrovo.analytics;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class BaseAnalyticsObject implements Serializable {

	private static final long serialVersionUID = 511397320355331065L;

	protected final Map<String,String> eventArguments;
	protected final Map<String,String> pathComposer;
	protected String setting4;
	protected String setting3;
	protected String setting2;
	protected String setting1;
	
	public BaseAnalyticsObject() {
		// TreeMaps keep the keys sorted for printing and reject null keys.
		eventArguments = new TreeMap<String,String>();
		pathComposer = new TreeMap<String,String>();		
		setting4 = "";
		setting3 = "";
		setting2 = "";
		setting1 = "";
	}

	public final String getEventArgumentsEntry(String key) {
		return eventArguments.get(key);
	}
	
	public final String getPathComposerEntry(String key) {
		return pathComposer.get(key);
	}
	
	public final void setPathComposerEntries(Map<String, String> entries) {
		// This replaces the map's contents instead of merging, so entries from earlier calls do
		// not survive.
		pathComposer.clear();
		pathComposer.putAll(entries);
	}
	
	/**
	 * This returns the live map, not a copy, so callers such as the collector's putAll change this
	 * object directly.
	 */
	public final Map<String,String> getEventArgumentsMap() {
		return eventArguments;
	}
	
	public final Map<String,String> getPathComposerMap() {
		return pathComposer;
	}
	
	public final void setEventArgumentEntry(String key, String value) {
		eventArguments.put(key, value);
	}

	public final void setSetting1(String setting1) {
		this.setting1 = setting1;
	}

	public final String getSetting1() {
		return setting1;
	}

	public final void setSetting2(String setting2) {
		this.setting2 = setting2;
	}

	public final String getSetting2() {
		return setting2;
	}

	public final void setSetting3(String setting3) {
		this.setting3 = setting3;
	}

	public final String getSetting3() {
		return setting3;
	}

	public final void setSetting4(String setting4) {
		this.setting4 = setting4;
	}

	public final String getSetting4() {
		return setting4;
	}

}
