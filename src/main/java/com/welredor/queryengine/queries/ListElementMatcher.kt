/*
 * Tests whether any element of a list property at a path satisfies a caller-supplied predicate,
 * leaving the iteration to predicates.arrayAny.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject

internal class ListElementMatcher(
    private val listPath: List<String>,
    private val predicates: Predicates,
    private val predicate: (Any) -> Any,
) : (Any?) -> Boolean {
    fun matchesElement(obj: PropertyObject?): Boolean {
        // A null object or an absent list gives false.
        val list = obj?.getProperty_(listPath) ?: return false
        return predicates.arrayAny(list, predicate)
    }

    override fun invoke(obj: Any?): Boolean {
        return matchesElement(obj as PropertyObject?)
    }
}
