package com.melmetix.engagementsdk

import com.google.gson.JsonObject

/**
 * The engagement session of one program: widgets published for the program arrive on
 * [widgetStream] when the player's timecode reaches them.
 */
interface MelmeTixContentSession {
    /** The widget to show now, or null when none is shown. */
    val widgetStream: Stream<JsonObject>

    /** Stops receiving widgets, e.g. while the app is in the background. */
    fun pause()

    fun resume()

    /** Ends the session; it receives nothing more. */
    fun close()
}
