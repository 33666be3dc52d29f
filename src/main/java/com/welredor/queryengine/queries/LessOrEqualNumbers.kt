/*
 * Less-or-equal on numbers widened to Double, so 3 and 3.0 count as equal; null or non-Number
 * arguments throw.
 */
package com.welredor.queryengine.queries

object LessOrEqualNumbers : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean =
        lessOrEqual((p1 as Number).toDouble(), (p2 as Number).toDouble())

    private fun lessOrEqual(
        first: Double,
        second: Double
    ) = first <= second
}
