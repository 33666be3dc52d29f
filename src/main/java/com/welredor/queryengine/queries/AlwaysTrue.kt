/*
 * A predicate that accepts every input, including null, and returns true.
 */
package com.welredor.queryengine.queries

object AlwaysTrue : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = true
}
