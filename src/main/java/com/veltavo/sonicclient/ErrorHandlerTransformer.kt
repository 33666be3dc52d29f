/*
 * Attaches the error handler to Single, Flowable and Completable streams and moves their
 * subscription onto the io scheduler. The handler only runs as a side effect through doOnError, so
 * the original error still reaches the subscriber. Calls go through RxJava's compose, which picks
 * the apply overload that matches the stream type.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.handlers.SonicErrorHandler
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

class ErrorHandlerTransformer<T>(
    private val errorHandler: SonicErrorHandler
) : SingleTransformer<T, T>, FlowableTransformer<T, T>, CompletableTransformer {
    override fun apply(upstream: Single<T>): SingleSource<T> {
        return upstream
            .subscribeOn(Schedulers.io())
            .doOnError { errorHandler.handle(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        return upstream
            .subscribeOn(Schedulers.io())
            .doOnError { errorHandler.handle(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The Completable path has no subscribeOn before the error hook. Only the outer subscribeOn
     * decides the thread for the subscription.
     */
    override fun apply(upstream: Completable): CompletableSource {
        return upstream
            .doOnError { errorHandler.handle(it) }
            .subscribeOn(Schedulers.io())
    }
}
