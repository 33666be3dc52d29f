/*
 * Converts AliasIdentity to and from a JSON object with the keys id, tag and priority. Reading
 * stores each known key in a nullable local and skips unknown keys. The object is built only after
 * the closing brace, so all three keys must appear with non-null values. Writing emits all three
 * keys in a fixed order through the same shared string and int adapters.
 */
package com.welredor.android.identify.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class AliasIdentityJsonAdapter(moshi: Moshi) : JsonAdapter<AliasIdentity>() {
    /**
     * The position of each key is the index that selectName returns: 0 for id, 1 for tag and 2 for
     * priority, with -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "tag", "priority")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "priority")

    /**
     * The capacity of 35 is the exact output length: 21 characters for the prefix, 13 for
     * AliasIdentity and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("AliasIdentity")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AliasIdentity {
        var id: String? = null
        var tag: String? = null
        var priority: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, while an absent key fails later as a
                    // missing property. A repeated key simply overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag",
                            reader)
                }
                2 -> {
                    priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
                            "priority", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AliasIdentity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
                priority = priority ?: throw Util.missingProperty("priority", "priority", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AliasIdentity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.endObject()
    }
}
