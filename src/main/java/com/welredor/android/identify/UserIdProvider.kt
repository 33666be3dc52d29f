/*
 * Exposes the current user id, both directly and as a stream.
 */
package com.welredor.android.identify

import io.reactivex.Observable

interface UserIdProvider {
    /**
     * Will return the current user id
     */
    fun userId(): String

    fun userIdObservable(): Observable<String>
}
