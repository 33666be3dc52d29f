/*
 * Checks, ignoring case, whether a string property at a path contains a fixed substring; invoke
 * casts its input to a nullable PropertyObject first.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject

internal class SubstringPropertyMatcher(
    private val substring: String?,
    private val predicates: Predicates<*>,
    private val propertyPath: List<String>,
) : (Any?) -> Any? {
    fun substringMatches(obj: PropertyObject<*>?): Boolean {
        // A null substring, a null object, or a missing or non-string property all give false.
        if (substring == null) return false
        val value = with(predicates) { obj?.getProperty_(propertyPath).asStringOrNull() }
        return value?.contains(substring, ignoreCase = true) ?: false
    }

    override fun invoke(obj: Any?): Any? {
        return substringMatches(obj as PropertyObject<*>?)
    }
}
