/*
 * Two display modes as enum constants: embedded and fullscreen.
 */
package com.renrovo.divaandroidlib.ui

enum class EmbedMode() {
    EMBEDDED,
    FULLSCREEN
}
