/*
 * The side of the pitch a team plays on in the line-up and the match hero: the home or the away team.
 */
package com.dravirel.legacyuicomponents.widget.lineup.model

enum class PitchPositionEnum {
    HOME,
    AWAY
}
