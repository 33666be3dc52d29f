/*
 * Player size modes, with helpers that group them; EMBEDDED_FULLSCREEN counts as both embedded and
 * fullscreen.
 */
package com.renrovo.divaandroidlib.ui

enum class PlayerSizes {
    UNINITIALIZED,
    FULLSCREEN,
    EMBEDDED_FULLSCREEN,
    EMBEDDED_WINDOWED,
    EMBEDDED_MULTIVIDEO,
    MODALVIDEO;

    fun isEmbedded() = listOf(EMBEDDED_FULLSCREEN, EMBEDDED_WINDOWED, EMBEDDED_MULTIVIDEO).contains(this)
    fun isFullscreen() = listOf(EMBEDDED_FULLSCREEN, FULLSCREEN, MODALVIDEO).contains(this)

    /**
     * UNINITIALIZED, EMBEDDED_MULTIVIDEO and MODALVIDEO all map to EmbedMode.FULLSCREEN.
     */
    fun getEmbedMode() = if(listOf(EMBEDDED_FULLSCREEN, EMBEDDED_WINDOWED).contains(this)) EmbedMode.EMBEDDED else EmbedMode.FULLSCREEN
}
