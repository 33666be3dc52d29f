/*
 * Exposes an Observable emitting UserIdAndSessionId values for subscribers to follow.
 */
package com.welredor.android.event

import io.reactivex.Observable

internal interface SessionIdProvider {

    fun sessionIdObservable(): Observable<UserIdAndSessionId>
}
