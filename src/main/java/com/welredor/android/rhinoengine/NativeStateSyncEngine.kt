/*
 * Adapts a query-manager engine to the StateSyncEngine contract, keeping one user's query state in
 * memory and publishing it to observers. create builds the QueryManager from a JSON project
 * definition. start or updateUser then builds or updates the user state and runs initialize. After
 * that, updateSession, processEvents and updateData each go through runOperation, which passes the
 * current manager and user state to a block and hands the result to applyResult. applyResult
 * replaces userState and pushes the new internal states to queryStatesSubject, which
 * queryStatesObservable pairs with the current user id. Public methods are @Synchronized so this
 * mutable state changes under one caller at a time.
 */
package com.welredor.android.rhinoengine

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import arrow.core.some
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.EngineTracker
import com.welredor.android.engine.WelredorOutOfMemoryException
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.cohorts
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.queries.PartialEnvironment
import com.welredor.queryengine.queries.ProjectDefinition
import com.welredor.queryengine.queries.QueryEffect
import com.welredor.queryengine.queries.QueryManager
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.queries.UserState
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.ExtendedAlgebra
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * moshi is used only during construction to build the JSON adapters below; engineTracker is
 * optional, and every tracker call is skipped when it is null.
 */
internal class NativeStateSyncEngine(
    moshi: Moshi,
    engineScheduler: Scheduler,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    engineTracker: EngineTracker? = null,
) : StateSyncEngine {
    /**
     * queryManager is set by create and cleared by close; userState is set by start and replaced
     * by every applyResult, so most operations throw through error until both exist.
     */
    private var queryManager: QueryManager<Any>? = null
    /**
     * These hold the last environment inputs sent to the engine; updateData compares new arguments
     * against them and skips the engine call when all three are equal.
     */
    private var thirdPartyData: Map<String, List<String>>? = null
    private var lookalikeData: LookalikeData? = null
    private var segments: Set<String>? = null
    /**
     * Stored by updateInternalState and read by start as the internal part of the new UserState;
     * start throws if it is still null.
     */
    private var internalStates: QueryStates? = null
    private var userState: UserState? = null

    private val scheduler = engineScheduler
    private val tracker = engineTracker

    private val eventsAdapter = moshi.adapter<List<Event>>(Types.newParameterizedType(List::class.java, Event::class.java))
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val anyAdapter = moshi.adapter(Any::class.java)

    private val environmentAdapter = moshi.adapter(Environment::class.java)

    /**
     * Starts as None so queryStatesObservable emits nothing until initialize publishes a user id.
     */
    private val userIdSubject: BehaviorSubject<Option<String>> = BehaviorSubject.createDefault<Option<String>>(none())

    private val queryStatesSubject: BehaviorSubject<QueryStates> = BehaviorSubject.createDefault(QueryStates.create(mapOf()))

    /**
     * switchMap drops the previous user's stream whenever the id changes, and a None id yields an
     * empty stream; on a Some id the BehaviorSubject replays its latest states, and
     * distinctUntilChanged suppresses equal consecutive (userId, states) pairs.
     */
    override val queryStatesObservable: Observable<Pair<String, QueryStates>> = userIdSubject
        .switchMap { maybeUserId ->
            when (maybeUserId) {
                is None -> Observable.empty<Pair<String, QueryStates>>()
                is Some -> {
                    val userId = maybeUserId.value
                    queryStatesSubject
                        .map { states -> userId to states }
                        .distinctUntilChanged()
                }
            }
        }

    /**
     * Tells the query engine how to read raw Moshi-decoded property values (maps, lists, numbers,
     * strings, booleans) as typed values; each method returns null when the value has an unsuited
     * type.
     */
    private val propertyType = object : PropertyType<Any> {
        // Numbers count as true unless they equal zero: 2 gives true, 0.0 gives false, while
        // strings and maps give null.
        override fun asBoolean(p: Any): Boolean? =
            when (p) {
                true -> true
                false -> false
                is Number -> p.toDouble() != 0.0
                else -> null
            }

        // Booleans convert to 1.0 and 0.0, so true and false can be used where a number is
        // expected.
        override fun asNumber(p: Any): Double? =
            when (p) {
                is Number -> p.toDouble()
                true -> 1.0
                false -> 0.0
                else -> null
            }

        override fun asPropertyObject(p: Any): PropertyObject<Any>? =
            if (p is Map<*, *>) {
                val map = p
                object : PropertyObject<Any> {
                    override fun getProperty(path: List<String>): Any? {
                        // Walks the path one key at a time; once a step is missing or not a map,
                        // current becomes null and stays null, so path [a, b] on {a: 1} gives
                        // null.
                        var current: Any? = map
                        for (key in path) {
                            current = (current as? Map<*, *>)?.get(key)
                        }
                        return current
                    }

                    override fun getProperty_(path: List<String>): Any? {
                        TODO("Should not be implemented")
                    }
                }
            } else {
                null
            }

        override fun asString(p: Any): String? = p as? String

        // Numbers are taken directly as a long time value, and strings are parsed through
        // DateAdapter and yield the Date's millisecond time, or null when it returns none.
        override fun asTime(p: Any): Long? =
            when (p) {
                is Number -> p.toLong()
                is String -> DateAdapter.fromDateString(p)?.time
                else -> null
            }

        override fun arrayLength(p: Any): Int? = (p as? List<*>)?.size

        // getOrNull makes an out-of-range index, such as 5 on a three-element list, return null
        // instead of throwing.
        override fun arrayIndex(p: Any, index: Int): Any? = (p as? List<*>)?.getOrNull(index)

        override fun getProperty(p: Any, path: List<String>): Any? {
            // A non-map root returns null at once; an empty path returns the root map itself.
            var current: Any? = p as? Map<*, *> ?: return null
            for (key in path) {
                current = (current as? Map<*, *>)?.get(key)
            }
            return current
        }
    }

    /**
     * initialize (through qm.init) and mergeMigratedStates both replay cachedEvents;
     * migratedStates holds the decoded output of the last updateExternalState.
     */
    private var cachedEvents: List<Event> = listOf()
    private var migratedStates: Map<String, CRDTState> = mapOf()

    override fun engineScheduler(): Scheduler = scheduler

    /**
     * Compares against the id published by initialize; before the first initialize and while one
     * is running, the subject holds None, so every id fails.
     */
    private fun isCurrentUser(userId: String): Boolean {
        val currentUserId = userIdSubject.value
        return currentUserId?.getOrNull() == userId
    }

    override fun querySegmentsObservable(): Observable<Pair<String, List<String>>> = queryStatesObservable
        .map { (userId, queryStates) -> userId to queryStates.cohorts() }

    @Synchronized
    override fun setEventsCache(cachedEvents: List<Event>) {
        this.cachedEvents = cachedEvents
    }

    @Synchronized
    override fun updateSession(userId: String, sessionId: String) {
        // Session changes for any id other than the published one are ignored.
        if (isCurrentUser(userId).not()) return
        logger.d { "JAVASCRIPT: updateSession" }
        runOperation("updateSession") { qm, us ->
            tracker?.trackCall(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(Environment(sessionId = sessionId))),
            )
            qm.updateEnvironment(us, PartialEnvironment(sessionId = sessionId))
        }
    }

    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.d { "JAVASCRIPT: processEvents(${events.size})" }
        runOperation("processEvents") { qm, us ->
            tracker?.trackCall("process", mapOf("events" to eventsAdapter.toJson(events)))
            qm.process(us, events)
        }
    }

    @Synchronized
    override fun calculateDelta(queryState: QueryStates, lastSentState: QueryStates): String {
        logger.d { "JAVASCRIPT: calculateDelta($queryState, $lastSentState)" }
        return try {
            // The tracker records both inputs only when a manager exists; a null manager makes the
            // elvis fall through to error.
            queryManager?.calculateDelta(queryState, lastSentState).also {
                tracker?.trackCall(
                    "calculateDelta",
                    mapOf("stateMap" to queryState.serialize(), "lastSent" to lastSentState.serialize()),
                )
            } ?: error("Engine not initialised.")
        } catch (err: OutOfMemoryError) {
            // OutOfMemoryError is rewrapped as WelredorOutOfMemoryException; other throwables
            // propagate unchanged.
            throw WelredorOutOfMemoryException(err)
        }
    }

    @Synchronized
    override fun updateInternalState(internal: QueryStates) {
        // Only stores the value; it takes effect at the next start, which builds the UserState
        // from it.
        internalStates = internal
    }

    @Synchronized
    override fun updateExternalState(externalState: String, evaluate: Boolean, userId: String, deviceId: String): String {
        logger.d { "JAVASCRIPT: updateExternalState($externalState)" }

        val qm = queryManager ?: error("Engine not initialised.")
        val us = userState

        // Without a user state the external state is not applied, the problem is reported, and the
        // caller receives an empty JSON object.
        if (us != null) {
            // The manager returns a result plus a JSON string of migrated states; applyResult
            // installs that result before the optional re-evaluation, so runOperation starts from
            // the new user state.
            val (result, migerated) = qm.updateExternalState(us, externalState)
            tracker?.trackCall("updateExternalState", mapOf("externalState" to externalState))
            applyResult("updateExternalState", result)
            // With evaluate set, an empty PartialEnvironment update is run through the engine
            // right after the external state is applied.
            if (evaluate) {
                runOperation("updateEnvironment (externalState)") { qm, us ->
                    tracker?.trackCall("updateEnvironment", mapOf("environment" to "{}"))
                    qm.updateEnvironment(us, PartialEnvironment())
                }
            }

            // The same string is decoded into migratedStates for the next mergeMigratedStates call
            // and returned unchanged to the caller.
            migratedStates = Json.decodeFromString(migerated)

            return migerated
        }

        errorReporter.report("QueryManager is null when attempting to updateExternalState", IllegalStateException("QueryManager is not initialised"))
        return "{}"
    }

    @Synchronized
    override fun mergeMigratedStates(): Pair<QueryStates, String> {
        val qm = queryManager ?: error("Engine not initialized")

        // Replays the cached events on a fresh UserState with empty internal states and the
        // migrated states as external ones, independent of the current userState.
        val result = qm.process(
            UserState.create(
                QueryStates.create(mapOf()),
                migratedStates,
                QueryEffect.createDefault { System.currentTimeMillis() },
            ),
            cachedEvents,
        )

        // Every query key is kept, but each state is replaced by a Null CRDT value; a query q1
        // with counted state becomes q1 with state Null and its other fields copied.
        val delta = result.userState.internalStateMap.queries.map {
            it.key to it.value.copy(
                state = CRDTState(ExtendedAlgebra.Null),
            )
        }.toMap()

        // Each query id maps to a one-entry map from its checksum to its computed state,
        // serialized with the Moshi map adapter for the caller.
        val migratedMapToSend = result.userState.internalStateMap.queries.map {
            it.key to mapOf(it.value.checksum to it.value.state)
        }.toMap()

        // Installing this result replaces the previous userState and publishes its internal
        // states.
        applyResult("process", result)

        return QueryStates.create(delta) to mapAdapter.toJson(migratedMapToSend)
    }

    // Intentionally a no-op.
    @Synchronized
    override fun migrateDirect(legacyState: QueryStates) {
    }

    // Intentionally a no-op.
    @Synchronized
    override fun migrateViaCache(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
    ) {
    }

    @Synchronized
    override fun create(script: String) {
        // A parse failure throws before the assignment and leaves any previous manager in place;
        // success replaces the manager but not userState.
        val projectDefinition = Json.decodeFromString<ProjectDefinition>(script)
        queryManager = QueryManager.create(projectDefinition, propertyType)

        tracker?.trackCall("script", mapOf("js" to script))
    }

    @Synchronized
    override fun close() {
        // Only the manager is dropped; userState, cached events and both subjects keep their
        // values.
        queryManager = null
    }

    @Synchronized
    override fun updateUser(
        userId: String,
        sessionId: String,
        externalQueryState: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
    ) {
        logger.d { "JAVASCRIPT: updateUser(userId = $userId, sessionId = $sessionId, segments = $segments)" }

        // The steps run in order: clear the events cache and internal states, apply the external
        // state against the existing userState, and only then run initialize under the new id.
        val qm = queryManager ?: error("Engine not initialized")
        setEventsCache(emptyList())
        updateInternalState(QueryStates.create(mapOf()))
        updateExternalState(externalQueryState, false)
        initialize(qm, userId, sessionId, thirdParty, segments, lookalike)

        logger.d { "JAVASCRIPT: updateUser($sessionId) end" }
    }

    @Synchronized
    override fun start(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        externalStateMap: String,
    ) {
        logger.d { "JAVASCRIPT: updateScript(userId = $userId, sessionId = $sessionId)" }

        // The external map is decoded first, so a malformed string throws before any field
        // changes.
        val state = Json.decodeFromString<Map<String, CRDTState>>(externalStateMap)

        val qm = queryManager ?: error("Engine not initialized")
        // A fresh UserState replaces any previous one; internalStates must already have been set
        // through updateInternalState.
        userState = UserState.create(
            internalStates ?: error("Internal state is null"),
            state,
            QueryEffect.createDefault { System.currentTimeMillis() },
        )
        initialize(qm, userId, sessionId, thirdParty, segments, lookalike)

        logger.d { "JAVASCRIPT: updateScript($sessionId) end" }
    }

    @Synchronized
    override fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>,
    ) {
        if (!isCurrentUser(userId)) return
        // The map and set are compared structurally against the values stored by the last call or
        // by initialize; because initialize stores only known segments, a set that holds ids
        // unknown to the manager never matches.
        if (thirdParty == thirdPartyData && lookalike == lookalikeData && segments == this.segments) return
        thirdPartyData = thirdParty
        lookalikeData = lookalike
        this.segments = segments
        logger.d { "JAVASCRIPT: updateData(userId = $userId, segments = $segments" }

        runOperation("updateData") { qm, us ->
            tracker?.trackCall(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(buildEnvironment(thirdParty, lookalike, segments))),
            )
            qm.updateEnvironment(us, buildPartialEnvironment(thirdParty, lookalike, segments))
        }
    }

    private fun initialize(
        qm: QueryManager<Any>,
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
    ) {
        // Reset both subjects before re-initialising
        userIdSubject.onNext(none())
        // Publishing None first stops queryStatesObservable, so the states produced by init and
        // the environment update are emitted only once the new id is published at the end.
        queryStatesSubject.onNext(QueryStates.create(mapOf()))

        runOperation("init") { _, us ->
            tracker?.trackCall(
                "init",
                mapOf(
                    "internal_state" to us.internalStateMap.serialize(),
                    "environment" to """{ "sessionId" : "$sessionId" }""",
                    "event_history" to eventsAdapter.toJson(cachedEvents),
                ),
            )
            qm.init(us, sessionId, cachedEvents)
        }

        thirdPartyData = thirdParty
        lookalikeData = lookalike
        // Only segments that are query ids of the manager are stored: {a, b, x} with queries {a,
        // b} stores {a, b}, and a null manager stores an empty set.
        val knownSegments = segments.intersect(this.queryManager?.queryIds ?: setOf())
        this.segments = knownSegments

        // The tracker records only the segments known to the query manager; the engine receives all of them.
        runOperation("updateEnvironment (init)") { qm, us ->
            tracker?.trackCall(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(buildEnvironment(thirdParty, lookalike, knownSegments))),
            )
            qm.updateEnvironment(us, buildPartialEnvironment(thirdParty, lookalike, segments))
        }

        userIdSubject.onNext(userId.some())
    }

    /**
     * Throws before running the block if either the manager or the user state is missing, so the
     * block always receives non-null values, and its result always goes through applyResult.
     */
    private fun runOperation(operation: String, block: (QueryManager<Any>, UserState) -> QueryManager.Result) {
        val qm = this.queryManager ?: error("Query manager is null")
        val us = this.userState ?: error("User state is null")

        val result = block(qm, us)
        logger.d { "Operation: $operation" }
        logger.d { "result: $result" }

        applyResult(operation, result)
    }

    private fun applyResult(operation: String, result: QueryManager.Result) {
        this.userState = result.userState

        // Errors do not stop the state update: each one is logged, then all are reported together
        // as one newline-joined message.
        result.errors.forEach { err ->
            logger.e { "Got error ($operation): $err" }
        }

        if (result.errors.isNotEmpty()) {
            errorReporter.report(result.errors.joinToString("\n"))
        }

        // Every result is published, even an unchanged one; queryStatesObservable removes equal
        // repeats downstream.
        queryStatesSubject.onNext(result.userState.internalStateMap)

        tracker?.trackCall(
            "state_change",
            mapOf("delta" to result.userState.internalStateMap.serialize()),
        )
    }

    /**
     * Each model id maps to its weights under the single key "1p", so model m1 with weights {s:
     * 0.5} becomes m1 -> {1p -> {s: 0.5}}.
     */
    private fun buildLookalikeWeights(lookalike: LookalikeData): Map<String, Map<String, Map<String, Double>>> = lookalike.models.associate {
        it.id to mapOf("1p" to it.weights)
    }

    /**
     * Each provider's segment list becomes a map of id to true, and first-party segments go under
     * "1p", overwriting any provider with that key; {p: [a]} with segments {x} gives {p: {a:
     * true}, 1p: {x: true}}.
     */
    private fun buildThirdPartyMap(thirdParty: Map<String, List<String>>, segments: Set<String>): MutableMap<String, Map<String, Boolean>> = thirdParty
        .mapValues { it.value.associate { id -> id to true } }
        .toMutableMap().apply { this["1p"] = segments.associate { s -> s to true } }

    /**
     * The full Environment is built from the same maps as the PartialEnvironment below, but is
     * only serialized for the tracker, while the partial one goes to the engine.
     */
    private fun buildEnvironment(thirdParty: Map<String, List<String>>, lookalike: LookalikeData, segments: Set<String>): Environment = Environment(
        segments = buildThirdPartyMap(thirdParty, segments),
        lookalikeModels = buildLookalikeWeights(lookalike),
    )

    private fun buildPartialEnvironment(thirdParty: Map<String, List<String>>, lookalike: LookalikeData, segments: Set<String>): PartialEnvironment = PartialEnvironment(
        segments = buildThirdPartyMap(thirdParty, segments),
        lookalikeModels = buildLookalikeWeights(lookalike),
    )
}
