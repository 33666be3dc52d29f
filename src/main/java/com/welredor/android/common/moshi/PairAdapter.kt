/*
 * Encodes a Kotlin Pair as a two-element JSON array, first then second, each through its own
 * adapter. Reading accepts exactly two non-null elements.
 */
package com.welredor.android.common.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class PairAdapter<L, R>(
    private val firstAdapter: JsonAdapter<L>,
    private val secondAdapter: JsonAdapter<R>
) : JsonAdapter<Pair<L, R>>() {

    override fun fromJson(reader: JsonReader): Pair<L, R> {
        reader.beginArray()
        val first = requireNotNull(firstAdapter.fromJson(reader)) { "first is null" }
        val second = requireNotNull(secondAdapter.fromJson(reader)) { "second is null" }
        // A three-element array such as [1, 2, 3] is rejected here and does not lose its extra
        // item silently; a one-element array fails earlier, when the second element is read.
        require(!reader.hasNext()) { "Json Pair contains more than 2 elements"}
        reader.endArray()
        return first to second
    }

    override fun toJson(writer: JsonWriter, value: Pair<L, R>?) {
        value?.let {
            writer.beginArray()
            firstAdapter.toJson(writer, it.first)
            secondAdapter.toJson(writer, it.second)
            writer.endArray()
        } ?: writer.nullValue()
    }
}
