/*
 * Returns its argument unchanged, null included, for use as a mapping function.
 */
package com.welredor.queryengine.queries

object Identity : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = p1
}
