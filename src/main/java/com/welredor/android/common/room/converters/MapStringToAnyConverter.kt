/*
 * Room converters that store a string-keyed map of arbitrary values as JSON text, with one Moshi
 * adapter shared by both directions.
 */
package com.welredor.android.common.room.converters

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.JvmStatic

internal object MapStringToAnyConverter {
    private val moshi = Moshi.Builder().build()
    /**
     * The adapter is built once from the parameterized Map<String, Any> type, and both converters
     * reuse it.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter<Map<String, Any>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        )
    )

    @TypeConverter
    @JvmStatic
    fun fromFlattenedMap(flattenedMap: String): Map<String, Any> {
        val deserialized = mapAdapter.fromJson(flattenedMap)
        // A JSON null literal parses to null, so it is rejected here with an
        // IllegalArgumentException that names the input.
        require(deserialized != null) { "Unable to deserialize properties: $flattenedMap" }
        return deserialized
    }

    @TypeConverter
    @JvmStatic
    fun toFlattenedMap(map: Map<String, Any>): String {
        return mapAdapter.toJson(map)
    }
}
