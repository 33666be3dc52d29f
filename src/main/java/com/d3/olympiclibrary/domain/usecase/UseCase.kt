/*
 * Base class for the domain use cases: each subclass supplies buildObservable, and execute or
 * executeSingle wraps that stream so upstream work subscribes on the computation scheduler and
 * results are delivered on the ui scheduler.
 */
package com.d3.olympiclibrary.domain.usecase

import com.d3.olympiclibrary.framework.injection.SchedulerProvider

import io.reactivex.Observable

/**
 * Neither method subscribes, so the caller must subscribe to start the stream; executeSingle adds
 * take(1), which completes after the first item and disposes the source.
 */
abstract class UseCase<in Input, Output>(private val schedulerProvider: SchedulerProvider) {

    /**
     * Builds an [Observable] to be subscribed.
     */
    internal abstract fun buildObservable(params: Input): Observable<Output>

    /**
     * Executes the current use case.
     */
    open fun execute(params: Input) = buildObservable(params)
        .subscribeOn(schedulerProvider.computation())
        .observeOn(schedulerProvider.ui())

    /**
     * Executes the current use case, but answers only one item
     */
    open fun executeSingle(params: Input) = buildObservable(params)
        .take(1)
        .subscribeOn(schedulerProvider.computation())
        .observeOn(schedulerProvider.ui())

    /**
     * Params marker class
     */
    class Params
}
