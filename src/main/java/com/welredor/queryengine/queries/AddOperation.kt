/*
 * Adds two Numbers as Doubles, so Int 1 plus Long 2 returns 3.0.
 */
package com.welredor.queryengine.queries

internal object AddOperation : (Any, Any) -> Any {
    /** Binary operation: add */
    fun add(l: Double, r: Double): Double = l + r

    override fun invoke(left: Any, right: Any): Any = add((left as Number).toDouble(), (right as Number).toDouble())
}
