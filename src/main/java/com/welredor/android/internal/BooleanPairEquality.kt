/*
 * Lets two flag-and-value pairs count as equal whenever their flags match, whatever values they
 * carry.
 */
package com.welredor.android.internal

/**
 * Compares the boolean first components of two pairs.
 */
internal object BooleanPairEquality {
    fun <R> areFirstEqual(
        old: Pair<Boolean, R>,
        new: Pair<Boolean, R>,
    ): Boolean = old.first == new.first
}
