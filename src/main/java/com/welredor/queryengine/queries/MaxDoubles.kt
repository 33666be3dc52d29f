/*
 * Returns the larger of two numbers as a Double; null or non-Number arguments throw.
 */
package com.welredor.queryengine.queries

import kotlin.math.max

object MaxDoubles : (Any?, Any?) -> Double {
    override fun invoke(p1: Any?, p2: Any?): Double =
        max((p1 as Number).toDouble(), (p2 as Number).toDouble())

}
