/*
 * First number at least the second after both are widened to Double; a null or non-Number argument
 * throws on the cast.
 */
package com.welredor.queryengine.queries

object GreaterOrEqualValues : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean =
        greaterOrEqual((p1 as Number).toDouble(), (p2 as Number).toDouble())

    private fun greaterOrEqual(
        first: Double,
        second: Double
    ) = first >= second
}
