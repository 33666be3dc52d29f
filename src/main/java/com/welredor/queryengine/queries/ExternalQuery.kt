/*
 * Contract for a pluggable query: lift turns an event into CRDT state or null, and interpret turns
 * that state into a result.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTState

public interface ExternalQuery<P> {
    public fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState?

    public fun <T> interpret(evt: CRDTState, eff: QueryEffect): QueryResult<T>
}
