/*
 * True only for a Boolean false; null yields false, and non-Boolean input fails the cast.
 */
package com.welredor.queryengine.queries

internal object IsFalsePredicate : (Any?) -> Any? {
    fun isFalse(value: Boolean?): Boolean {
        return value != null && !value
    }

    override fun invoke(value: Any?): Any? {
        return isFalse(value as Boolean?)
    }
}
