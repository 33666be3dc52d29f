/*
 * Inverts a predicate whose result must be a Boolean; any other result throws ClassCastException.
 */
package com.welredor.queryengine.queries

internal class NegatedPredicate(
    private val predicate: (Any) -> Any,
) : (Any) -> Boolean {
    override fun invoke(obj: Any): Boolean {
        return !(predicate(obj) as Boolean)
    }
}
