/*
 * Converts MetricItem objects to and from JSON objects with the keys name, value, labels and time,
 * using one Moshi adapter per property type. fromJson reads the keys in any order, fails when
 * name, value or labels are null or absent, and builds the item with its primary constructor when
 * time was present. When time is absent, it reflectively calls the constructor that takes a
 * default-parameter bit mask, so MetricItem's own default for time applies. toJson always writes
 * all four keys in a fixed order.
 */
package com.welredor.android.metrics.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

internal class MetricItemJsonAdapter(moshi: Moshi): JsonAdapter<MetricItem>() {
    /**
     * Option indices 0 to 3 are the branch numbers in fromJson's when, so reordering these names
     * changes which property each branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "labels", "time")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
            emptySet(), "value")
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter<Map<String, Any>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "labels")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(), "time")
    /**
     * Looked up on first use and then reused. Volatile makes a constructor stored by one thread
     * visible to others, and two racing threads only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MetricItem>? = null
    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("MetricItem").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): MetricItem {
        var name: String? = null
        var value: Double? = null
        var labels: Map<String, Any>? = null
        var time: Date? = null
        // Cleared bits mark optional properties that were read; set bits let the defaults constructor fill them in
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that key and its value are
            // skipped, so extra JSON fields are ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails here at once, while an
                    // absent property is only reported after the whole object is read.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    value = this.doubleAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                2 -> {
                    labels = this.mapOfStringAnyAdapter.fromJson(reader)
                    if (labels == null) {
                        throw Util.unexpectedNull("labels", "labels", reader)
                    }
                }
                3 -> {
                    time = this.nullableDateAdapter.fromJson(reader)
                    // Bit 3 (value 8) stands for time. It is cleared even when the JSON value is
                    // null, so an explicit null is passed on as null rather than replaced by the
                    // default.
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with only bit 8 cleared is -9, which means time was present and every constructor
        // argument is known.
        if (mask == -9) {
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            } else if (value == null) {
                throw Util.missingProperty("value__", "value", reader)
            } else if (labels == null) {
                throw Util.missingProperty("labels", "labels", reader)
            }

            return MetricItem(name, value, labels, time)
        }
        var localConstructor: Constructor<MetricItem>? = this.constructorRef
        if (localConstructor == null) {
            // For example, JSON with only name, value and labels leaves mask at -1, so the bit for
            // time stays set and this constructor applies the default.
            localConstructor = MetricItem::class.java.getDeclaredConstructor(String::class.java,
                Double::class.javaPrimitiveType,
                MutableMap::class.java,
                Date::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        } else if (value == null) {
            throw Util.missingProperty("value__", "value", reader)
        } else if (labels == null) {
            throw Util.missingProperty("labels", "labels", reader)
        }
        // The trailing null fills the marker parameter that only exists to tell this constructor
        // apart from the primary one.
        return localConstructor!!.newInstance(*arrayOf(name, value, labels, time, mask, null))
    }

    override fun toJson(writer: JsonWriter, value_: MetricItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        this.doubleAdapter.toJson(writer, value_.value)
        writer.name("labels")
        this.mapOfStringAnyAdapter.toJson(writer, value_.labels)
        writer.name("time")
        // Time is always written under its key, even when the item's time is null.
        this.nullableDateAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
