/*
 * Holds the ad slot in use and its info as two mutable, nullable fields.
 */
package com.veltavo.freewheel.model

import com.veltavo.videoplayer.common.plugin.ads.AdInfo
import tv.freewheel.ad.interfaces.ISlot

internal data class CurrentSlot(
    var slot: ISlot? = null,
    var info: AdInfo? = null
) {
    /**
     * Drops both references at once, so slot and info never refer to different ads.
     */
    fun release() {
        slot = null
        info = null
    }
}
