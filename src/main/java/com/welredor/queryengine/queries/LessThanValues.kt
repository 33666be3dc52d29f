/*
 * First number strictly below the second once both are Doubles; null or non-Number arguments throw
 * on the cast.
 */
package com.welredor.queryengine.queries

object LessThanValues : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean =
        lessThan((p1 as Number).toDouble(), (p2 as Number).toDouble())

    private fun lessThan(
        first: Double,
        second: Double
    ) = first < second
}
