/*
 * Base for tracked events. It adds an immutable type and interactive flag to the argument maps and
 * settings inherited from BaseAnalyticsObject, and has a multi-line toString that the collector
 * writes to its debug log.
 */
package com.renrovo.analytics;

import java.io.Serializable;
import java.util.Map;

public abstract class AnalyticsEvent extends BaseAnalyticsObject implements Serializable {
	private static final long serialVersionUID = -4695980755861964791L;

	private final String type;
	private final boolean interactive;

	/**
	 * An event built with only a type counts as interactive.
	 */
	public AnalyticsEvent(String type) {
		this.type = type;
		interactive = true;
	}

	public AnalyticsEvent(String type, boolean interactive) {
		this.type = type;
		this.interactive = interactive;
	}

	public final String getType() {
		return type;
	}

	public final boolean isInteractive() {
		return interactive;
	}
	
	@Override
	public String toString() {
		// Each section is printed only if its map has entries, and keys come out sorted because
		// both maps are TreeMaps. For example, {a=1,b=2} yields the lines "event arguments: [",
		// "\ta = 1" and "\tb = 2]".
		boolean first = true;
		StringBuilder sb = new StringBuilder();
		sb.append("EVT type[").append(type).append("]\n");
		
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
		
		sb.append("interactive: ").append(isInteractive());
		
		return sb.toString();
	}
}
