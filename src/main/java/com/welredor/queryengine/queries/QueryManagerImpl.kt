/*
 * Drives a QueryWorker for callers holding a UserState. Each operation wraps a worker call that
 * runOperation executes: a thrown error becomes an error result, and the returned query states are
 * merged into a copy of the input state. The checksums map defines the active queries. It filters
 * states in init, selects the matching slice of remote external state, and keys the JSON delta.
 * The worker and the delta and join steps here share one Munger.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.Event
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Munger
import com.welredor.queryengine.state.Serialize
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The QueryManager maintains user state for a set of queries.
 * It takes in events one by one or in batch, checks they match any of the queries,
 * and updates the internal query state.
 */
class QueryManagerImpl<P>(
  queryDefinitions: Map<String, ExternalQuery<P>>,
  propertyMap: Map<String, List<String>>,
  type: PropertyType<P>,
  private val checksums: Map<String, String>,
) : QueryManager<P> {

  override val queryIds
    get() = checksums.keys

  private val munger = Munger()
  private val worker = QueryWorker(queryDefinitions, checksums, propertyMap, type, munger)
  /**
   * Catching Throwable means a failing worker call never propagates. The caller instead gets the
   * original query states merged with an empty result, plus a single error message.
   */
  private fun runOperation(state: UserState, operation: () -> QueryWorker.Result): QueryManager.Result {
    val result = try {
      operation.invoke()
    } catch (err: Throwable) {
      QueryWorker.Result.create(emptyMap(), listOf("Error executing operation: $err"))
    }

    return QueryManager.Result(
      state.copy(internalQueryStates = state.internalQueryStates.merge(result.queries)),
      result.errors,
    )
  }

  /**
   * Builds JSON that maps each active query code to {checksum: state}. For example, if query q has
   * checksum c in both inputs, only munger's delta of the two states is sent. If otherStates lacks
   * q or holds it under another checksum, the full state is sent.
   */
  override fun calculateDelta(states: QueryStates, otherStates: QueryStates): String {
    val onlyDifferingStates: Map<String, Map<String, CRDTState>?> = buildMap<String, Map<String, CRDTState>?> {
      for ((queryCode, state) in states.queries) {
        checksums[queryCode]?.let { targetChecksum ->
          val keyMatchedState = otherStates.queries[queryCode]
          val candidateState = if (keyMatchedState != null && keyMatchedState.checksum == targetChecksum) {
            munger.delta(state.state, keyMatchedState.state)
          } else {
            state.state
          }

          // Candidates equal to CRDTState.Null are left out of the output. Query codes with no
          // checksum never reach this line.
          if (candidateState != CRDTState.Null) put(queryCode, mapOf(targetChecksum to candidateState))
        }
      }
    }
    return Json.encodeToString(onlyDifferingStates)
  }

  private fun filterToKeys(state: UserState, keys: Map<String, Any>): UserState {
    return state.copy(internalQueryStates = state.internalQueryStates.filterKeys(keys::containsKey))
  }

  /**
   * Binds the callback to this exact instance. Because runOperation returns a copy sharing the
   * same activations map, activations the worker records show up in the returned state.
   */
  private fun segmentActivationFor(state: UserState): (dpid: String, tpdQuerySegment: String, queryCode: String) -> Unit =
    state::setSegmentActivation

  override fun init(
    state: UserState,
    sessionId: String,
    eventsCache: List<Event<P>>,
  ): QueryManager.Result {
    // Stored query states whose code has no checksum are dropped before bootstrapping, so the
    // worker only sees current queries.
    val filteredState = filterToKeys(state, checksums)
    return runOperation(filteredState) {
      worker.bootstrap(
        filteredState.internalQueryStates,
        filteredState.externalStateMap,
        filteredState.effects,
        PartialEnvironment(sessionId = sessionId),
        eventsCache,
      )
    }
  }

  override fun process(
    state: UserState,
    events: List<Event<P>>,
  ): QueryManager.Result {
    return runOperation(state) {
      worker.processMany(
        state.internalQueryStates,
        state.externalStateMap,
        state.effects,
        events,
      )
    }
  }

  override fun updateEnvironment(
    state: UserState,
    environment: PartialEnvironment,
  ): QueryManager.Result =
    runOperation(state) {
      // A default-valued PartialEnvironment is treated as empty, so only the external state is
      // re-applied instead of a full environment update.
      if (environment == PartialEnvironment()) {
        worker.updateExternalState(
          state.internalQueryStates,
          state.externalStateMap,
          state.effects,
        )
      } else {
        worker.updateEnvironment(
          state.internalQueryStates,
          state.externalStateMap,
          state.effects,
          environment,
          segmentActivationFor(state),
        )
      }
    }

  /**
   * Accepts JSON in the shape that calculateDelta produces, and treats the literal "null" as no
   * remote state.
   */
  override fun updateExternalState(state: UserState, json: String): Pair<QueryManager.Result, String> {
    val untypedExternalState: Map<String, Map<String, CRDTState>?> =
      if (json == "null") {
        emptyMap()
      } else {
        Json.decodeFromString<Map<String, Map<String, CRDTState>?>>(json)
      }
    val remoteExternalState = buildMap<String, CRDTState> {
      for ((query, untypedState) in untypedExternalState) {
        // Only the entry stored under the query's current checksum is kept. Queries without a
        // checksum, or with only stale-checksum entries, are discarded.
        val typedState = checksums[query]?.let { untypedState?.get(it) }

        if (typedState != null) put(query, typedState)
      }
    }

    val localExternalState = state.externalStateMap
    val warnings = mutableListOf<String>()
    val joinedExternalState = buildMap<String, CRDTState> {
      for ((key, remoteValue) in localExternalState.merge(remoteExternalState)) {
        val localValue = localExternalState[key]
        // A key with no local value takes the remote value directly. Otherwise the two values are
        // joined, and a failed join keeps the local value and adds a warning instead of aborting
        // the whole update.
        val joinedValue = if (localValue == null) {
          remoteValue
        } else {
          try {
            munger.join(remoteValue, localValue)
          } catch (e: Throwable) {
            warnings.add(
              "Failed to join external state. Had ${localValue}, received $remoteValue. $e",
            )
            localValue
          }
        }
        put(key, joinedValue)
      }
    }
    val change = QueryManager.Result(
      state.copy(externalStateMap = joinedExternalState),
      warnings,
    )
    // Returns the joined state serialised per query through Serialize.toJson, without the checksum
    // layer that the input carried.
    val encoded = Json.encodeToString(
      joinedExternalState.mapValues { (_, externalState) -> Serialize.toJson(externalState) },
    )
    return Pair(change, encoded)
  }
}
