/*
 * Maps each query ID to its CRDT state, as calculateDelta takes them.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState

typealias QueryStates = Map<String, CRDTState>
