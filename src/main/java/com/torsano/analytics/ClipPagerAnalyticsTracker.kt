package com.torsano.analytics

import com.torsano.clipmodels.Clip
import com.torsano.domain.entities.OpenedReason
import com.torsano.log.LoggingService

/** Remembers where the clips player was opened from and which clip was shown before. */
class ClipPagerAnalyticsTracker(private val logger: LoggingService) {
    var lastSource: String = ""
    var previousClip: Clip? = null
    var openedReason: OpenedReason? = null
        private set

    fun track(reason: OpenedReason) {
        openedReason = reason
        logger.log("clips opened: ${reason.serializedValue} from $lastSource", "ClipPagerAnalyticsTracker")
    }
}
