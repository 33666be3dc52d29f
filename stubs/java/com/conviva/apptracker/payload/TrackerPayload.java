// Stand-in for the Conviva app-analytics tracker SDK (not served): its key/value event payload,
// the Payload of the tree kept in a map.
package com.conviva.apptracker.payload;

import android.util.Base64;

import com.conviva.apptracker.internal.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TrackerPayload implements Payload {
    private final HashMap<String, Object> payload = new HashMap<>();

    @Override
    public Map<String, Object> getMap() {
        return payload;
    }

    @Override
    public void add(String key, String value) {
        if (value != null && !value.isEmpty()) {
            payload.put(key, value);
        }
    }

    @Override
    public void add(String key, Object value) {
        if (value != null) {
            payload.put(key, value);
        }
    }

    @Override
    public void addMap(Map<String, Object> map) {
        if (map != null) {
            payload.putAll(map);
        }
    }

    /** The map as JSON under prefixEncoded (Base64) when encode is true, else under prefixNotEncoded. */
    @Override
    public void addMap(Map<String, Object> map, Boolean encode, String prefixEncoded, String prefixNotEncoded) {
        if (map == null) {
            return;
        }
        String json = new JSONObject(map).toString();
        if (Boolean.TRUE.equals(encode)) {
            add(prefixEncoded, Base64.encodeToString(json.getBytes(), Base64.NO_WRAP));
        } else {
            add(prefixNotEncoded, json);
        }
    }

    @Override
    public long getByteSize() {
        return Util.getUTF8Length(toString());
    }

    @Override
    public String toString() {
        return new JSONObject(payload).toString();
    }
}
