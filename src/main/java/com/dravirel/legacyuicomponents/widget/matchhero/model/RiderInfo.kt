/*
 * A rider of a cycling group on the match hero: name, country flag and the jerseys worn.
 */
package com.dravirel.legacyuicomponents.widget.matchhero.model

data class RiderInfo(
    val name: String,
    val flagUrl: String?,
    val jerseyIcons: List<Int> = emptyList()
)
