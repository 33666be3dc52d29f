/*
 * Passes the number of elements that arrayFilterPrimitive keeps from the array at propertyPath to
 * sizeResult.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject

class ListSizeCompare<P>(
    private val propertyPath: List<String>,
    private val predicates: Predicates<P>,
    private val filter: (P) -> Boolean,
    private val sizeResult: (Int) -> Any?
) : (PropertyObject<*>) -> Any? {

    override operator fun invoke(p1: PropertyObject<*>): Any? {
        // A missing property or a null filter result counts as size 0, so sizeResult runs exactly
        // once on every call.
        val result = sizeResult(p1.getProperty(propertyPath)?.let {
            with(predicates) { it.arrayFilterPrimitive(filter) }?.let {
                it.size
            }
        } ?: 0)
        return result
    }
}
