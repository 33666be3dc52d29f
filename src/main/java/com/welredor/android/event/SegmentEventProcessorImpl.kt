/*
 * Tracks which numbered segments a user is in and turns query-state changes into SegmentEntry and
 * SegmentExit events. process pairs each query-state update with the latest session and cache-size
 * limit. It diffs the cohorts against the held segment state and passes the events to
 * processEvents to update that state, then stores them through the DAO. currentUserId and
 * segmentState are shared by every path. initialiseWithUser seeds them, and each change is pushed
 * to segmentStateRelay as the user id plus segment strings.
 */
package com.welredor.android.event

import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.engine.QueryStateProvider
import com.welredor.android.engine.model.cohorts
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.logging.Logger
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

internal class SegmentEventProcessorImpl(
    private val eventDao: EventDao,
    private val sessionIdProvider: SessionIdProvider,
    private val clientContextProvider: ClientContextProvider,
    private val configProvider: ConfigProvider,
    private val logger: Logger
) : SegmentEventProcessor {

    private var currentUserId: String? = null
    /**
     * A BehaviorSubject, so a new subscriber first receives the most recent user and segment pair.
     */
    private val segmentStateRelay: BehaviorSubject<Pair<String, Set<String>>> = BehaviorSubject.create()
    /**
     * Segment numbers held for currentUserId; the whole set is replaced on each change and never
     * edited in place.
     */
    private var segmentState: Set<Int> = setOf()

    /**
     * Values are reordered to (session, query-state pair, limit), and updates whose user id
     * differs from the session's user are dropped.
     */
    override fun process(queryStateProvider: QueryStateProvider): Completable =
        queryStateProvider.queryStatesObservable
            .withLatestFrom(
                sessionIdProvider.sessionIdObservable(),
                configProvider.configuration.map { it.eventsCacheSizeLimit }
            ) { t, t1, t2 ->
                Triple(t1, t, t2)
            }
            .filter { it.first.userId == it.second.first }
            .map { Triple(it.first, it.second.second, it.third) }
            .subscribeOn(Schedulers.io())
            .timestamp()
            .doOnNext {
                val newEvents = mapToEventEntities(it.value().second, it.time())
                val limit = it.value().third

                // State is updated before the insert, so the next emission diffs against the
                // segments these events produce.
                processEvents(it.value().first.userId, newEvents)

                // newEvents is a lazy sequence, so it is turned into a list once here for the
                // emptiness check and the insert.
                val events = newEvents.toList()
                if (events.isNotEmpty()) {
                    eventDao.insertEvents(limit, *events.toTypedArray())
                }
            }
            .ignoreElements()

    /**
     * Shares the instance lock with processEvents, so seeding and updating never interleave.
     */
    @Synchronized
    override fun initialiseWithUser(userId: String, queryState: QueryStates) {
        logger.v { "SegmentEventProcessor::initialiseWithUser($userId)" }
        // Cohort ids that are not integers are dropped, because segments are kept as Ints.
        val cohorts = queryState.cohorts().mapNotNull { it.toIntOrNull() }
        setSegmentState(userId, cohorts.toSet())
    }

    internal fun mapToEventEntities(queryStates: QueryStates, time: Long): Sequence<EventEntity> {
        val date = Date(time)

        logger.v { "SegmentEventProcessor::queryState $queryStates" }
        val cohorts = queryStates.cohorts().mapNotNull { it.toIntOrNull() }
        logger.v { "SegmentEventProcessor::mapQueryStatesToSet: $cohorts" }
        // Only held segments whose query appears in this state can exit. For example, held {1,2},
        // queries "1" and "3", cohorts {3} gives entries {3} and exits {1}, and 2 is left
        // untouched.
        val existingSegments = segmentState.filter { queryStates.queries.containsKey(it.toString()) }

        val newEntries = cohorts.subtract(existingSegments).asSequence().map { SEGMENT_ENTRY to it }

        val newExits = existingSegments.subtract(cohorts).asSequence().map { SEGMENT_EXIT to it }

        logger.v { "SegmentEventProcessor::mapToEventEntities - current segments: $existingSegments" }
        logger.v { "SegmentEventProcessor::mapToEventEntities - new entries: ${newEntries.map { it.second }.toSortedSet()}" }
        logger.v { "SegmentEventProcessor::mapToEventEntities - new exits: ${newExits.map { it.second }.toSortedSet()}" }

        // Exits come before entries, and every event gets the same time, so the stable sort in
        // processEvents keeps this order.
        return sequenceOf(newExits, newEntries)
            .flatMap { it }
            .map { (name, number) ->
                EventEntity(
                    userId = null,
                    name = name,
                    time = date,
                    sessionId = null,
                    visitId = this.clientContextProvider.viewId(),
                    segments = cohorts.map { it.toString() },
                    properties = mapOf(
                        SEGMENT_NUMBER to number,
                        "client" to clientContextProvider.clientInfo()
                    ),
                    welredorId = "UNPUBLISHED"
                )
            }
    }

    override fun segmentStateObservable(): Observable<Pair<String, Set<String>>> =
        segmentStateRelay.hide()

    @Synchronized
    override fun processEvents(userId: String, events: Sequence<EventEntity>) {
        logger.v { "SegmentEventProcessor::processEvents($userId) - ${events.toList().size}" }
        // The same user with no events keeps the current state and emits nothing; a different user
        // always resets, even with no events.
        if (userId == currentUserId && events.count() == 0) {
            return
        }

        val segmentChanges = events
            .sortedBy { it.time }
            .mapNotNull {
                when (it.name) {
                    SEGMENT_ENTRY -> segmentPair(it, true)
                    SEGMENT_EXIT -> segmentPair(it, false)
                    else -> null
                }
            }

        logger.v { "SegmentEventProcessor::processEvents - entries: ${segmentChanges.filter { it.second }.map { it.first }.toSortedSet()}" }
        logger.v { "SegmentEventProcessor::processEvents - exits: ${segmentChanges.filter { !it.second }.map { it.first }.toSortedSet()}" }

        // A new user starts from an empty set rather than inheriting the previous user's segments.
        val initialState = if (userId != currentUserId) setOf() else segmentState
        val newState = applySegmentChanges(initialState, segmentChanges)
        setSegmentState(userId, newState)
    }

    /**
     * This method has no lock of its own; it relies on its synchronized callers.
     */
    internal fun setSegmentState(userId: String, newSegmentState: Set<Int>) {
        currentUserId = userId
        logger.v { "SegmentEventProcessor::setSegmentState($userId) - old size: ${segmentState.size}, new size: ${newSegmentState.size}" }
        logger.v { "SegmentEventProcessor::setSegmentState - old segments: $segmentState" }
        logger.v { "SegmentEventProcessor::setSegmentState - new segments: $newSegmentState" }
        segmentState = newSegmentState
        segmentStateRelay.onNext(userId to newSegmentState.map { it.toString() }.toSet())
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun segmentPair(
        it: EventEntity,
        added: Boolean
    ): Pair<Int, Boolean>? {
        // The number may be an Int or a Double, and 3.0 becomes 3. Any other type, or a missing
        // value, makes the event be ignored.
        val segmentNumber = when (val value = it.properties[SEGMENT_NUMBER]) {
            is Double -> value.toInt()
            is Int -> value.toInt()
            else -> null
        }
        return segmentNumber?.run { this to added }
    }

    internal fun applySegmentChanges(
        segmentStates: Set<Int>,
        events: Sequence<Pair<Int, Boolean>>
    ): Set<Int> = events.fold(segmentStates.toMutableSet()) { set, (id, isEntry) ->
        if (isEntry) {
            set.add(id)
        } else {
            set.remove(id)
        }

        set
    }.toSet()

    companion object {
        const val SEGMENT_ENTRY = "SegmentEntry"
        const val SEGMENT_EXIT = "SegmentExit"
        const val SEGMENT_NUMBER = "segment_number"
    }
}
