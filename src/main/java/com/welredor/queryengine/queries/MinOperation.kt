/*
 * Binary min over any two Number values, both widened to Double, so min(3, 2.5) returns 2.5.
 */
package com.welredor.queryengine.queries

internal object MinOperation : (Any, Any) -> Any {
    /** Binary operation: min */
    fun min(l: Double, r: Double): Double = minOf(l, r)

    override fun invoke(left: Any, right: Any): Any = min((left as Number).toDouble(), (right as Number).toDouble())
}
