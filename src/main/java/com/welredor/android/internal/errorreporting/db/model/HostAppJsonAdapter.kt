/*
 * Moshi adapter of HostApp (what Moshi's code generator gives a @JsonClass(generateAdapter = true)
 * class): an object with the app's name and version.
 */
package com.welredor.android.internal.errorreporting.db.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes HostApp as a JSON object with the keys "name" and "version". The Moshi instance
 * passed in is not used.
 */
@Suppress("unused")
class HostAppJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<HostApp>() {
    /**
     * selectName returns 0 for "name", 1 for "version" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "version")

    override fun fromJson(reader: JsonReader): HostApp {
        var name: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null goes through nextNull and becomes null, while any other value is
                // read with nextString. For example, {"name":"app","version":null} gives version
                // null.
                0 -> name = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                1 -> version = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                else -> {
                    // Unknown keys are skipped together with their values. Missing keys leave
                    // their field null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HostApp(name, version)
    }

    override fun toJson(writer: JsonWriter, value: HostApp?) {
        // A null HostApp is written as the JSON literal null.
        if (value == null) {
            writer.nullValue()
            return
        }
        // Writes name first, then version, both under their fixed keys.
        writer.beginObject()
        writer.name("name").value(value.name)
        writer.name("version").value(value.version)
        writer.endObject()
    }
}
