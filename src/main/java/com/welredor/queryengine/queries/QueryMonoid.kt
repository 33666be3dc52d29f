/*
 * An identity value and an associative append for combining query states.
 */
package com.welredor.queryengine.queries

/**
 * Monoid representation
 */
interface QueryMonoid<S> {
    val identity: S

    fun append(
        a: S,
        b: S,
    ): S
}
