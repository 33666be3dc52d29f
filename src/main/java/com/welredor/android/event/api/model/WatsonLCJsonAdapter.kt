/*
 * Reads and writes WatsonLC as a JSON object with a label string and a score number, using a
 * string adapter and a double adapter taken from Moshi at construction. fromJson matches keys
 * through options and skips unknown ones, and toJson always emits both keys in that order.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WatsonLCJsonAdapter(moshi: Moshi) : JsonAdapter<WatsonLC>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "score")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "label")
    /**
     * javaObjectType gives the boxed java.lang.Double, so a missing or null score can be held as
     * null rather than as a primitive.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "score")

    override fun toString(): String {
        // 30 is the exact length: 21 for the prefix, 8 for the type name and 1 for the
        // parenthesis.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("WatsonLC").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): WatsonLC {
        reader.beginObject()
        var label: String? = null
        var score: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> score = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WatsonLC(
                label = label,
                score = score
        )
    }

    override fun toJson(writer: JsonWriter, value_: WatsonLC?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("score")
        doubleAdapter.toJson(writer, value_.score)
        writer.endObject()
    }
}
