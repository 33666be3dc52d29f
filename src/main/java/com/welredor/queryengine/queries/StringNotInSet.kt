/*
 * Matches an object whose value at propertyPath, read with asStringOrNull, is not accepted by
 * hashIsIn for values.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject

class StringNotInSet(
    private val propertyPath: List<String>,
    private val predicates: Predicates<*>,
    private val values: Set<String>
) : (PropertyObject<*>?) -> Boolean {

    override operator fun invoke(p1: PropertyObject<*>?): Boolean {
        // A null object, a missing value or one that asStringOrNull cannot read all give false,
        // not true.
        return p1?.getProperty(propertyPath)?.let { property ->
            with(predicates) { property.asStringOrNull() }?.let { str ->
                !predicates.hashIsIn(str, values)
            }
        } ?: false
    }
}
