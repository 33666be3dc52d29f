/*
 * Maps arrow Option to JSON through the adapter of the contained type. A decoded null becomes
 * none, and both None and a null Option are written as JSON null.
 */
package com.welredor.android.common.moshi

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import arrow.core.toOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.EOFException

class OptionAdapter<T>(private val ofAdapter: JsonAdapter<T>) : JsonAdapter<Option<T>>() {

    override fun fromJson(reader: JsonReader): Option<T> {
        val option = try {
            ofAdapter.fromJson(reader).toOption()
        } catch (e: EOFException) {
            none()
        }

        return option
    }

    override fun toJson(writer: JsonWriter, value: Option<T>?) {
        when (value) {
            is None -> writer.nullValue()
            is Some -> ofAdapter.toJson(writer, value.value)
            null -> writer.nullValue()
        }
    }
}
