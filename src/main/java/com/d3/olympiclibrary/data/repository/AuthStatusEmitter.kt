/*
 * Pushes one authentication status into an Observable emitter and completes it, turning a callback
 * into a stream with a single value.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.repository.D3UserAuthenticationStatus
import io.reactivex.ObservableEmitter

internal class AuthStatusEmitter(private val emitter: ObservableEmitter<D3UserAuthenticationStatus>) : (D3UserAuthenticationStatus) -> Unit {
    override fun invoke(freshUserState: D3UserAuthenticationStatus) {
        try {
            emitter.onNext(freshUserState)
            emitter.onComplete()
        } catch (e: Exception) {
            // Exceptions from onNext or onComplete reach subscribers as an error.
            emitter.onError(e)
        }
    }
}
