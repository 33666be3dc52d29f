/*
 * Identifies one ad by its custom id, roll type and ad data.
 */
package com.veltavo.videoplayer.common.plugin.ads

data class AdInfo(val customId: String, val rollType: RollType, val adData: AdData)
