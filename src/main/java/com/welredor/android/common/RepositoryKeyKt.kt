/*
 * Builds Moshi parameterized Types for generic lists, maps and pairs, so adapters can be requested
 * for values whose type arguments erasure would otherwise lose.
 */

package com.welredor.android.common

import com.squareup.moshi.Types
import java.lang.reflect.Type

fun listTypeOf(value: Type): Type = Types.newParameterizedType(
    List::class.java, value
)

fun mapTypeOf(key: Type, value: Type): Type = Types.newParameterizedType(
    Map::class.java, key, value
)

fun stringMapTypeOf(value: Type): Type = mapTypeOf(String::class.java, value)

/**
 * Pair here resolves to kotlin.Pair, which becomes the raw class of the resulting Type.
 */
fun pairTypeOf(left: Type, right: Type): Type = Types.newParameterizedType(
    Pair::class.java, left, right
)

fun stringPairTypeOf(right: Type): Type = pairTypeOf(String::class.java, right)
