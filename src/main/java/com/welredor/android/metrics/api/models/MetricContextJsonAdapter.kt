/*
 * Converts MetricContext to and from a flat JSON object keyed environment, events_count and
 * segments_count. One string adapter and one int adapter from Moshi serve all three fields, and
 * both counts share the int adapter. fromJson accepts keys in any order and skips unknown ones. It
 * checks for missing values only after the object ends.
 */
package com.welredor.android.metrics.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MetricContextJsonAdapter(moshi: Moshi) : JsonAdapter<MetricContext>() {
    /**
     * selectName maps indices 0, 1 and 2 to environment, eventCount and segmentCount. The JSON
     * names use snake_case, while the error messages also cite the Kotlin property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("environment", "events_count",
        "segments_count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "environment")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "eventCount")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MetricContext").append(')')
    }

    override fun fromJson(reader: JsonReader): MetricContext {
        var environment: String? = null
        var eventCount: Int? = null
        var segmentCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> environment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("environment", "environment", reader)
            // A JSON null for a count throws unexpectedNull naming both eventCount and
            // events_count, rather than defaulting to zero.
            1 -> eventCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventCount",
                "events_count", reader)

            2 -> segmentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentCount",
                "segments_count", reader)

            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
            }
        }
        reader.endObject()
        // If any of the three keys is missing, missingProperty is thrown; for example
        // {"environment":"x","events_count":1} fails on segmentCount.
        return MetricContext(
            environment = environment ?: throw Util.missingProperty("environment", "environment", reader),
            eventCount = eventCount ?: throw Util.missingProperty("eventCount", "events_count", reader),
            segmentCount = segmentCount ?: throw Util.missingProperty("segmentCount", "segments_count", reader)
        )
    }

    /**
     * A null value throws instead of writing null, and fields are always written in the order
     * environment, events_count, segments_count.
     */
    override fun toJson(writer: JsonWriter, value_: MetricContext?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("environment")
        stringAdapter.toJson(writer, value_.environment)
        writer.name("events_count")
        intAdapter.toJson(writer, value_.eventCount)
        writer.name("segments_count")
        intAdapter.toJson(writer, value_.segmentCount)
        writer.endObject()
    }
}
