/*
 * Reads and writes Environment values as JSON objects with the keys sessionId, viewId, segments
 * and lookalikeModels, using Moshi adapters for the nested map types. fromJson walks the object's
 * names and records in a bit mask which of the four fields appeared. It then uses either the plain
 * constructor or a cached reflective constructor that applies defaults for absent fields. toJson
 * always writes all four names in a fixed order.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EnvironmentJsonAdapter(moshi: Moshi) : JsonAdapter<Environment>() {
    /**
     * selectName returns the index of the matched name in this order, or -1, so the when branches
     * 0 to 3 rely on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sessionId", "viewId", "segments", "lookalikeModels")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sessionId")
    private val nullableMapOfStringMapOfStringBooleanAdapter:
        JsonAdapter<Map<String, Map<String, Boolean>>?> = moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType)
            ),
            emptySet(), "segments"
        )
    private val nullableMapOfStringMapOfStringMapOfStringDoubleAdapter:
        JsonAdapter<Map<String, Map<String, Map<String, Double>>>?> = moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                Types.newParameterizedType(
                    Map::class.java, String::class.java,
                    Types.newParameterizedType(Map::class.java, String::class.java, Double::class.javaObjectType)
                )
            ),
            emptySet(), "lookalikeModels"
        )

    @Volatile
    private var constructorRef: Constructor<Environment>? = null

    override fun fromJson(reader: JsonReader): Environment {
        reader.beginObject()
        var sessionId: String? = null
        var viewId: String? = null
        var segments: Map<String, Map<String, Boolean>>? = null
        var lookalikeModels: Map<String, Map<String, Map<String, Double>>>? = null
        // Every bit starts set, and reading a field clears its bit (1, 2, 4 or 8), so the bits
        // left set mark fields absent from the JSON. A field present with a JSON null still clears
        // its bit.
        var _mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 1.inv()
                }
                1 -> {
                    viewId = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 2.inv()
                }
                2 -> {
                    segments = nullableMapOfStringMapOfStringBooleanAdapter.fromJson(reader)
                    _mask = _mask and 4.inv()
                }
                3 -> {
                    lookalikeModels = nullableMapOfStringMapOfStringMapOfStringDoubleAdapter.fromJson(reader)
                    _mask = _mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader positioned at the next name,
                    // even when the value is a nested object or array.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Clearing bits 1, 2, 4 and 8 from -1 leaves 0xfffffff0, so equality means every field was
        // present and the primary constructor can be used.
        if (_mask == 0xfffffff0.toInt()) {
            return Environment(sessionId, viewId, segments, lookalikeModels)
        } else {
            // For example, JSON with only sessionId and viewId ends with mask 0xfffffffc. Bits 4
            // and 8 stay set, so the synthetic constructor gets that mask plus a marker and fills
            // segments and lookalikeModels with their null defaults.
            val localConstructor: Constructor<Environment>? = this.constructorRef
            val constructor = localConstructor ?: Environment::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return constructor.newInstance(sessionId, viewId, segments, lookalikeModels, _mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Environment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("viewId")
        nullableStringAdapter.toJson(writer, value_.viewId)
        writer.name("segments")
        nullableMapOfStringMapOfStringBooleanAdapter.toJson(writer, value_.segments)
        writer.name("lookalikeModels")
        nullableMapOfStringMapOfStringMapOfStringDoubleAdapter.toJson(writer, value_.lookalikeModels)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 33 is the length of GeneratedJsonAdapter(Environment): 21 + 11 + 1
        // characters.
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("Environment")
            append(')')
        }
    }
}
