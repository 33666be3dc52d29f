/*
 * Tests the value at propertyPath against the predicates and stops at the first match; a null
 * object, a missing value or an empty list gives false.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject

class AnyPredicateMatches(
    private val propertyPath: List<String>,
    private val predicates: List<(Any) -> Boolean>
) : (PropertyObject<*>?) -> Boolean {
    override operator fun invoke(p1: PropertyObject<*>?): Boolean =
        p1?.getProperty(propertyPath)?.let { property -> predicates.any { it(property) } } ?: false
}
