/*
 * Turns a map of query states into cohort names (the keys of matched segments) and converts the
 * event-sync form to the state-sync form.
 */
package com.welredor.android.engine.model

import com.welredor.queryengine.queries.QueryStates

/**
 * Keys come out in the map's own iteration order.
 */
internal fun Map<String, QueryState>.cohorts(): List<String> =
    segmentEntries().map { it.key }.toList()

// Entries that are segments and whose segment result is true
internal fun Map<String, QueryState>.segmentEntries(): Sequence<Map.Entry<String, QueryState>> =
    entries.asSequence().filter { (_, v) -> v.isSegment() }
        .filter { (_, v) -> v.segmentResult() }

internal fun QueryStates.cohorts(): List<String> =
    segments().toList()

/**
 * take(10) keeps the first ten characters of the checksum and leaves a shorter one whole, so "abc"
 * stays "abc". id and tags are dropped.
 */
internal fun QueryState.EventSyncQueryState.mapToStateSyncQueryState(): QueryState.StateSyncQueryState =
    QueryState.StateSyncQueryState(checksum.take(10), state, result, activations)
