/*
 * Builds a PushTransportItem from JSON; t, s and k are read as optional strings, but a missing or
 * non-object i throws JSONException.
 */
package com.renrovo.divaandroidlib.services.PushEngine;

import com.renrovo.divaandroidlib.utils.TimeAbsolute;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTransportItemParser {

	public static PushTransportItem parse(JSONObject jsonObject) throws JSONException {
		return new PushTransportItem(
				TimeAbsolute.parseUTCString(jsonObject.optString("t"), null),
				jsonObject.optString("s"),
				jsonObject.optString("k"),
				jsonObject.getJSONObject("i")
		);
	}

}
