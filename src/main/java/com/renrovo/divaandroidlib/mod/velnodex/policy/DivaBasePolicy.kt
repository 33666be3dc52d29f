/*
 * Decides which player actions are allowed at a position on an ad-break timeline by answering each
 * PolicyHandler query. Start, pause, rewind and stop are always refused; creative expand and
 * collapse, full screen, mute and click-through are always allowed. Seeking, seek targets and
 * skipping depend on where the position falls among breaks and their adverts, found with half-open
 * [start, start + duration) ranges. canSkip also reads the mode stored by setPlaybackMode, so that
 * call must come first for the mode to matter.
 */
package com.renrovo.divaandroidlib.mod.velnodex.policy

import com.velnodex.android.hls.analytic.Session
import com.velnodex.android.hls.analytic.advert.AdBreak
import com.velnodex.android.hls.analytic.advert.Advert
import com.velnodex.android.hls.analytic.policy.PolicyHandler

open class DivaBasePolicy: PolicyHandler {
    /**
     * Stays null until setPlaybackMode is called; null matches no mode check in canSkip, so
     * skipping then follows the general path.
     */
    private var mPlaybackMode : Session.PlaybackMode? = null
    /**
     * Returns the last active break in list order whose end (start + duration) falls strictly before time,
     * so it relies on the timeline being sorted by start.
     */
    private fun closestActiveBreakPriorTo(time: Long, timeline: List<AdBreak>): AdBreak?  {
        var returnBreak : AdBreak? = null
        for (adBreak in timeline) {
            // The end is exclusive: a break at 1000 lasting 500 counts only for times above 1500.
            if (adBreak.startMillis + adBreak.duration < time) {
                if (adBreak.isActive) {
                    returnBreak = adBreak
                }
            }
        }
        return returnBreak
    }

    /**
     * The first break whose range holds time decides the result, so an inactive break yields null
     * even if a later active break also covers time.
     */
    private  fun isInActiveBreak(time: Long, timeline: List<AdBreak>): AdBreak?  {
        for (adBreak in timeline) {
            if (adBreak.startMillis <= time && time < adBreak.startMillis + adBreak.duration) {
                if (adBreak.isActive) {
                    return adBreak
                } else {
                    return null
                }
            }
        }
        return null
    }

    /**
     * If the first containing break has no advert covering time, the loop goes on to later breaks.
     */
    private  fun isInAdvert(time: Long, timeline: List<AdBreak>): Advert?  {
        for (adBreak in timeline) {
            if (adBreak.startMillis <= time && time < adBreak.startMillis + adBreak.duration) {
                for (advert in adBreak.adverts) {
                    if (advert.startMillis <= time && time < advert.startMillis + advert.duration) {
                        return advert
                    }
                }
            }
        }
        return null
    }

    override fun canStart(time: Long, timeline: List<AdBreak>) : Boolean {
        return false
    }

    override fun canSeek(time: Long, timeline: List<AdBreak>) : Boolean {
        // Seeking is allowed outside every break and inside an inactive one.
        return isInActiveBreak(time, timeline) == null
    }

    override fun canPause(time: Long, timeline: List<AdBreak>) : Boolean {
        return false
    }

    override fun canRewind(time: Long, timeline: List<AdBreak>) : Boolean {
        return false
    }

    override fun canStop(time: Long, timeline: List<AdBreak>) : Boolean {
        return false
    }

    override fun canExpandCreative(time: Long, timeline: List<AdBreak>) : Boolean {
        return true
    }

    override fun canCollapseCreative(time: Long, timeline: List<AdBreak>) : Boolean {
        return true
    }

    override fun canGoFullScreen(time: Long, timeline: List<AdBreak>) : Boolean {
        return true
    }

    override fun canExitFullScreen(time: Long, timeline: List<AdBreak>) : Boolean {
        return true
    }

    override fun canMute(time: Long, timeline: List<AdBreak>) : Boolean {
        return true
    }

    override fun canClickThrough(url: String, time: Long, timeline: List<AdBreak>) : Boolean {
        return true
    }

    /**
     * Returns milliseconds until the advert at the position may be skipped: 0 means now and -1
     * means never or not in an advert.
     */
    override fun canSkip(observedPosition: Long, timeline: List<AdBreak>, maxSkipMillis: Long) : Int {
        if (mPlaybackMode == Session.PlaybackMode.LIVE)
            // Live playback never allows a skip.
            return -1

        val advert = isInAdvert(observedPosition, timeline)
        if (advert != null) {
            var skipOffset = advert.linearCreative.skipOffset

            if (skipOffset == -1L) {  // -1 marks an advert that cannot be skipped
                return -1
            }

            // An advert that is no longer active is reported as skippable at once, whatever its offset.
            if (!advert.isActive) {
                skipOffset = 0L
            } else if (skipOffset >= 0) {
                // Turns the offset into time left from the position: start 10000, offset 5000,
                // position 12000 gives 3000; at 16000 it clamps to 0.
                skipOffset = maxOf(0, advert.startMillis + skipOffset - observedPosition)
            }

            // In these modes a skip is offered only when the rest of the advert fits in
            // maxSkipMillis: start 10000, duration 30000 and position 12000 leave 28000, so a
            // limit of 20000 returns -1.
            return if (mPlaybackMode == Session.PlaybackMode.NONLINEARSTARTOVER || mPlaybackMode == Session.PlaybackMode.LIVEPAUSE) {
                val timeToEnd = advert.startMillis + advert.duration - observedPosition
                if (timeToEnd > maxSkipMillis) {
                    -1
                } else {
                    skipOffset
                }
            } else {
                skipOffset
            }.toInt()
        }

        return -1
    }

    /**
     * Seeking into an active break lands on its start. Otherwise it lands on the start of the last
     * active break that ended before the target. Failing both, the target is kept.
     */
    override fun willSeekTo(seekPos: Long, timeline: List<AdBreak>) : Long {
        val currentBreak = isInActiveBreak(seekPos, timeline)
        if (currentBreak != null) {
            return currentBreak.startMillis
        }

        val closestBreak = closestActiveBreakPriorTo(seekPos, timeline)
        if (closestBreak != null) {
            return closestBreak.startMillis
        }

        return seekPos
    }

    override fun setPlaybackMode(mode: Session.PlaybackMode) {
        this.mPlaybackMode = mode
    }

}
