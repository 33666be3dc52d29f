/*
 * Turns a pushed JSON message into a ShopData record for a shop item. parse first checks the
 * envelope through parseHead, then reads display and action fields from its Body object. A failed
 * envelope check, or a companion action without extId, yields null, while a missing
 * displayDuration throws.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.events.Tuple5
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import com.renrovo.divaandroidlib.utils.TimeSpan2
import java.util.Date
import org.json.JSONObject

/**
 * When built by parse, extId is non-null whenever actionType is companion.
 */
data class ShopData(
    val id: String,
    val timeCode: Date,
    val type: String,
    val refBody: String,
    val expireDate: Date?,
    val displayDuration: Long,
    val extId: String?,
    val title: String,
    val description: String,
    val imageUrl: String,
    val actionIcon: String,
    val actionText: String,
    val actionType: ActionType,
    val actionUrl: String,
    val template: String,
    val position: String
) {
    companion object {
        /**
         * Returns null unless Id is non-empty, TimeCode parses as UTC, Type equals "shop" in
         * any letter case and Body is an object.
         */
        private fun parseHead(json: JSONObject) : Tuple5<String, Date, String, String, JSONObject>? {
            val id = json.optString("Id").takeIf { it.isNotEmpty() } ?: return null
            val timeCode = TimeAbsolute.parseUTCString(json.optString("TimeCode"), null) ?: return null
            val type = json.optString("Type")
                .takeIf { it.equals("shop",true) } ?: return null
            // RefBody is not checked, so its absence does not reject the message.
            val refBody: String = json.optString("RefBody")
            val body: JSONObject = json.optJSONObject("Body") ?: return null
            return Tuple5(id, timeCode, type, refBody, body)
        }
        fun parse(json: JSONObject) : ShopData? {
            // Unpacks the checked head; the run branch returns null when parseHead rejected the
            // message.
            parseHead(json)?.let { (id, timeCode, type, refBody, body) ->
                val actionType = ActionType.parse(body.optString("actionType"))
                // An absent or empty extId becomes null, which the companion check below depends
                // on.
                val extId = body.optString("extId").takeIf { it.isNotEmpty() }
                // a companion action cannot work without an external id
                if (actionType == ActionType.companion && extId == null) return null
                // expireDate is optional: a value parseUTCString cannot read leaves it null
                // instead of rejecting.
                val expireDate = TimeAbsolute.parseUTCString(body.optString("expireDate"), null)
                // getString throws JSONException when displayDuration is absent; if parseMillis
                // returns null the duration becomes Long.MAX_VALUE.
                val displayDuration = TimeSpan2.parseMillis(body.getString("displayDuration"), false, 1) ?: Long.MAX_VALUE
                // These text fields fall back to an empty string when absent, so none is required.
                val title = body.optString("title")
                val description = body.optString("description")
                val imageUrl = body.optString("imageUrl")
                val actionIcon = body.optString("actionIcon")
                val actionText = body.optString("actionText")
                val actionUrl = body.optString("actionUrl")
                val template = body.optString("template")
                val position = body.optString("position")
                return ShopData(id, timeCode, type, refBody, expireDate, displayDuration, extId, title, description, imageUrl, actionIcon, actionText, actionType, actionUrl, template, position)
            } ?: run {
                return null
            }
        }
    }
}
