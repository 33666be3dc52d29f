/*
 * Deletes, from the event database, the events of the first user id in each pair that
 * pairWithPrevious builds from the user id stream, running on the io scheduler. Work starts only
 * when monitor's Completable is subscribed.
 */
package com.welredor.android.event

import com.welredor.android.common.pairWithPrevious
import com.welredor.android.event.db.EventDao
import com.welredor.android.identify.UserIdProvider
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Clears the events of the first user ID of each pair emitted by the user ID stream from the event database
 */
internal class EventPurger(
    val userIdStorage: UserIdProvider,
    val eventDao: EventDao
) {

    internal fun monitor(): Completable {
        // The ids are discarded after deletion, so only completion or an error reaches the
        // subscriber.
        return userIdStorage.userIdObservable()
            .pairWithPrevious()
            .map { it.first }
            .doOnNext { id ->
                eventDao.clearEventsOfUser(id)
            }
            .subscribeOn(Schedulers.io())
            .ignoreElements()
    }
}
