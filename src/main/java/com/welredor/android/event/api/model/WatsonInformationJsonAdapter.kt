/*
 * Converts WatsonInformation to and from a JSON object with Moshi, delegating each field to an
 * adapter fetched once from the Moshi instance at construction. fromJson walks the object's keys,
 * sends each recognised key to the matching adapter by its index in options, and builds the result
 * from whatever was seen. toJson writes all six keys in a fixed order. The entities, keywords and
 * concepts lists share one WatsonTR list adapter, while taxonomy, emotion and sentiment each have
 * their own.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WatsonInformationJsonAdapter(moshi: Moshi) : JsonAdapter<WatsonInformation>() {
    /**
     * Key order matters: selectName returns the position in this list, and fromJson's when
     * branches 0 to 5 rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entities", "keywords",
            "concepts", "taxonomy", "emotion", "sentiment")
    private val watsonTRListAdapter: JsonAdapter<List<WatsonTR>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WatsonTR::class.java),
                    emptySet(), "entities")
    private val watsonLCListAdapter: JsonAdapter<List<WatsonLC>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WatsonLC::class.java),
                    emptySet(), "taxonomy")
    private val watsonEmotionAdapter: JsonAdapter<WatsonEmotion?> =
            moshi.adapter(WatsonEmotion::class.java, emptySet(), "emotion")
    private val watsonSentimentAdapter: JsonAdapter<WatsonSentiment?> =
            moshi.adapter(WatsonSentiment::class.java, emptySet(), "sentiment")

    override fun toString(): String {
        // Capacity 39 is exact: 21 characters for the prefix, 17 for the type name and 1 for the
        // closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("WatsonInformation").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): WatsonInformation {
        reader.beginObject()
        // Every field starts null, so a key absent from the input stays null in the result, and a
        // repeated key keeps its last value.
        var entities: List<WatsonTR>? = null
        var keywords: List<WatsonTR>? = null
        var concepts: List<WatsonTR>? = null
        var taxonomy: List<WatsonLC>? = null
        var emotion: WatsonEmotion? = null
        var sentiment: WatsonSentiment? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> entities = watsonTRListAdapter.fromJson(reader)
                1 -> keywords = watsonTRListAdapter.fromJson(reader)
                2 -> concepts = watsonTRListAdapter.fromJson(reader)
                3 -> taxonomy = watsonLCListAdapter.fromJson(reader)
                4 -> emotion = watsonEmotionAdapter.fromJson(reader)
                5 -> sentiment = watsonSentimentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WatsonInformation(
                entities = entities,
                keywords = keywords,
                concepts = concepts,
                taxonomy = taxonomy,
                emotion = emotion,
                sentiment = sentiment
        )
    }

    override fun toJson(writer: JsonWriter, value_: WatsonInformation?) {
        // Only the outer value is checked here; null fields are passed on to the field adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entities")
        watsonTRListAdapter.toJson(writer, value_.entities)
        writer.name("keywords")
        watsonTRListAdapter.toJson(writer, value_.keywords)
        writer.name("concepts")
        watsonTRListAdapter.toJson(writer, value_.concepts)
        writer.name("taxonomy")
        watsonLCListAdapter.toJson(writer, value_.taxonomy)
        writer.name("emotion")
        watsonEmotionAdapter.toJson(writer, value_.emotion)
        writer.name("sentiment")
        watsonSentimentAdapter.toJson(writer, value_.sentiment)
        writer.endObject()
    }
}
