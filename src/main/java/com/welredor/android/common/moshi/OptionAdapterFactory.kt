/*
 * Produces an OptionAdapter for unannotated Option<T> types and fetches the adapter for T from
 * Moshi. Annotated types, raw types and other types return null, so later factories handle them.
 */
package com.welredor.android.common.moshi

import arrow.core.Option
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object OptionAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {

        if (annotations.isNotEmpty()) return null
        if (type !is ParameterizedType) return null
        if (type.rawType != Option::class.java) return null

        // An Option whose declared type does not carry exactly one type argument is declined.
        if (type.actualTypeArguments.size != 1) return null
        val ofType = type.actualTypeArguments[0]
        val ofAdapter = moshi.adapter<Any?>(ofType)
        return OptionAdapter(ofAdapter)
    }
}
