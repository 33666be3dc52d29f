/*
 * Reads a string property at a path and asks predicates to search it with the automaton selected
 * by identifier.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject

internal class AhoCorasickPropertyMatcher(
    private val propertyPath: List<String>,
    private val predicates: Predicates<*>,
    private val identifier: FSMIdentifier,
) : (Any?) -> Boolean {
    fun matchesAhoCorasick(obj: PropertyObject<*>?): Boolean {
        // A null object, a missing property or a value with no string reading short-circuits to
        // false before any search.
        val property = obj?.getProperty_(propertyPath) ?: return false
        val stringProperty = with(predicates) { property.asStringOrNull() } ?: return false
        return predicates.ahoCorasickSearch(identifier, stringProperty)
    }

    override fun invoke(obj: Any?): Boolean {
        return matchesAhoCorasick(obj as PropertyObject<*>?)
    }
}
