/*
 * Tests the value at propertyPath against every predicate; a null object or missing value gives
 * false, and an empty predicate list gives true.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject

class AllPredicatesMatch(
    private val propertyPath: List<String>,
    private val predicates: List<(Any) -> Boolean>
) : (PropertyObject<*>?) -> Boolean {

    override operator fun invoke(p1: PropertyObject<*>?): Boolean =
        p1?.getProperty(propertyPath)?.let { property -> predicates.all { it(property) } } ?: false
}
