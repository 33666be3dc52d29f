/*
 * Runs a Sonic call off the caller's thread: the request is made on the I/O scheduler, its result
 * and errors reach the caller as they are.
 */
package com.dravirel.sonic.sdk

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.reactivestreams.Publisher

class SonicApiCallTransformer<T> : FlowableTransformer<T, T>, SingleTransformer<T, T> {

    override fun apply(upstream: Flowable<T>): Publisher<T> = upstream.subscribeOn(Schedulers.io())

    override fun apply(upstream: Single<T>): SingleSource<T> = upstream.subscribeOn(Schedulers.io())

    class Factory @Inject constructor() {
        fun <T> newInstance(): SonicApiCallTransformer<T> = SonicApiCallTransformer()
    }
}
