/*
 * Maps WatsonSentiment to a JSON object with one document key, delegating the nested value to a
 * WatsonLC adapter obtained from Moshi. Reading ignores any other keys and yields a null document
 * if the key is absent; writing always emits the document key.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WatsonSentimentJsonAdapter(moshi: Moshi) : JsonAdapter<WatsonSentiment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("document")
    private val watsonLCAdapter: JsonAdapter<WatsonLC?> = moshi.adapter(WatsonLC::class.java,
            emptySet(), "document")

    override fun toString(): String {
        // Capacity 37 matches the text: 21 + 15 + 1 characters.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("WatsonSentiment").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): WatsonSentiment {
        reader.beginObject()
        // A repeated document key overwrites earlier ones.
        var document: WatsonLC? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> document = watsonLCAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WatsonSentiment(
                document = document
        )
    }

    override fun toJson(writer: JsonWriter, value_: WatsonSentiment?) {
        // Throws for a null outer value; callers wanting null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("document")
        watsonLCAdapter.toJson(writer, value_.document)
        writer.endObject()
    }
}
