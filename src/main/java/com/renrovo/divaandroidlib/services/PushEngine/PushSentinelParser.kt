/*
 * Builds a PushSentinel from keys p, s and g; a missing or unconvertible value throws
 * JSONException.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import org.json.JSONObject

object PushSentinelParser {
    fun parse(json:JSONObject): PushSentinel
    {
        val s=json.getInt("p")
        val sn=json.getInt("s")
        val gk=json.getString("g")
        return PushSentinel(s, sn, gk)
    }
}
