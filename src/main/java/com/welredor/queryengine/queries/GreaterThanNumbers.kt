/*
 * True when the first number, widened to Double, strictly exceeds the second; null or non-Number
 * arguments throw.
 */
package com.welredor.queryengine.queries

object GreaterThanNumbers : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean =
        greaterThan((p1 as Number).toDouble(), (p2 as Number).toDouble())

    private fun greaterThan(
        first: Double,
        second: Double
    ) = first > second
}
