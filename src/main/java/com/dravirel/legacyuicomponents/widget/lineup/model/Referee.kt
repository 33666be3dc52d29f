/*
 * Pairs a referee's Person with its RefereeTypeEnum role.
 */
package com.dravirel.legacyuicomponents.widget.lineup.model

data class Referee(
    val person: Person,
    val type: RefereeTypeEnum
)
