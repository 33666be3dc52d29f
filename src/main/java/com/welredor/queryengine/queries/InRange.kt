/*
 * Tests whether a value lies between lower and upper, with both bounds inclusive, using compareTo
 * against each bound.
 */
package com.welredor.queryengine.queries

@Suppress("UNCHECKED_CAST")
class InRange(
    private val lower: Comparable<Any?>,
    private val upper: Comparable<Any?>
) : (Any?) -> Boolean {

    override operator fun invoke(p1: Any?): Boolean {
        // The argument must be Comparable, or the cast throws.
        return isInRange(p1 as Comparable<Any?>)
    }

    fun isInRange(comparable: Comparable<Any?>): Boolean {
        return comparable >= lower && comparable <= upper
    }

}
