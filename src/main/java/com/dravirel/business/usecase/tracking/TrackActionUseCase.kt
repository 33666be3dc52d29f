/*
 * Records a user action on a page, for analytics.
 */
package com.dravirel.business.usecase.tracking

import javax.inject.Inject
import timber.log.Timber

class TrackActionUseCase @Inject constructor() {
    fun execute(action: String) {
        Timber.i("action %s", action)
    }
}
