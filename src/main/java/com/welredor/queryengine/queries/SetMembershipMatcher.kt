/*
 * Checks whether a string property at a path is one of a fixed set of strings, with the membership
 * test done by predicates.hashIsIn.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject

internal class SetMembershipMatcher(
    private val propertyPath: List<String>,
    private val predicates: Predicates<*>,
    private val values: Set<String>,
) : (Any?) -> Boolean {
    fun isInSet(obj: PropertyObject<*>?): Boolean {
        // A null object, a missing property, or one with no string reading gives false.
        val property = obj?.getProperty_(propertyPath) ?: return false
        val stringProperty = with(predicates) { property.asStringOrNull() } ?: return false
        return predicates.hashIsIn(stringProperty, values)
    }

    override fun invoke(obj: Any?): Boolean {
        return isInSet(obj as PropertyObject<*>?)
    }
}
