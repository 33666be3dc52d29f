/*
 * Records that a page was shown (its type), for analytics.
 */
package com.dravirel.business.usecase.tracking

import javax.inject.Inject
import timber.log.Timber

class TrackPageUseCase @Inject constructor() {
    fun execute(pageType: String) {
        Timber.i("page %s", pageType)
    }
}
