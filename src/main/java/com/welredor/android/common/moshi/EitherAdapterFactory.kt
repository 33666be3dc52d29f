/*
 * Supplies an EitherAdapter for unannotated Either<L, R> types by looking up Moshi's adapters for
 * each type argument. Any other type gets null, so Moshi moves on to the next factory.
 */
package com.welredor.android.common.moshi

import arrow.core.Either
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object EitherAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // A raw Either, or an Either carrying qualifier annotations, is left to other factories.
        if (annotations.isNotEmpty() || type !is ParameterizedType || type.rawType != Either::class.java) return null
        if (type.actualTypeArguments.size != 2) return null
        val leftType = type.actualTypeArguments[0]
        val rightType = type.actualTypeArguments[1]
        val leftAdapter = moshi.adapter<Any>(leftType)
        val rightAdapter = moshi.adapter<Any>(rightType)
        return EitherAdapter(leftAdapter, rightAdapter)
    }
}
