/*
 * Lists the screen transition styles and maps each one to the style used for the reverse move, so
 * a screen can be left the way it was entered.
 */
package com.d3.olympiclibrary.framework.ui.animations

enum class ActivityTransition {
    DEFAULT, DEFAULT_INVERSE, NO_CHANGE, FADE, ENTER_FROM_RIGHT, ENTER_FROM_BOTTOM, EXIT_TO_RIGHT, EXIT_TO_BOTTOM;

    fun inverse(): ActivityTransition = when (this) {
        DEFAULT -> DEFAULT_INVERSE
        DEFAULT_INVERSE -> DEFAULT
        NO_CHANGE -> NO_CHANGE
        FADE -> FADE
        ENTER_FROM_RIGHT -> EXIT_TO_RIGHT
        ENTER_FROM_BOTTOM -> EXIT_TO_BOTTOM
        EXIT_TO_RIGHT -> ENTER_FROM_RIGHT
        EXIT_TO_BOTTOM -> ENTER_FROM_BOTTOM
    }
}
