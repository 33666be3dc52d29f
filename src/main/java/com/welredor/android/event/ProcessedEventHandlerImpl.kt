/*
 * Subscribes to batches of processed events, writes each batch back through EventDao, then logs
 * the event names in that batch; errors are logged at error level instead. The caller disposes the
 * returned Disposable to stop writing.
 */
package com.welredor.android.event

import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.logging.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ProcessedEventHandlerImpl(private val logger: Logger) : ProcessedEventHandler {

    override fun start(
        processedEventSource: Observable<List<EventEntity>>,
        eventDao: EventDao
    ): Disposable {

        fun subscriber(processed: List<EventEntity>) {
            // Edge-only events are not persisted back
            eventDao.updateEvents(
                processed.filter { it.welredorId != "EDGE_ONLY" }
            )
            // Logs the whole unfiltered batch, edge-only events included, as comma-separated
            // names.
            logger.v { "Processed events - ${processed.joinToString(transform = EventNameFormatter::eventName)}" }
        }

        // Under RxJava rules an error ends the subscription, so later batches are not written.
        return processedEventSource.subscribe(
            Consumer(::subscriber),
            Consumer(ProcessingErrorHandler())
        )
    }

    private object ProcessingErrorMessage : () -> String {
        override fun invoke(): String = "Exception while processing events"
    }

    private inner class ProcessingErrorHandler : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            logger.e(t, ProcessingErrorMessage)
        }
    }

    private object EventNameFormatter {
        fun eventName(event: EventEntity): CharSequence {
            return event.name
        }
    }
}
