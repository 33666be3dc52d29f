/*
 * Holds one tracked event read from JSON and serves it to the query engine. getProperty answers
 * the top-level keys, giving the parsed Long for "time" rather than timeString. Any longer path
 * that starts with "properties" goes to getProperty_, which walks the nested maps.
 */
package com.welredor.android.engine.model

import androidx.annotation.RestrictTo
import com.welredor.android.common.moshi.DateAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@JsonClass(generateAdapter = true)
data class Event(
    override val name: String,
    val properties: Map<String, Any>,
    @Json(name = "time") val timeString: String,
    @Json(name = "session_id") override val sessionId: String?,
    @Json(name = "view_id") override val viewId: String?,
) : com.welredor.queryengine.Event<Any> {

    // Parsed from timeString; 0 when the date string cannot be parsed
    override val time: Long = DateAdapter.fromDateString(timeString)?.time ?: 0

    override fun getProperty(path: List<String>): Any? {
        return when {
            path.size == 1 -> when (path.first()) {
                "properties" -> properties
                "name" -> name
                "time" -> time
                "view_id" -> viewId
                "session_id" -> sessionId
                else -> null
            }
            path.size > 1 && path.first() == "properties" -> getProperty_(path.drop(1))
            else -> null
        }
    }

    override fun getProperty_(path: List<String>): Any? {
        var value: Any? = properties

        // Each key must lead into a map, and a missing key or a non-map step returns null. For
        // example, ["a","b"] on {a: 5} returns null.
        path.forEach { key ->
            value = (value as? Map<*, *>)?.get(key) ?: return null
        }

        return value
    }
}
