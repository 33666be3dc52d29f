/*
 * Declares three ways of merging two CRDTState values, with the shared implementation returned by
 * invoke.
 */
package com.welredor.queryengine.state

interface Munger {
    fun append(a: CRDTState, b: CRDTState): CRDTState

    fun delta(a: CRDTState, b: CRDTState): CRDTState

    fun join(a: CRDTState, b: CRDTState): CRDTState

    companion object {
        @JvmStatic operator fun invoke(): Munger = MungerImpl
    }
}
