/*
 * Tests whether any element of a list property at a path equals a string, applying
 * EqualsStringPredicate to each element.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject

internal class ListElementEqualsMatcher(
    private val listPath: List<String>,
    private val predicates: Predicates<*>,
    private val expected: String,
) : (Any?) -> Boolean {
    fun anyElementEquals(obj: PropertyObject<*>?): Boolean {
        // A null object or a missing list gives false without calling arrayContains.
        val list = obj?.getProperty_(listPath) ?: return false
        return with(predicates) { list.arrayContains(EqualsStringPredicate(predicates, expected)) }
    }

    override fun invoke(obj: Any?): Boolean {
        return anyElementEquals(obj as PropertyObject<*>?)
    }
}
