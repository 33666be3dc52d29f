/*
 * Builds a DataOverlay from a JSON object's Id, TimeCode and TrackID fields. It returns null
 * instead of throwing when a field is missing or the timecode fails to parse.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.utils.TimeAbsolute

import java.util.Date

import org.json.JSONObject

class DataOverlayParser {
    companion object {
        @JvmStatic
        fun parse(json: JSONObject): DataOverlay? {
            try {
                val id = json.getString("Id")
                val timeCodeString = json.getString("TimeCode")
                // A null from parseUTCString drops the overlay before TrackID is read.
                val timeCode: Date? = TimeAbsolute.parseUTCString(timeCodeString, null)
                if (timeCode == null) {
                    return null
                }
                val trackId = json.getString("TrackID")
                return DataOverlay(id = id, timeCode = timeCode, trackId = trackId)
            }
            catch (e : Exception)
            {
                e.printStackTrace()
                return null
            }
        }
    }
}
