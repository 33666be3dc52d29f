/*
 * Pairs a delta for events and state with a merging monoid, then yields results.
 */
package com.welredor.queryengine.queries

/**
 * A query, of monoidal state and an initial state
 */
interface Query<MonoidState, P> {
    val delta: QueryDelta<MonoidState, P>
    val queryMonoid: QueryMonoid<MonoidState>

    fun result(
        eff: QueryEffect,
        m: MonoidState,
    ): QueryResultType
}
