/*
 * Turns database signals into batches of unprocessed events, merges in edge-only events pushed
 * through a subject, and records every emitted batch for debugging. The stream is cold, so each
 * subscriber to getEvents runs its own query chain.
 */
package com.welredor.android.event

import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.debug.EventTracked
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EventAggregatorImpl(
    private val eventDao: EventDao,
    private val debugActionRecorder: DebugActionRecorder,
    private val coroutineScope: CoroutineScope
) : EventAggregator {

    /**
     * Edge-only events sent while nothing subscribes to getEvents are dropped, not buffered.
     */
    private val eventSubject: PublishSubject<List<EventEntity>> = PublishSubject.create()

    // Unprocessed events from the database merged with edge-only events; each batch is reported to the debug recorder
    private val eventStream: Observable<List<EventEntity>> = eventDao
        .hasUnprocessedEvents()
        .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS, Schedulers.computation())
        .filter { hasUnprocessedEvents -> hasUnprocessedEvents }
        .flatMapSingle {
            // Runs only after the flag has stayed true through a 500 ms quiet period, so a burst
            // of changes causes one query.
            eventDao.unprocessedEvents()
        }
        .toObservable()
        .mergeWith(eventSubject)
        .doOnNext {
            // Recording runs in its own coroutine, so slow debug recording does not hold up
            // emission downstream.
            coroutineScope.launch {
                debugActionRecorder.onEventsTracked(it.map { event -> EventTracked.from(event) })
            }
        }

    override fun getEvents(): Observable<List<EventEntity>> = eventStream

    override fun trackEdgeOnlyEvent(eventEntity: EventEntity) {
        eventSubject.onNext(listOf(eventEntity))
    }

    private companion object {
        private const val DEBOUNCE_MILLIS = 500L
    }
}
