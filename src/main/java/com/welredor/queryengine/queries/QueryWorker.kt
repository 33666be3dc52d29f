/*
 * Runs queries over events and environment changes, keeping one QueryState per query id.
 * processEvent is the core step: it picks query ids by strategy, folds first-party segment events
 * into the shared QueryEffect, then lifts the event into each chosen query's CRDT state through
 * the Munger and reinterprets it. processMany, bootstrap, updateEnvironment and
 * updateExternalState all go through processEvent and differ in strategy and in how they first set
 * up the QueryEffect. Input maps are not mutated; each call returns a new state map plus error
 * strings, while the QueryEffect is changed in place and carries over between calls.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.Event
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Munger

class QueryWorker<P>(
  private val rawQueries: Map<String, ExternalQuery<P>>,
  private val queryMetadataMap: Map<String, String>,
  private val queriesByEvent: Map<String, List<String>>,
  private val propertyType: PropertyType<P>,
  private val munger: Munger
) {

  // Nameless event used when queries are re-evaluated without an incoming event
  private val emptyEvent = object : Event<P> {
    override val name: String = ""
    override var time: Long = 0
    override var sessionId: String? = null
    override var viewId: String? = null

    override fun getProperty(path: List<String>): P? = null
    override fun getProperty_(path: List<String>): Any? = null
  }

  // Merges segment maps per key; values from the updates win over existing ones
  private val monoidSegmentMap: QueryMonoid<Map<String, Map<String, Boolean>>> =
    object : QueryMonoid<Map<String, Map<String, Boolean>>> {
      override val identity: Map<String, Map<String, Boolean>> = emptyMap()

      override fun append(
        base: Map<String, Map<String, Boolean>>,
        updates: Map<String, Map<String, Boolean>>
      ): Map<String, Map<String, Boolean>> {
        // Inner maps are merged per key, e.g. base {"1p": {"a": true, "c": true}} with updates
        // {"1p": {"a": false}} gives {"1p": {"a": false, "c": true}}.
        val acc: MutableMap<String, Map<String, Boolean>> = base.toMutableMap()

        for (entry in updates.entries) {
          acc[entry.key] = base[entry.key]?.let { it.merge(entry.value) } ?: entry.value
        }

        return acc
      }
    }

  /**
   * Returns every input state, with each selected query's entry replaced by its new state;
   * unselected queries pass through unchanged.
   */
  fun processEvent(
    queryStateMap: Map<String, QueryState>,
    externalQueryState: Map<String, CRDTState>,
    effects: QueryEffect,
    event: Event<P>,
    processStrategy: QueryProcessStrategy
  ): Result {
    val e: MutableList<String> = mutableListOf()
    val newStateMap: MutableMap<String, QueryState> = mutableMapOf()

    val queriesToProcessIds: List<String> =
      selectQueryIds(
        processStrategy,
        queriesByEvent,
        queryStateMap,
        externalQueryState,
        event
      )

    // Segment effects are applied before any query runs, so queries triggered by a SegmentEntry or
    // SegmentExit already see the new segment flags.
    updateSegments(event, effects)

    for (queryId in queriesToProcessIds) {
      // A selected query with no prior state starts from the null CRDT state and a false result; a
      // missing checksum throws out of processEvent, because this runs outside the try below.
      val state: QueryState = queryStateMap[queryId] ?: run {
        val checksum = queryMetadataMap[queryId] ?: throw IllegalStateException("No checksum found for id: $queryId")
        QueryState(
          checksum,
          CRDTState.Null,
          QueryResult<Any>(false),
          mapOf()
        )
      }

      // A failing query keeps its previous state and adds an error message, so the other selected
      // queries still run for this event.
      val newState = try {
        interpretQuery(
          event,
          effects,
          externalQueryState,
          queryId,
          state
        )
      } catch (ex: Throwable) {
        e += "Failed to interpret query ${queryId}, Got ${ex}"

        state
      }

      newStateMap[queryId] = newState
    }

    val resultState = queryStateMap.merge(newStateMap)

    return Result.create(
      queries = resultState,
      errors = e
    )
  }

  /**
   * Resets the QueryEffect from the environment, initialises each query whose cached checksum is
   * absent or differs from queryMetadataMap, then replays eventsCache into those queries only.
   */
  fun bootstrap(
    cachedStateMap: Map<String, QueryState>,
    externalStateMap: Map<String, CRDTState>,
    effects: QueryEffect,
    environment: PartialEnvironment,
    eventsCache: List<Event<P>>
  ): Result {
    val currentEnv = effects
    currentEnv.currentSession = environment.sessionId
    currentEnv.currentView = environment.viewId
    currentEnv.segmentsArray = buildSegmentsArray(environment.segments ?: emptyMap())
    currentEnv.lookalikeModels = environment.lookalikeModels ?: emptyMap()
    // No-op segment activation while bootstrapping
    currentEnv.setSegmentActivation = { _: String, _: String, _: String -> }

    val queryStates = queryMetadataMap
      .entries
      .map { (key, qsChecksum) ->
        val existing = cachedStateMap[key]

        // Only queries without a cached state of the current checksum are initialised
        if (existing?.checksum != qsChecksum) {
          // Ids that have metadata but no query definition are skipped.
          val query = rawQueries[key] ?: return@map null

          return@map key to QueryState(
            qsChecksum,
            CRDTState.Null,
            query.interpret<Any>(CRDTState.Null, currentEnv),
            emptyMap()
          )
        }

        return@map null
      }
      .filterNotNull()
      .toMap()

    // The Bootstrap strategy limits the replay to ids in queryStates, so cached queries with
    // current checksums are not re-run.
    if (eventsCache.isNotEmpty() && queryStates.isNotEmpty()) {
      val result = processMany(
        queryStates,
        externalStateMap,
        currentEnv,
        eventsCache,
        QueryProcessStrategy.Bootstrap
      )

      return Result.create(
        queries = cachedStateMap.merge(result.queries),
        errors = result.errors
      )
    }
    else if (eventsCache.isEmpty()) {
      return Result.create(
        queries = cachedStateMap.merge(queryStates)
      )
    }
    else {
      return Result.create(
        queries = cachedStateMap
      )
    }
  }

  private fun selectQueryIds(
    strategy: QueryProcessStrategy,
    queriesByEvent: Map<String, List<String>>,
    newStateMap: Map<String, QueryState>,
    queryExternalState: Map<String, CRDTState>,
    event: Event<P>
  ): List<String> {
    // Event runs queries subscribed to the event name; Bootstrap narrows these to ids in the given
    // map; UpdateExternalState runs queries that have both external state and metadata;
    // UpdateEnvironment ignores the event and takes queries subscribed to the three environment
    // pseudo-event names.
    return when (strategy) {
      QueryProcessStrategy.Event ->
        queriesByEvent[event.name] ?: emptyList()
      QueryProcessStrategy.Bootstrap ->
        (queriesByEvent[event.name] ?: emptyList()).filter { queryId -> newStateMap.containsKey(queryId) }
      QueryProcessStrategy.UpdateExternalState -> queryExternalState.keys.filter { queryId -> queryMetadataMap.containsKey(queryId) }.toList()
      QueryProcessStrategy.UpdateEnvironment -> {
        (queriesByEvent["!UpdateLookalikeModels"] ?: emptyList()) +
        (queriesByEvent["!UpdateSecondPartyData"] ?: emptyList()) +
        (queriesByEvent["!UpdateThirdPartyData"] ?: emptyList())
      }
    }
  }

  /**
   * Keeps only the segment ids flagged true for each source, e.g. {"1p": {"1": true, "2": false}}
   * becomes {"1p": ["1"]}.
   */
  private fun buildSegmentsArray(segmentMap: Map<String, Map<String, Boolean>>): Map<String, List<String>> {
    var acc: MutableMap<String, List<String>> = mutableMapOf()

    for (entry in segmentMap.entries) {
      acc[entry.key] = entry.value
        .asSequence()
        .filter { e -> e.value }
        .map { e -> e.key }
        .toList()
    }

    return acc
  }

  private fun updateSegments(event: Event<P>, effects: QueryEffect) {
    val segmentNumber = getSegmentNumber(event)

    segmentNumber?.let { num ->
      val segs = effects.segments
      // SegmentEntry sets the segment's flag under "1p" to true and SegmentExit sets it to false,
      // e.g. a SegmentExit with segment_number 42 stores "42" -> false and drops "42" from
      // segmentsArray["1p"]; other sources are untouched.
      val segsUpdate = when (val existing = segs["1p"]) {
        null -> mapOf(num.toString() to (event.name == "SegmentEntry"))
        else -> existing + (num.toString() to (event.name == "SegmentEntry"))
      }

      val newSegments: Map<String, Map<String, Boolean>> = segs + ("1p" to segsUpdate)

      effects.segments = newSegments
      effects.segmentsArray = buildSegmentsArray(newSegments)
    }
  }

  private fun interpretQuery(
    event: Event<P>,
    effect: QueryEffect,
    queryExternalState: Map<String, CRDTState>,
    queryId: String,
    queryState: QueryState
  ): QueryState {
    // An id selected without a definition throws here, and processEvent reports that as an error.
    val q = rawQueries[queryId] ?: throw IllegalStateException("No query found with id: $queryId")

    // A query that lifts nothing from the event contributes the null state
    val substate: CRDTState = q.lift(event, effect) ?: CRDTState.Null

    val internalState = queryState.state
    // The stored state comes first and the event's contribution is appended to it; this combined
    // state is the one kept.
    val newState = munger.append(internalState, substate)

    // External state is only used for interpretation, it is not stored in the query state
    val unpackedState = queryExternalState[queryId]?.let { exState ->
      munger.append(newState, exState)
    } ?: newState

    val seg = q.interpret<Any>(unpackedState, effect)

    // Checksum and activations carry over; only the CRDT state and the interpreted result are
    // replaced.
    return QueryState(
      queryState.checksum,
      newState,
      seg,
      queryState.activations
    )
  }

  /**
   * Events run in order, each seeing the states produced by the earlier ones; since every
   * processEvent result includes all of its input states, the accumulated map covers
   * internalStateMap after the first event, while an empty event list returns no queries.
   */
  fun processMany(
    internalStateMap: Map<String, QueryState>,
    externalStateMap: Map<String, CRDTState>,
    effects: QueryEffect,
    events: List<Event<P>>,
    processStrategy: QueryProcessStrategy = QueryProcessStrategy.Event
  ): Result {
    val queryStateAcc: MutableMap<String, QueryState> = mutableMapOf()
    val errorAcc: MutableList<String> = mutableListOf()

    for (event in events) {
      val res = processEvent(
        internalStateMap.merge(queryStateAcc),
        externalStateMap,
        effects,
        event,
        processStrategy
      )

      queryStateAcc += res.queries
      errorAcc += res.errors
    }

    return Result.create(
      queries = queryStateAcc,
      errors = errorAcc
    )
  }

  /**
   * Applies only the fields the partial environment provides: view, session and lookalike models
   * overwrite, segments merge through monoidSegmentMap, and segmentsArray is rebuilt only when
   * segments arrive; the activation callback is always replaced.
   */
  fun updateEnvironment(
    internalStateMap: Map<String, QueryState>,
    externalStateMap: Map<String, CRDTState>,
    effects: QueryEffect,
    partialEnvironment: PartialEnvironment,
    setSegmentActivationFunction: (String, String, String) -> Unit
  ): Result {
    val newSegments = partialEnvironment.segments?.let {
      monoidSegmentMap.append(effects.segments, it)
    }
      ?: effects.segments

    partialEnvironment.viewId?.let { effects.currentView = it }
    partialEnvironment.sessionId?.let { effects.currentSession = it }
    partialEnvironment.lookalikeModels?.let { effects.lookalikeModels = it }
    effects.segments = newSegments
    effects.segmentsArray = partialEnvironment.segments?.let {
      buildSegmentsArray(newSegments)
    } ?: effects.segmentsArray
    effects.setSegmentActivation = setSegmentActivationFunction

    val event: Event<P> = emptyEvent

    return processEvent(
      internalStateMap,
      externalStateMap,
      effects,
      event,
      QueryProcessStrategy.UpdateEnvironment
    )
  }

  /**
   * Reinterprets every query that has external state, against the nameless event.
   */
  fun updateExternalState(
    internalStateMap: Map<String, QueryState>,
    externalStateMap: Map<String, CRDTState>,
    effects: QueryEffect
  ): Result {
    val event: Event<P> = emptyEvent

    return processEvent(
      internalStateMap,
      externalStateMap,
      effects,
      event,
      QueryProcessStrategy.UpdateExternalState
    )
  }

  /**
   * Returns null for events other than SegmentEntry and SegmentExit, or when segment_number is
   * absent or propertyType.asNumber yields null; the raw value is cast to P unchecked.
   */
  private fun getSegmentNumber(event: Event<P>): Int? {
    return if ((event.name == "SegmentEntry") || (event.name == "SegmentExit")) {
      event.getProperty_(listOf<String>("segment_number"))?.let { value: Any ->
        @Suppress("UNCHECKED_CAST")
        val prop = (value as P)

        propertyType.asNumber(prop)?.toInt()
      }
    } else {
      null
    }
  }

  /**
   * Chooses which query ids processEvent runs; see selectQueryIds.
   */
  enum class QueryProcessStrategy {
    Event,
    Bootstrap,
    UpdateExternalState,
    UpdateEnvironment
  }

  data class Result(
    val queries: Map<String, QueryState>,
    val errors: List<String>
  ) {
    companion object {
      /**
       * Errors default to an empty list.
       */
      internal fun create(
        queries: Map<String, QueryState>,
        errors: List<String> = emptyList()
      ): Result = Result(queries, errors)
    }
  }
}
