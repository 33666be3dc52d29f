/*
 * Tracks whether playback is inside an ad by testing reported player times against the window from
 * adStartTime up to adStartTime plus ad.duration. start() clears state, sets the window and checks
 * the start time immediately. After that, receivePlayerTime must be fed player positions to keep
 * adActive current. adActive changes are published through adActiveChange.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.extensions.obsEvent
import com.renrovo.divaandroidlib.logging.Logger
import com.google.ads.interactivemedia.v3.api.Ad

import kotlin.properties.Delegates

class IMADAIWorkaround : Disposable {
    val adActiveChange = Event<Boolean>()

    var adActive by Delegates.obsEvent(false, adActiveChange)

    init {
        // For debug purposes.
        adActiveChange.subscribe {
            Logger.debug(adActive)
        }
    }

    var adStartTime = 0.0
    var adEndTime = 0.0

    override fun dispose() {
        adActiveChange.dispose()
    }

    fun receivePlayerTime(d: Double) {
        // The window includes its start but not its end. With start 10 and duration 5, time 10
        // gives true and time 15 gives false.
        adActive = d < adEndTime && d >= adStartTime
    }

    fun reset() {
        adStartTime = 0.0
        adEndTime = 0.0
        adActive = false
    }

    fun start(adStartTime: Double, ad: Ad) {
        reset()

        this.adStartTime = adStartTime
        this.adEndTime = adStartTime + ad.duration

        // Sets adActive true right away, before any player time arrives.
        receivePlayerTime(adStartTime)
    }
}
