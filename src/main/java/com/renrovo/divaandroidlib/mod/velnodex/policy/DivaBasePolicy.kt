package com.renrovo.divaandroidlib.mod.velnodex.policy

import cl.d_2
import dl.c_2
import el.a_2

open class DivaBasePolicy: a_2 {
    private var mPlaybackMode : d_2.e_2? = null
    /**
     * Returns the last active break in list order whose end c() + b() falls strictly before time,
     * so it relies on the timeline being sorted by start.
     */
    private fun closestActiveBreakPriorTo(time: Long, timeline: List<dl.a_2>): dl.a_2?  {
        var returnBreak : dl.a_2? = null
        for (adBreak in timeline) {
            if (adBreak.c() + adBreak.b() < time) {
                if (adBreak.g()) {
                    returnBreak = adBreak
                }
            }
        }
        return returnBreak
    }

    /**
     * Only the first break covering time counts; if that break is not active, null is returned
     * even when a later overlapping break is active.
     */
    private  fun isInActiveBreak(time: Long, timeline: List<dl.a_2>): dl.a_2?  {
        for (adBreak in timeline) {
            // The range is half-open, so a time equal to start plus length is outside the break.
            if (adBreak.c() <= time && time < adBreak.c() + adBreak.b()) {
                if (adBreak.g()) {
                    return adBreak
                } else {
                    return null
                }
            }
        }
        return null
    }

    private  fun isInAdvert(time: Long, timeline: List<dl.a_2>): c_2?  {
        for (adBreak in timeline) {
            if (adBreak.c() <= time && time < adBreak.c() + adBreak.b()) {
                for (advert in adBreak.a()) {
                    if (advert.C() <= time && time < advert.C() + advert.q()) {
                        return advert
                    }
                }
            }
        }
        return null
    }

    open fun canStart(time: Long, timeline: List<dl.a_2>) : Boolean {
        return false
    }

    open fun canSeek(time: Long, timeline: List<dl.a_2>) : Boolean {
        return isInActiveBreak(time, timeline) == null
    }

    open fun canPause(time: Long, timeline: List<dl.a_2>) : Boolean {
        return false
    }

    open fun canRewind(time: Long, timeline: List<dl.a_2>) : Boolean {
        return false
    }

    open fun canStop(time: Long, timeline: List<dl.a_2>) : Boolean {
        return false
    }

    open fun canExpandCreative(time: Long, timeline: List<dl.a_2>) : Boolean {
        return true
    }

    open fun canCollapseCreative(time: Long, timeline: List<dl.a_2>) : Boolean {
        return true
    }

    open fun canGoFullScreen(time: Long, timeline: List<dl.a_2>) : Boolean {
        return true
    }

    open fun canExitFullScreen(time: Long, timeline: List<dl.a_2>) : Boolean {
        return true
    }

    open fun canMute(time: Long, timeline: List<dl.a_2>) : Boolean {
        return true
    }

    open fun canClickThrough(url: String, time: Long, timeline: List<dl.a_2>) : Boolean {
        return true
    }

    /**
     * Returns the milliseconds until skipping is allowed, 0 for skippable now, or -1 when the
     * advert cannot be skipped.
     */
    open fun canSkip(observedPosition: Long, timeline: List<dl.a_2>, maxSkipMillis: Long) : Int {
        if (mPlaybackMode == d_2.e_2.LIVE)
            return -1

        val advert = isInAdvert(observedPosition, timeline)
        if (advert != null) {
            var skipOffset = advert.w().j()

            if (skipOffset == -1L) {  // -1 marks an advert that cannot be skipped
                return -1
            }

            // When J() is false the advert is reported as skippable at once, whatever its offset.
            if (!advert.J()) {
                skipOffset = 0L
            } else if (skipOffset >= 0) {
                skipOffset = maxOf(0, advert.C() + skipOffset - observedPosition)
            }

            // In these modes a skip is refused when more than maxSkipMillis of the advert remains.
            return if (mPlaybackMode == d_2.e_2.NONLINEARSTARTOVER || mPlaybackMode == d_2.e_2.LIVEPAUSE) {
                val timeToEnd = advert.C() + advert.q() - observedPosition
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
     * A seek into an active break, or past one, lands on that break's start so the break plays;
     * otherwise the target stands.
     */
    open fun willSeekTo(seekPos: Long, timeline: List<dl.a_2>) : Long {
        val currentBreak = isInActiveBreak(seekPos, timeline)
        if (currentBreak != null) {
            return currentBreak.c()
        }

        val closestBreak = closestActiveBreakPriorTo(seekPos, timeline)
        if (closestBreak != null) {
            return closestBreak.c()
        }

        return seekPos
    }

    override fun setPlaybackMode(mode: d_2.e_2) {
        this.mPlaybackMode = mode
    }

}
