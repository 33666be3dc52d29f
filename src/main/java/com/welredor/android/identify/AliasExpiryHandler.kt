/*
 * Deletes stored aliases when their expiry time arrives and logs what was removed or any error.
 * Each distinct alias list restarts one timer aimed at the soonest expiry, and the work runs on
 * the IO scheduler without emitting values.
 */
package com.welredor.android.identify

import com.welredor.android.identify.db.AliasDao
import com.welredor.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class AliasExpiryHandler(
    private val dao: AliasDao,
    private val logger: Logger,
    private val currentTimeFunc: () -> Long
) {

    /**
     * switchMap cancels any pending timer when a new list arrives. With expiries of 5000 and 8000
     * ms and the clock at 3000, the timer fires after 2000 ms and emits 5000. Lists with no expiry
     * start no timer.
     */
    fun run(): Completable =
        dao.aliases()
            .distinctUntilChanged()
            .switchMap { aliases ->
                aliases.asSequence()
                    .mapNotNull { it.expiry?.time }
                    .minOrNull()
                    ?.let { expiry ->
                        Flowable.timer(expiry - currentTimeFunc(), TimeUnit.MILLISECONDS)
                            // emit the expiry that started the timer, so only aliases expiring at exactly that time are cleared
                            .map { expiry }
                    }
                    ?: Flowable.empty()
            }
            .doOnNext { expiry ->
                val clearedAliases = dao.deleteAliasesExpiringAt(expiry)
                logger.i { "Aliases deleted due to expiry: ${clearedAliases.joinToString(", ")}" }
            }
            .doOnError { logger.e(it) { "Error while handling alias expiry" } }
            .subscribeOn(Schedulers.io())
            .ignoreElements()
}
