/*
 * Builds a PushConfig from JSON and fills in defaults for absent keys: cache false, root empty and
 * scopeSplitPattern 2-2.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import org.json.JSONObject

object PushConfigParser {

    fun parse(json: JSONObject): PushConfig {
        val cache = json.optBoolean("cache", false)

        val root = json.optString("root", "")
        val scopeSplitPattern = json.optString("scopeSplitPattern", "2-2")
        // scopes is always empty; the JSON is not read for it.
        val scopes = emptyMap<String, String>()

        val timeouts = mutableMapOf<String, Int>()
        json.optJSONObject("timeouts")?.let {
            for (k in it.keys()) {
                // optInt stores 0 for a timeout value that is not a number.
                timeouts.put(k, it.optInt(k))
            }
        }

        val paths = mutableMapOf<String, String>()
        json.optJSONObject("paths")?.let {
            for (k in it.keys()) {
                val v = it.optString(k)
                if (v != null) {
                    paths.put(k, v)
                }
            }
        }

        return PushConfig(cache, root, scopeSplitPattern, scopes, timeouts, paths)
    }
}
