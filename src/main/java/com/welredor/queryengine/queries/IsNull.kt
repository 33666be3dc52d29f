/*
 * A predicate that is true only when its argument is null.
 */
package com.welredor.queryengine.queries

object IsNull : (Any?) -> Boolean {
    override operator fun invoke(p1: Any?): Boolean = p1 == null
}
