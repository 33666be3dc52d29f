/*
 * Holds a user's query states next to a separate, mutable index of third-party segment
 * activations, keyed by query code and then by dpid. create seeds that index by copying each query
 * state's activations into new mutable sets, and setSegmentActivation adds to it. internalStateMap
 * folds the index back into fresh query-state copies on every read, so activations recorded after
 * creation appear without rebuilding the user state.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.state.CRDTState

/** A user's query states, external states, effects and third-party segment activations. */
data class UserState(
  internal val internalQueryStates: Map<String, QueryState>,
  val externalStateMap: Map<String, CRDTState>,
  val effects: QueryEffect,
  private val tpdActivations: MutableMap<String, MutableMap<String, MutableSet<String>>>,
) {

  // The query states with their tracked third-party activations merged in, rebuilt on every access.
  val internalStateMap: QueryStates
    get() = QueryStates.create(
      internalQueryStates.mapValues { (k, v) ->
        v.copy(activations = tpdActivations[k]?.mapValues { (_, segments) -> segments } ?: emptyMap())
      },
    )

  /**
   * Records an activation only for query codes that already have a query state, and ignores
   * unknown codes, which internalStateMap would never read. The innermost collection is a set, so
   * a repeated segment id is stored once.
   */
  internal fun setSegmentActivation(dpid: String, tpdSegmentId: String, queryCode: String) {
    internalQueryStates[queryCode]?.let {
      // A data class copy is shallow, so every copy of this state shares the same tpdActivations
      // map and sees this mutation.
      tpdActivations.getOrPut(queryCode) { mutableMapOf() }.getOrPut(dpid) { mutableSetOf() }.add(tpdSegmentId)
    }
  }

  companion object {
    @JvmStatic
    fun create(
      internalStateMap: QueryStates,
      externalStateMap: Map<String, CRDTState>,
      effects: QueryEffect,
    ): UserState = UserState(
      internalQueryStates = internalStateMap.queries,
      externalStateMap = externalStateMap,
      effects = effects,
      tpdActivations = internalStateMap.queries
        .mapValues { (_, queryState) ->
          queryState.activations.mapValues { (_, dpids) ->
            dpids.toMutableSet()
          }.toMutableMap()
        }.toMutableMap(),
    )
  }
}
