/*
 * True when asStringOrNull of the argument equals s, and with a null s, true when that call
 * returns null.
 */
package com.welredor.queryengine.queries

class StringEqualsNested(
    private val predicates: Predicates<*>,
    private val s: String?
) : (Any?) -> Boolean {
    override operator fun invoke(p1: Any?): Boolean = with(predicates) { p1.asStringOrNull() } == s
}
