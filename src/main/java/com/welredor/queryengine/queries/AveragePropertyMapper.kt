/*
 * Averages a numeric field across the filtered elements of an array property and passes the mean
 * to a transform.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject

internal class AveragePropertyMapper(
    private val arrayPath: List<String>,
    private val predicates: Predicates<*>,
    private val filter: (Any) -> Boolean,
    private val transform: (Double?) -> Any,
    private val valuePath: List<String>,
) : (Any?) -> Any? {
    fun averageOfProperty(obj: PropertyObject<*>): Any? {
        val filtered = obj.getProperty(arrayPath)?.let { with(predicates) { it.arrayFilterObj(filter) } }
        // A missing array, or one with no elements left after filtering, yields transform(0.0) and
        // avoids dividing by zero.
        if (filtered.isNullOrEmpty()) return transform(0.0)
        // Values with no numeric reading add 0.0 but still count in the divisor, so 2, none and 4
        // give 6/3 = 2.0.
        val sum = filtered.sumOf { with(predicates) { it.getProperty(valuePath).asDoubleOrNull() } ?: 0.0 }
        return transform(sum / filtered.size)
    }

    override fun invoke(obj: Any?): Any? {
        return averageOfProperty(obj as PropertyObject<*>)
    }
}
