/*
 * True when the first number, as a Double, does not exceed the second; a null or non-Number
 * argument throws on the cast.
 */
package com.welredor.queryengine.queries

object LessOrEqualValues : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean =
        lessOrEqual((p1 as Number).toDouble(), (p2 as Number).toDouble())

    private fun lessOrEqual(
        first: Double,
        second: Double
    ) = first <= second
}
