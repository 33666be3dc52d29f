/*
 * Compares the number at propertyPath, read with asDoubleOrNull, against a fixed number using
 * compare, with the property value as the first argument.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject

class NumericComparison(
    private val propertyPath: List<String>,
    private val predicates: Predicates<*>,
    private val compare: (Double, Double) -> Boolean,
    private val number: Number
) : (PropertyObject<*>?) -> Boolean {
    override operator fun invoke(p1: PropertyObject<*>?): Boolean {
        // A null object, a missing value or a non-numeric value all give false.
        return p1?.getProperty(propertyPath)?.let { property ->
            with(predicates) { property.asDoubleOrNull() }?.let { compare(it, number.toDouble()) }
        } ?: false
    }
}
