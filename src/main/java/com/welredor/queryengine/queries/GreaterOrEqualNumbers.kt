/*
 * Greater-or-equal on numbers widened to Double, so 2 and 2.0 compare equal; null or non-Number
 * arguments throw.
 */
package com.welredor.queryengine.queries

object GreaterOrEqualNumbers : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean =
        greaterOrEqual((p1 as Number).toDouble(), (p2 as Number).toDouble())

    private fun greaterOrEqual(
        first: Double,
        second: Double
    ) = first >= second
}
