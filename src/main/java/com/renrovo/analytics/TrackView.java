/*
 * Base for tracked views. It adds an immutable type, path, title and virtual flag to the inherited
 * argument maps and settings, and has a multi-line toString that the collector writes to its debug
 * log.
 */
package com.renrovo.analytics;

import java.io.Serializable;
import java.util.Map;

public abstract class TrackView extends BaseAnalyticsObject implements Serializable {
	private static final long serialVersionUID = -3984750784353483401L;

	private final String type;
	private final String path;
	private final String title;
	private final boolean virtual;
	
	public TrackView(String type, String path, String title, boolean virtual) {
		this.type = type;
		this.virtual = virtual;
		this.title = title;
		this.path = path;
	}

	public final String getType() {
		return type;
	}

	public final boolean isVirtual() {
		return virtual;
	}
	
	@Override
	public String toString() {
		// The output is "VIEW type[...]" followed directly by the argument and path-composer
		// sections, and it ends with the virtual flag. Each section appears only if its map has
		// entries, with keys in sorted order.
		boolean first = true;
		StringBuilder sb = new StringBuilder();
		sb.append("VIEW type[").append(type).append("]");
		
		// event arguments
		for (Map.Entry<String,String> entry : eventArguments.entrySet()) {
			if (first) {
				sb.append("event arguments: [\n");
				first = false;
			} else 
				sb.append('\n');
			sb.append('\t').append(entry.getKey()).append(" = ").append(entry.getValue());
		}
		if (!first)
			sb.append("]\n");
		first = true;
		
		// path composer
		for (Map.Entry<String,String> entry : pathComposer.entrySet()) {
			if (first) {
				sb.append("path composer: [\n");
				first = false;
			} else
				sb.append('\n');
			sb.append('\t').append(entry.getKey()).append(" = ").append(entry.getValue());
		}
		if (!first)
			sb.append("]\n");
		
		sb.append("virtual: ").append(isVirtual());
		
		return sb.toString();
	}
}
