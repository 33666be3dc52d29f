/*
 * Error fallback that ignores the throwable and emits false once, ending the stream normally.
 */
package com.d3.olympiclibrary.data.repository

import io.reactivex.Observable

internal object FalseOnErrorFunction : (Throwable) -> Observable<Boolean> {
    override fun invoke(t: Throwable): Observable<Boolean> {
        return Observable.just(false)
    }
}
