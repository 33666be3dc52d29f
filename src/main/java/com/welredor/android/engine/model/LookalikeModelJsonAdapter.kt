/*
 * Converts a LookalikeModel to and from a JSON object with the keys id, data_preference and
 * weights, using Moshi. fromJson holds each field in a nullable local while keys arrive in any
 * order, and builds the model only after the object closes. So a missing key fails only once the
 * whole object has been read, while an explicit JSON null fails at once. Unknown keys are skipped.
 * toJson writes the three keys in a fixed order and hands each value to child adapters created
 * once in the constructor.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LookalikeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LookalikeModel>() {
    /**
     * selectName returns the index of a matched name in this list, so the when branches 0, 1 and 2
     * depend on this order and must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "data_preference", "weights")

    /**
     * One String adapter serves both id and data_preference, since both are plain non-null
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    /**
     * javaObjectType gives the boxed Double class, because a primitive double cannot be a type
     * argument of Map.
     */
    private val mapOfStringDoubleAdapter: JsonAdapter<Map<String, Double>> =
        moshi.adapter<Map<String, Double>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Double::class.javaObjectType
            ),
            emptySet(),
            "weights"
        )

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LookalikeModel").append(')')
    }

    override fun fromJson(reader: JsonReader): LookalikeModel {
        reader.beginObject()
        var id: String? = null
        var dataPreference: String? = null
        var weights: Map<String, Double>? = null
        // A repeated key simply overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once, naming both the Kotlin property and the
                    // JSON key.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }

                1 -> {
                    dataPreference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dataPreference",
                        "data_preference",
                        reader
                    )
                }

                2 -> {
                    weights = mapOfStringDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "weights",
                        "weights",
                        reader
                    )
                }

                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key, so extra keys never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws missingProperty, for example {"id":"a","weights":{}} fails on
        // dataPreference.
        return LookalikeModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            dataPreference = dataPreference ?: throw Util.missingProperty(
                "dataPreference",
                "data_preference",
                reader
            ),
            weights = weights ?: throw Util.missingProperty("weights", "weights", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LookalikeModel?) {
        // A null model is refused, and nullable writes need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are always written in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("data_preference")
        stringAdapter.toJson(writer, value.dataPreference)
        writer.name("weights")
        mapOfStringDoubleAdapter.toJson(writer, value.weights)
        writer.endObject()
    }
}
