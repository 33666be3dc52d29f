/*
 * lift turns an event into CRDT state or null; interpret reads possibly absent state into the
 * monoid's state type.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

/**
 * Delta query operations
 */
interface QueryDelta<MonoidState, P> {
    fun interpret(
        s: CRDTState?,
        eff: QueryEffect?,
    ): MonoidState

    fun lift(
        evt: PropertyObject<P>,
        eff: QueryEffect,
    ): CRDTState?
}
