/*
 * Helper extensions for reading CRDT state payloads and for combining QueryResultType values. The
 * payload readers return null when the state or payload kind does not match, and the tuple readers
 * use a 0.0 float for missing numbers.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTGroup
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Num
import com.welredor.queryengine.state.StatePayload

/**
 * Only numbers and booleans are accepted; any other value throws IllegalArgumentException.
 */
fun Any.asQueryResultType(): QueryResultType =
    when (this) {
        is Number -> QueryResultType(this)
        is Boolean -> QueryResultType(this)
        else -> throw IllegalArgumentException("Cannot coerce to QueryResultType: $this")
    }

/**
 * Gives the element of a one-element tuple; any other size, or a non-tuple payload, gives null.
 */
fun CRDTState.asSingletonTuple(): Num? {
    return getTuplePayload()?.value?.let { l -> if (l.size == 1) l[0].value() else null }
}

internal fun CRDTState.unboundedValues(): Map<String, CRDTState>? {
    return ((state.value()?.payload as? StatePayload.StringGroup)?.value as? CRDTGroup.Unbounded<String>)?.value
}

internal fun CRDTState.tupleToPair(): Pair<Num, Num>? {
    return getTuplePayload()?.let { t ->
        when (t.value.size) {
            2 -> t.value[0].value().nonNullOrZero() to t.value[1].value().nonNullOrZero()
            // A one-element tuple is read as having 0.0 for its second value.
            1 -> t.value[0].value().nonNullOrZero() to Num.NFloat(0.0)
            else -> null
        }
    }
}

internal fun CRDTState.getTuplePayload(): StatePayload.Tuple? = state.value()?.payload?.asTuple()

internal fun StatePayload.asTuple(): StatePayload.Tuple? = this as? StatePayload.Tuple

internal fun Num?.nonNullOrZero(): Num {
    return this ?: Num.NFloat(0.0)
}

/**
 * Both sides are truncated to Long before adding, so 1.7 plus 2.6 gives 3.
 */
fun QueryResultType.plus(r: QueryResultType): Number = this.asNumber().toLong() + r.asNumber().toLong()

fun QueryResultType.and(r: QueryResultType): QueryResultType = QueryResultType(this.asBoolean() && r.asBoolean())

fun QueryResultType.or(r: QueryResultType): QueryResultType = QueryResultType(this.asBoolean() || r.asBoolean())

/**
 * Truncates both sides to Long, so 1.2 and 1.8 count as equal here.
 */
fun QueryResultType.equals(r: QueryResultType): Boolean = this.asNumber().toLong() == r.asNumber().toLong()

/**
 * Compares as doubles without truncation, so 1.2 sorts below 1.8.
 */
operator fun QueryResultType.compareTo(r: QueryResultType): Int {
    val d = this.asNumber().toDouble() - r.asNumber().toDouble()
    return if (d < 0.0) -1 else if (d > 0.0) 1 else 0
}
