/*
 * Reads and writes WatsonTR as a JSON object holding text and relevance, each routed through a
 * Moshi adapter fetched once at construction. fromJson leaves a field null when its key is missing
 * and skips keys other than text and relevance; toJson writes both keys every time.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WatsonTRJsonAdapter(moshi: Moshi) : JsonAdapter<WatsonTR>() {
    /**
     * Index 0 maps to text and 1 to relevance in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "relevance")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "relevance")

    override fun toString(): String {
        // Exact capacity: 21 + 8 + 1 = 30 characters.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("WatsonTR").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): WatsonTR {
        reader.beginObject()
        var text: String? = null
        var relevance: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader)
                1 -> relevance = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WatsonTR(
                text = text,
                relevance = relevance
        )
    }

    override fun toJson(writer: JsonWriter, value_: WatsonTR?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("relevance")
        doubleAdapter.toJson(writer, value_.relevance)
        writer.endObject()
    }
}
