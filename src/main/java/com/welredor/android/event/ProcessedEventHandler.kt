/*
 * Contract for subscribing to batches of processed events and writing them through an EventDao;
 * the returned Disposable stops it.
 */
package com.welredor.android.event

import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

internal interface ProcessedEventHandler {

    fun start(processedEventSource: Observable<List<EventEntity>>, eventDao: EventDao): Disposable
}
