/*
 * Converts IdentifyBody to and from JSON, mapping the userId property to the user_id key and
 * aliases to a JSON array. When reading, both keys are required and must be non-null. Unknown keys
 * are skipped, a repeated key keeps its last value, and an empty array is accepted. Writing always
 * emits user_id before aliases.
 */
package com.welredor.android.identify.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class IdentifyBodyJsonAdapter(moshi: Moshi) : JsonAdapter<IdentifyBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "aliases")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * This adapter is built from the parameterized type List<AliasIdentity>, so each array element
     * is read and written by the adapter that Moshi resolves for AliasIdentity.
     */
    private val listOfAliasIdentityAdapter: JsonAdapter<List<AliasIdentity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AliasIdentity::class.java),
            emptySet(), "aliases")

    /**
     * The capacity of 34 equals the output length: 21 for the prefix, 12 for IdentifyBody and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("IdentifyBody")
        append(')')
    }

    override fun fromJson(reader: JsonReader): IdentifyBody {
        var userId: String? = null
        var aliases: List<AliasIdentity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The error names both the property userId and the JSON key user_id, so a
                    // failure can be traced from either side.
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                }
                1 -> {
                    aliases = listOfAliasIdentityAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("aliases", "aliases", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdentifyBody(
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                aliases = aliases ?: throw Util.missingProperty("aliases", "aliases", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdentifyBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("aliases")
        listOfAliasIdentityAdapter.toJson(writer, value_.aliases)
        writer.endObject()
    }
}
