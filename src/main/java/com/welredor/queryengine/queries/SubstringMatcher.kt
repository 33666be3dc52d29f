/*
 * Tests whether a value, read as a string, contains a fixed substring, ignoring case.
 */
package com.welredor.queryengine.queries

internal class SubstringMatcher(
    private val substring: String?,
    private val predicates: Predicates<*>,
) : (Any?) -> Boolean {
    override fun invoke(obj: Any?): Boolean {
        // A null substring matches nothing.
        if (substring == null) return false
        val value = with(predicates) { obj.asStringOrNull() } ?: return false
        return value.contains(substring, ignoreCase = true)
    }
}
