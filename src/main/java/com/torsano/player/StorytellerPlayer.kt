package com.torsano.player

import com.torsano.log.LoggingService
import java.lang.ref.WeakReference

/** The one video player the SDK's screens share; the screen in front owns it. */
interface StorytellerPlayer

class StorytellerPlayerImpl(val loggingService: LoggingService) : StorytellerPlayer {
    var playerOwner: WeakReference<Any>? = null
}
