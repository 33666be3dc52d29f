/*
 * Holds one play-by-play alert and builds it from a JSON object. parse reads Text, SeekTime and
 * VideoId through getStringMandatory and fills the other fields with defaults when they are
 * absent.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.extensions.getStringMandatory
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import com.renrovo.divaandroidlib.utils.TimeSpan2
import org.json.JSONObject

data class PlayByPlayBodyAlert(
        val type: String,
        val text: String,
        val detail: String,
        val gameTime: String,
        val seekTime: Long,
        val videoId: String,
        val eventId: String,
        val validity: Long
) : PlayByPlayBody() {
    companion object {
        val BACK_TYPE = "AlertBack"

        fun isAlertBack(body: PlayByPlayBodyAlert) = body.type == BACK_TYPE

        fun parse(json: JSONObject): PlayByPlayBodyAlert {
            // A missing or empty Type, or AlertBack in any letter case, becomes "generic".
            val type = json.optString("Type").let { if (it.isEmpty()) null else it }?.let { if (it.equals(BACK_TYPE, true)) null else it } ?: "generic"
            if (type.equals(BACK_TYPE, true)) throw Exception("Can't use reserved $BACK_TYPE type")

            // mandatory
            val text = json.getStringMandatory("Text")

            // optionals
            val detail = json.optString("Detail")
            // optString returns an empty string for absent keys, so detail and gameTime are never
            // null.
            val gameTime = json.optString("GameTime")

            // mandatory
            val seekTime = TimeAbsolute.parseUTCString(json.getStringMandatory("SeekTime"), null)!!.time
            val videoId = json.getStringMandatory("VideoId")

            // optional
            val eventId = json.optString("EventId")
            // A missing, unparseable or negative Validity falls back to 120000 milliseconds.
            val validity = TimeSpan2.parseMillis(json.optString("Validity"), false, 1)?.takeIf { it >= 0 } ?: 120000L

            return PlayByPlayBodyAlert(type, text, detail, gameTime, seekTime, videoId, eventId, validity)
        }
    }
}
