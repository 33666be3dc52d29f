/*
 * Reduces the objects that arrayFilterObj keeps with filter from the array at propertyPath to
 * one number using accumulate, then maps that number through finish.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject

class FoldPropertyValues(
    private val propertyPath: List<String>,
    private val predicates: Predicates<*>,
    private val filter: (Any) -> Boolean,
    private val initial: Double,
    private val finish: (Double) -> Any?,
    private val accumulate: (Double, Double) -> Number,
    private val valuePath: List<String>
) : (PropertyObject<*>) -> Any? {

    // Folds the numbers at valuePath over the filtered objects; a missing number counts as initial.
    override operator fun invoke(p1: PropertyObject<*>): Any? {
        // A missing array or a null filter result gives finish(initial), so an absent list gives
        // the same result as an empty one.
        val result = p1.getProperty(propertyPath)?.let {
            with(predicates) { it.arrayFilterObj(filter) }?.let {
                it.fold(initial) { acc, property ->
                    val value = property.getProperty(valuePath)?.let {
                        with(predicates) { it.asDoubleOrNull() }
                    } ?: initial
                    // The result is converted back to Double so the accumulator type stays fixed;
                    // for example, initial 0 with values 2 and 3 under addition gives 5.0.
                    accumulate(acc, value).toDouble()
                }.let {
                    finish(it)
                }
            }
        } ?: finish(initial)
        return result
    }
}
