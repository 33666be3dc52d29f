/*
 * The two roll kinds, matching playPreRolls and playMidRoll on AdPlugin.
 */
package com.veltavo.videoplayer.common.plugin.ads

enum class RollType {
    Preroll,
    Midroll
}
