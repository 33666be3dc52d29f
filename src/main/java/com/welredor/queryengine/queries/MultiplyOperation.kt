/*
 * Multiplies two Number values after widening each to Double, so the Int inputs 3 and 4 give 12.0.
 */
package com.welredor.queryengine.queries

internal object MultiplyOperation : (Any, Any) -> Any {
    /** Binary operation: multiply */
    fun multiply(left: Double, r: Double): Double = left * r

    override fun invoke(left: Any, right: Any): Any = multiply((left as Number).toDouble(), (right as Number).toDouble())
}
