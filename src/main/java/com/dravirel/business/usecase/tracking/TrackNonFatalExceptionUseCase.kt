/*
 * Reports an error that the app recovered from (a fallback was used) to the app's log.
 */
package com.dravirel.business.usecase.tracking

import javax.inject.Inject
import timber.log.Timber

class TrackNonFatalExceptionUseCase @Inject constructor() {
    fun execute(throwable: Throwable) {
        Timber.w(throwable, "non-fatal")
    }
}
