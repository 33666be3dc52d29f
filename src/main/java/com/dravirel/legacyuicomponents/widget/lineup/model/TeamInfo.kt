/*
 * Groups a team's name, formation, logo URL and jersey settings together.
 */
package com.dravirel.legacyuicomponents.widget.lineup.model

data class TeamInfo(
    val name: String?, // eg. Manchester United
    val formation: String?, // eg. 4-4-2
    val logoUrl: String?,
    val jerseyInfo: JerseyInfo
)
