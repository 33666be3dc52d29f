/*
 * Contract for recording a user's legacy state and for a Completable that synchronises it.
 */
package com.welredor.android.state

import io.reactivex.Completable

internal interface LegacyStateSynchroniser {
    fun postLegacyState(userId: String, legacyState: String)

    fun synchronise(): Completable
}
