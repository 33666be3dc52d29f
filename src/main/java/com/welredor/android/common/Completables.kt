/*
 * Merges several Completables into one that completes after every source has completed, or fails
 * with the first error any source reports.
 */
package com.welredor.android.common

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import arrow.core.some
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Predicate
import java.util.concurrent.atomic.AtomicInteger

internal object Completables {
    fun safeMergeArray(vararg sources: Completable): Completable {
        val activeSources = AtomicInteger(sources.size)

        // Each source becomes a Single holding None on completion or Some(error) on failure, so
        // failures arrive as values that the final flatMapCompletable turns back into errors.
        val singlesOfOptionalErrors = sources.map {
            it.toSingleDefault(none<Throwable>())
                .onErrorReturn { it.some() }
        }

        // If all sources have been consumed (i.e. activeSources == 0) and no errors have been thrown then this returns true
        val firstError = Single.merge(singlesOfOptionalErrors)
            .takeUntil(Predicate { maybeThrowable: Option<Throwable> ->
                activeSources.decrementAndGet() == 0 && maybeThrowable.isEmpty()
            })

        // Translates the optional throwable to a completable; either a completed event or an error
        return firstError.flatMapCompletable { maybeThrowable ->
            when (maybeThrowable) {
                is None -> Completable.complete()
                is Some -> Completable.error(maybeThrowable.value)
            }
        }
    }
}
