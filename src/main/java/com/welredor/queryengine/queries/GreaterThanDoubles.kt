/*
 * Strict greater-than on two numbers widened to Double; a null or non-Number argument throws on
 * the cast.
 */
package com.welredor.queryengine.queries

object GreaterThanDoubles : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean =
        greaterThan((p1 as Number).toDouble(), (p2 as Number).toDouble())

    private fun greaterThan(
        first: Double,
        second: Double
    ) = first > second
}
