/*
 * Tests whether any element of a list property at a path satisfies a caller-supplied predicate,
 * leaving the iteration to predicates.arrayContains.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject

internal class ListElementMatcher(
    private val listPath: List<String>,
    private val predicates: Predicates<*>,
    private val predicate: (Any?) -> Boolean,
) : (Any?) -> Boolean {
    fun matchesElement(obj: PropertyObject<*>?): Boolean {
        // A null object or an absent list gives false.
        val list = obj?.getProperty_(listPath) ?: return false
        return with(predicates) { list.arrayContains(predicate) }
    }

    override fun invoke(obj: Any?): Boolean {
        return matchesElement(obj as PropertyObject<*>?)
    }
}
