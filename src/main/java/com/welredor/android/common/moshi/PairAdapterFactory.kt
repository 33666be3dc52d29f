/*
 * Builds a PairAdapter for unannotated Pair<A, B> types from Moshi's adapters for the two type
 * arguments. It returns null for anything else, so Moshi keeps looking.
 */
package com.welredor.android.common.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object PairAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {

        if (annotations.isNotEmpty()) return null
        if (type !is ParameterizedType || type.rawType != Pair::class.java) return null

        if (type.actualTypeArguments.size != 2) return null
        val firstType = type.actualTypeArguments[0]
        val secondType = type.actualTypeArguments[1]
        // The element adapters are resolved once here, when the factory is asked, and are reused
        // for every pair read or written.
        val firstAdapter = moshi.adapter<Any?>(firstType)
        val secondAdapter = moshi.adapter<Any?>(secondType)
        return PairAdapter(firstAdapter, secondAdapter)
    }
}
