/*
 * Holds NexPlayerProperty entries keyed by their property id, so a later entry with the same id
 * replaces an earlier one.
 */
package com.renrovo.playback.lanlaza;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ModuleLanlazaConfig {

	private Map<Integer, NexPlayerProperty> nexPlayerProperties;

	public ModuleLanlazaConfig() {
		nexPlayerProperties = new HashMap<>();
	}

	public ModuleLanlazaConfig(NexPlayerProperty... propertys) {
		this();
		for(NexPlayerProperty p : propertys){
			nexPlayerProperties.put(p.property, p);
		}
	}

	public void setNexPlayerProperty(NexPlayerProperty nexPlayerProperty) {
		this.nexPlayerProperties.put(nexPlayerProperty.property, nexPlayerProperty);
	}


	/**
	 * An id that was never set returns the shared Empty instance instead of null.
	 */
	public NexPlayerProperty getNexPlayerProperty(int property_type) {
		NexPlayerProperty nexPlayerProperty = this.nexPlayerProperties.get(property_type);
		return nexPlayerProperty == null ? NexPlayerProperty.Empty : nexPlayerProperty;
	}

	/**
	 * Callers get a read-only view that still reflects later setNexPlayerProperty calls.
	 */
	public Map<Integer, NexPlayerProperty> getNexPlayerProperties() {
		return Collections.unmodifiableMap(nexPlayerProperties);
	}
}
