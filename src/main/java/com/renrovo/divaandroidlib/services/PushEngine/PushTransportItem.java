/*
 * Holds one transport message as built by the constructor: t the timestamp, s the source, k the
 * kind and i the JSON payload.
 */
package com.renrovo.divaandroidlib.services.PushEngine;

import java.util.Date;

import org.json.JSONObject;

public class PushTransportItem {
	public final Date t;
	public final String s;
	public final String k;
	public final JSONObject i;

	public PushTransportItem(Date timestamp,
                             String source,
                             String kind,
                             JSONObject payload) {
		this.t = timestamp;
		this.s = source;
		this.k = kind;
		this.i = payload;
	}
}
