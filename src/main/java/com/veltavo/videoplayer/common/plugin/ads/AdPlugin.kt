/*
 * Contract for a player plugin that plays ad rolls: it starts pre-rolls and mid-rolls, pauses,
 * resumes or stops the current slot, and exposes slot and ad-instance position and duration as
 * Long millisecond streams.
 */
package com.veltavo.videoplayer.common.plugin.ads

import com.veltavo.videoplayer.common.plugin.Plugin
import io.reactivex.Observable

interface AdPlugin<CONFIG : Plugin.Config> : Plugin<CONFIG> {
    fun handleAdSkipped()

    abstract class Factory<CONFIG : Plugin.Config, PLUGIN : Plugin<CONFIG>> : Plugin.Factory<CONFIG, PLUGIN> {
        // Being lateinit, it must be assigned before it is read, or Kotlin throws
        // UninitializedPropertyAccessException.
        lateinit var adPluginView: AdPluginView
    }

    fun hasCurrentSlot(): Boolean

    fun observeSlotPositionMs(): Observable<Long>

    fun observeSlotDurationMs(): Observable<Long>

    fun observeAdInstancePositionMs(): Observable<Long>

    fun observeAdInstanceDurationMs(): Observable<Long>

    fun playPreRolls()

    fun playMidRoll()

    fun toggleVolume(): Boolean

    fun resumeCurrentSlot()

    fun pauseCurrentSlot()

    fun stopCurrentAdRoll()

    fun isPlaying(): Boolean
}
