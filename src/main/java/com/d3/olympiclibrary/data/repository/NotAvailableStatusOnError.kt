/*
 * Error fallback for an authentication status stream: it logs the throwable at debug level and
 * emits NOT_AVAILABLE once, so subscribers get a status instead of an error.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.repository.D3UserAuthenticationStatus
import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable

internal object NotAvailableStatusOnError : (Throwable) -> Observable<D3UserAuthenticationStatus> {
    override fun invoke(throwable: Throwable): Observable<D3UserAuthenticationStatus> {
        Log.d("D3OlympicSDK", "error getting favourites", throwable)
        return Observable.just(D3UserAuthenticationStatus.NOT_AVAILABLE)
    }
}
