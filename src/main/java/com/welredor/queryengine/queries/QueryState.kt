/*
 * The stored state of one query: the checksum of the definition it was built with, its CRDT
 * state, its last result and the third-party segments it activated (data provider -> segments).
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState

data class QueryState(
    val checksum: String,
    val state: CRDTState,
    val result: QueryResult<*>,
    val activations: Map<String, Set<String>>,
)
