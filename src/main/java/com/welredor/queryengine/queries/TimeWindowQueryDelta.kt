/*
 * Turns events into windowed CRDT state and reads that state back as per-window results. lift runs
 * the inner delta query on an event and places its state into windows keyed by the event's time
 * property, using Queries.timeWindowState. It wraps the result in a Windowed number group that
 * carries the inner state's clock. interpret works the other way: it keeps only windows whose
 * index is at or after the one computed from the effect's current time, interprets each with the
 * windowed query, and returns them with the stored window key.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTGroup
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Num
import com.welredor.queryengine.state.StateNode
import com.welredor.queryengine.state.StatePayload

/**
 * A time window aggregator. Updates a single query instance per time window.
 *
 * Windows older than the current window index are dropped when the state is interpreted.
 */
class TimeWindowQueryDelta(
    private val deltaQuery: Query<Any?, Any?>,
    private val queries: Queries<Any?>,
    private val initialWindow: Number,
    private val windowSize: Double,
    private val windowStart: Number,
    private val windowLength: Double,
    private val windowedQuery: Query<Any?, Any?>,
) : QueryDelta<Any?, Any?> {
    override fun interpret(s: CRDTState?, eff: QueryEffect?): Any? {
        val windowed = s?.asWindowedGroup<Num>()
        val group = windowed?.group ?: mapOf()
        // With no effect the time is 0, so the current index is computed from minus windowStart.
        val effTime = eff?.currentTime() ?: 0L
        val currentWindowIndex = Queries.windowIndex(windowLength, effTime - windowStart.toLong())
        val state =
            group
                .filter { (k, _) -> (k as Num.NInt).number.toLong() >= currentWindowIndex }
                .map { (k, v) -> mapOf((k as Num.NInt).number to windowedQuery.delta.interpret(v, eff)) }
                .fold(mapOf<Long, Any?>()) { acc, i -> acc + i }
        // The stored key, not the index derived from the current time, becomes the result's window
        // index; it is null when the state or its key is absent.
        val windowIndex = (windowed?.key as Num.NInt?)?.number?.toLong()
        return Queries.TimeWindowMonoidState<Any?>(windowIndex, state)
    }

    override fun lift(
        evt: PropertyObject<Any?>,
        eff: QueryEffect,
    ): CRDTState? {
        // When the inner delta gives null, lift returns null and no window state is built.
        val maybeState = deltaQuery.delta.lift(evt, eff)
        return maybeState?.let { s ->
            val eventTime = queries.requireDouble(evt.getProperty(queries.timeProperty)).toLong()
            val state = Queries.timeWindowState(initialWindow, windowSize, eff.currentTime(), eventTime, s)
            // The inner state's command clock is reused as the clock of the wrapping node.
            val clock = s.state.value()?.commands
            CRDTState(
                StateNode(
                    clock,
                    StatePayload.NumberGroup(
                        CRDTGroup.Windowed(
                            key = state.n?.let { Num.NInt(it.toLong()) },
                            group = state.m.map { (k, v) -> Num.NInt(k.toLong()) to v.dropPrimitiveCommands() }.toMap(),
                        ),
                    ),
                ),
            )
        }
    }
}
