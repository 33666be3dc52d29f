/*
 * Error fallback that ignores the throwable and emits a single empty list, then completes.
 */
package com.d3.olympiclibrary.data.repository

import io.reactivex.Observable

internal object EmptyListOnErrorFunction : (Throwable) -> Observable<Any> {
    override fun invoke(t: Throwable): Observable<Any> {
        return Observable.just(emptyList<Any>())
    }
}
