/*
 * Error fallback that ignores the throwable and emits a single empty list, then completes.
 */
package com.d3.olympiclibrary.data.repository

import io.reactivex.Observable

internal object EmptyListOnErrorFunction : (Throwable) -> Observable<List<Nothing>> {
    override fun invoke(t: Throwable): Observable<List<Nothing>> {
        return Observable.just(emptyList())
    }
}
