/*
 * Passes its list, its flag and the argument to Predicates.evaluateShortCircuit and returns that
 * result.
 */
package com.welredor.queryengine.queries

class BoolLoopReference(
    private val list: List<(Any?) -> Boolean>,
    private val flag: Boolean
) : (Any?) -> Boolean {

    override operator fun invoke(p1: Any?): Boolean =
        Predicates.evaluateShortCircuit(list, flag, p1)
}
