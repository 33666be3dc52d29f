/*
 * Lists cast commands, each paired with an uppercase string in value.
 */
package com.renrovo.divaandroidlib.services

enum class ChromeCastCommand(val value : String) {
    load("LOAD"),
    play("PLAY"),
    pause("PAUSE"),
    seek("SEEK"),
    audio("AUDIO"),
    cc("CC"),
    close("CLOSE")
}
