/*
 * Models a cast session's lifecycle as a closed set of events, so a `when` over them can cover
 * every case.
 */
package com.veltavo.player.cast.session

import com.veltavo.player.cast.data.InterruptedContentType

sealed class CastSessionEvent {
    object Starting : CastSessionEvent()
    data class Started(val deviceName: String) : CastSessionEvent()
    object StartFailed : CastSessionEvent()

    object Resuming : CastSessionEvent()
    object Resumed : CastSessionEvent()
    object ResumeFailed : CastSessionEvent()

    object Suspended : CastSessionEvent()

    object Ending : CastSessionEvent()
    /**
     * Carries what was playing when the session ended, or Unknown if nothing was captured.
     */
    data class Ended(val interruptedContentType: InterruptedContentType) : CastSessionEvent()
}
