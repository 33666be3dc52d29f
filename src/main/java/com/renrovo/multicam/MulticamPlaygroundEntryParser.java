/*
 * Turns a JSON string into a MulticamPlaygroundCamerasEntry with Gson, returning the shared
 * Invalid sentinel instead of throwing when the text is malformed or binding fails.
 */
package com.renrovo.multicam;

import com.renrovo.commons.common.IParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class MulticamPlaygroundEntryParser implements IParser<MulticamPlaygroundCamerasEntry> {

	@Override
	public MulticamPlaygroundCamerasEntry parse(String raw) {

        Gson gson = new Gson();
		MulticamPlaygroundCamerasEntry parsed;
		
		try {
			parsed = gson.fromJson(raw, MulticamPlaygroundCamerasEntry.class);
		} catch (JsonSyntaxException e) {
			parsed = MulticamPlaygroundCamerasEntry.Invalid;
		} catch (RuntimeException e) {
			parsed = MulticamPlaygroundCamerasEntry.Invalid;
		}
		return parsed;
	}

}
