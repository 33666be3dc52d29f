/*
 * Lists three spoiler modes; ordinals follow declaration order, starting at NOT_SPOILED.
 */
package com.renrovo.divaandroidlib.models.settings

enum class SpoilerMode {
    NOT_SPOILED,
    HIGHLIGHTS,
    CHAPTER_NOT_SPOILED
}
