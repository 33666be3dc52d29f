/*
 * Case-sensitive equality of a value, read as a string, with expected; a null reading never
 * matches.
 */
package com.welredor.queryengine.queries

internal class EqualsStringPredicate(
    private val predicates: Predicates<*>,
    private val expected: String,
) : (Any?) -> Boolean {
    override fun invoke(obj: Any?): Boolean =
        with(predicates) { obj.asStringOrNull() } == expected
}
