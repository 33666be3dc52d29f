/*
 * Merges two time-window states by keeping the newer window index and combining each remaining
 * window's values with the inner query's monoid. Windows below the chosen index are dropped.
 * Windows whose merged value equals the inner identity are removed, so the result holds only
 * current, non-empty windows.
 */
package com.welredor.queryengine.queries

import kotlin.math.max

/**
 * Monoid for the time window aggregator, updates many time windows at a time.
 */
class TimeWindowQueryMonoid(
    override val identity: Any,
    private val query: Query<Any?, Any?>,
) : QueryMonoid<Any?> {
    override fun append(
        left: Any?,
        right: Any?,
    ): Any {
        val r = right as Queries.TimeWindowMonoidState<Any?>
        val l = left as Queries.TimeWindowMonoidState<Any?>
        // The larger non-null index wins, and with both null Long.MIN_VALUE keeps every window;
        // for example, l.n=5 and r.n=3 give 5, so key 4 on either side is discarded.
        val windowIndex =
            if (l.n != null || r.n != null) {
                if (l.n == null && r.n != null) {
                    r.n
                } else if (l.n != null && r.n == null) {
                    l.n
                } else if (l.n != null && r.n != null) {
                    max(l.n, r.n)
                } else {
                    Long.MIN_VALUE
                }
            } else {
                Long.MIN_VALUE
            }
        val lKeys = l.m.keys.filter { it >= windowIndex }.toSet()
        val rKeys = r.m.keys.filter { it >= windowIndex }.toSet()
        val keys = lKeys + rKeys
        val result =
            keys
                .map { k ->
                    val q = query.queryMonoid
                    val lValue = l.m[k] ?: query.queryMonoid.identity
                    val rValue = r.m[k] ?: query.queryMonoid.identity
                    val nv = q.append(lValue, rValue)
                    if (nv != query.queryMonoid.identity) {
                        k to nv
                    } else {
                        null
                    }
                }
                .filterNotNull()
                .toMap()
        return Queries.TimeWindowMonoidState<Any?>(windowIndex, result)
    }
}
