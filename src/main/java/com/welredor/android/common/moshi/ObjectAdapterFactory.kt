/*
 * Wraps Moshi's standard adapter for Any so that untyped Double values with no fractional part are
 * written as integers. Reading, and writing of every other value, pass straight to the next
 * adapter in the chain.
 */
package com.welredor.android.common.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object ObjectAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type?, annotations: MutableSet<out Annotation>?, moshi: Moshi): JsonAdapter<*>? {
        if (type != Any::class.java) return null
        val safeAnnotations = annotations ?: emptySet<Annotation>()
        // nextAdapter skips this factory, so the delegate is the adapter Moshi would have used
        // without it, and this factory never calls back into itself.
        val delegate: JsonAdapter<Any> = moshi.nextAdapter(this, Any::class.java, safeAnnotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader) = delegate.fromJson(reader)

            override fun toJson(writer: JsonWriter, value: Any?) {
                if (value is Double) {
                    // whole numbers within the Long range are written without a fractional part
                    if (value % 1 == 0.0 && value >= Long.MIN_VALUE.toDouble() && value < Long.MAX_VALUE.toDouble()) {
                        // For example, 3.0 is written as 3, while 3.5 takes the else branch and
                        // stays 3.5.
                        writer.value(value.toLong())
                    } else {
                        writer.value(value)
                    }
                } else {
                    delegate.toJson(writer, value)
                }
            }
        }
    }
}
