/*
 * Strict less-than on two numbers converted to Double; a null or non-Number argument throws on the
 * cast.
 */
package com.welredor.queryengine.queries

object LessThanNumbers : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean =
        lessThan((p1 as Number).toDouble(), (p2 as Number).toDouble())

    private fun lessThan(
        first: Double,
        second: Double
    ) = first < second
}
