/*
 * Converts ClmSegmentationResponse to and from JSON with Moshi. Reading walks the object once,
 * matches each key against a fixed option table, decodes the known keys with one shared
 * list-of-strings adapter, and builds the response only after all three fields have been seen.
 * Writing emits the three keys in a fixed order through the same adapter. Both directions reject
 * nulls instead of substituting defaults.
 */
package com.welredor.android.classificationmodels.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class ClmSegmentationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClmSegmentationResponse>() {
    /**
     * The indices 0, 1 and 2 that selectName returns follow this order, so the when branches in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cohorts", "gam", "xandrSsp")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "cohorts")

    override fun toString(): String = "GeneratedJsonAdapter(ClmSegmentationResponse)"

    override fun fromJson(reader: JsonReader): ClmSegmentationResponse {
        var cohorts: List<String>? = null
        var gam: List<String>? = null
        var xandrSsp: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value = listOfStringAdapter.fromJson(reader)
                    // A key that is present with a JSON null value fails here immediately instead
                    // of leaving the field unset.
                    cohorts = value ?: throw Util.unexpectedNull("cohorts", "cohorts",
                        reader)
                }

                1 -> {
                    val value = listOfStringAdapter.fromJson(reader)
                    gam = value ?: throw Util.unexpectedNull("gam", "gam",
                        reader)
                }

                2 -> {
                    val value = listOfStringAdapter.fromJson(reader)
                    xandrSsp = value ?: throw Util.unexpectedNull("xandrSsp", "xandrSsp",
                        reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unmatched keys have both name and value consumed, which keeps the reader at
                    // the next key, so an extra "foo": [1] is ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the three keys missing from the object raises a missing-property error, so a body
        // with only cohorts and gam fails.
        return ClmSegmentationResponse(
            cohorts = cohorts ?: throw Util.missingProperty("cohorts", "cohorts", reader),
            gam = gam ?: throw Util.missingProperty("gam", "gam", reader),
            xandrSsp = xandrSsp ?: throw Util.missingProperty("xandrSsp", "xandrSsp",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClmSegmentationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cohorts")
        listOfStringAdapter.toJson(writer, value_.cohorts)
        writer.name("gam")
        listOfStringAdapter.toJson(writer, value_.gam)
        writer.name("xandrSsp")
        listOfStringAdapter.toJson(writer, value_.xandrSsp)
        writer.endObject()
    }
}
