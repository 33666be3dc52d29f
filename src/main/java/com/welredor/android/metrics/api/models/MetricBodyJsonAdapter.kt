/*
 * Reads and writes MetricBody as a JSON object with "context" and "items" keys, passing each value
 * to adapters obtained from the supplied Moshi instance. Parsing collects both fields into
 * nullable locals while scanning keys in any order, and builds the body only after the object is
 * closed. Writing emits context before items.
 */
package com.welredor.android.metrics.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MetricBodyJsonAdapter(moshi: Moshi) : JsonAdapter<MetricBody>() {
    /**
     * The key order here fixes the indices that selectName returns: 0 for context, 1 for items,
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("context", "items")

    private val metricContextAdapter: JsonAdapter<MetricContext> = moshi.adapter<MetricContext>(MetricContext::class.java,
        emptySet(), "context")

    private val listOfMetricItemAdapter: JsonAdapter<List<MetricItem>> = moshi.adapter<List<MetricItem>>(Types.newParameterizedType(MutableList::class.java, MetricItem::class.java),
        emptySet(), "items")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MetricBody").append(')')
    }

    override fun fromJson(reader: JsonReader): MetricBody {
        var context: MetricContext? = null
        var items: List<MetricItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for either key fails at once with unexpectedNull, and a repeated key
            // simply overwrites the earlier value.
            when (reader.selectName(options)) {
            0 -> context = metricContextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context", "context",
                reader)

            1 -> items = listOfMetricItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
                reader)

            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
            }
        }
        reader.endObject()
        // A key absent from the object throws missingProperty, so {"items":[]} on its own fails on
        // context.
        return MetricBody(
            context = context ?: throw Util.missingProperty("context", "context", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetricBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("context")
        metricContextAdapter.toJson(writer, value_.context)
        writer.name("items")
        listOfMetricItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
