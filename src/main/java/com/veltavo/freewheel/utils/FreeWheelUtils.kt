/*
 * Maps FreeWheel context, slot and event objects to player values. The current ad instance is
 * found in a slot by matching the ad id from the player's AdInfo. Its seconds-based duration and
 * playhead are then turned into milliseconds. Slots are also classified, and slot and success data
 * are read out of event maps. Most null inputs end as null, 0 or false.
 */
package com.veltavo.freewheel.utils

import com.veltavo.videoplayer.common.plugin.ads.AdInfo
import com.veltavo.videoplayer.common.plugin.ads.RollType
import tv.freewheel.ad.interfaces.IAdContext
import tv.freewheel.ad.interfaces.IAdInstance
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.IEvent
import tv.freewheel.ad.interfaces.ISlot

internal object FreeWheelUtils {

    /**
     * Returns the duration of the currently playing ad instance in ms or 0.
     *
     * @param currentAdInfo Current ad's data that we received from the [AdPlugin].
     * @param currentTemporalSlot Currently playing slot.
     */
    fun getCurrentAdInstanceDurationMs(currentAdInfo: AdInfo?, currentTemporalSlot: ISlot?): Long {
        // The instance is resolved first, so a slot with no matching ad id gives 0.
        return getCurrentAdInstanceDurationMs(getCurrentAdInstance(currentAdInfo, currentTemporalSlot))
    }

    /**
     * Returns the duration of the currently playing ad instance in ms or 0.
     *
     * @param adInstance Current ad.
     */
    fun getCurrentAdInstanceDurationMs(adInstance: IAdInstance?): Long {
        // For example, a 15.5 s duration gives 15500 ms, and a null instance gives 0.
        return transformToMs(adInstance?.duration)
    }

    /**
     * Returns the playhead position of the currently playing ad instance in ms or 0.
     *
     * @param currentAdInfo Current ad's data that we received from the [AdPlugin].
     * @param currentTemporalSlot Currently playing slot.
     */
    fun getCurrentAdInstancePositionMs(currentAdInfo: AdInfo?, currentTemporalSlot: ISlot?): Long {
        return getCurrentAdInstancePositionMs(getCurrentAdInstance(currentAdInfo, currentTemporalSlot))
    }

    /**
     * Returns the playhead position of the currently playing ad instance in ms or 0.
     *
     * @param adInstance Current ad.
     */
    fun getCurrentAdInstancePositionMs(adInstance: IAdInstance?): Long {
        return transformToMs(adInstance?.playheadTime)
    }

    /**
     * Returns the [RollType] of the slot.
     */
    fun getRollType(slot: ISlot): RollType {
        // Only MIDROLL maps to Midroll, and every other time position class falls to Preroll.
        return when (slot.slotTimePositionClass) {
            IConstants.TimePositionClass.MIDROLL -> RollType.Midroll
            else -> RollType.Preroll
        }
    }

    /**
     * Returns the mapped [ISlot], the slot that has the event has been fired to.
     *
     * @param fwContext FreeWheel ad context.
     * @param fwConstants FreeWheel library constants.
     * @param event Received event.
     */
    fun getSlot(fwContext: IAdContext, fwConstants: IConstants, event: IEvent): ISlot? {
        // If the custom id entry is missing, Kotlin's nullable toString turns it into the string
        // "null" before the lookup.
        return fwContext.getSlotByCustomId(event.data[fwConstants.INFO_KEY_SLOT_CUSTOM_ID()].toString())
    }

    /**
     * Returns a boolean if the ad request completed successfully or not.
     *
     * @param event Received event.
     */
    fun hasRequestSucceed(event: IEvent, fwConstants: IConstants): Boolean {
        val type = event.type
        // toBoolean is true only for "true" in any letter case, so a missing entry (read as
        // "null") counts as false.
        val success = event.data[fwConstants.INFO_KEY_SUCCESS()].toString().toBoolean()
        return fwConstants.EVENT_REQUEST_COMPLETE() == type && success
    }

    /**
     * Returns a boolean about is the slot is the last ad slot or not.
     * @param currentAdInfo Current ad's data that we received from the [AdPlugin].
     * @param currentTemporalSlot Currently playing slot.
     * @return A boolean about it is the last ad slot or not.
     */
    fun isLastSlotAd(currentAdInfo: AdInfo?, currentTemporalSlot: ISlot?): Boolean {
        val currentAdInstance = getCurrentAdInstance(currentAdInfo, currentTemporalSlot)
        val lastAdInInstance = currentTemporalSlot?.adInstances?.lastOrNull()
        // With no slot or an empty slot, both sides are null and this returns true. An unmatched
        // current ad in a non-empty slot returns false.
        return currentAdInstance?.adId == lastAdInInstance?.adId
    }

    /**
     * Returns the ad instance of the slot whose id matches the current ad's id.
     */
    fun getCurrentAdInstance(currentAdInfo: AdInfo?, currentTemporalSlot: ISlot?): IAdInstance? {
        // find returns the first instance with a matching id, so duplicate ids resolve to the
        // earliest one. A null AdInfo or adData leaves adId null, which matches no instance.
        return currentTemporalSlot?.adInstances
            ?.find { adInstance ->
                var adId: Int? = null
                if (currentAdInfo != null) {
                    adId = currentAdInfo.adData?.adId
                }
                adInstance.adId == adId
            }
    }

    fun hasPreRolls(slots: List<ISlot?>): Boolean {
        // Only the number of entries counts, so a list holding only nulls still returns true.
        return slots.isNotEmpty()
    }

    fun transformToMs(value: Double): Long {
        // toLong truncates, so 2.5 s gives 2500 ms and 0.0019 s gives 1 ms.
        return (value * 1000).toLong()
    }

    fun transformToMs(value: Double?): Long {
        // A null value counts as 0.0 and gives 0 ms.
        return (value ?: 0.0).times(1000).toLong()
    }
}
