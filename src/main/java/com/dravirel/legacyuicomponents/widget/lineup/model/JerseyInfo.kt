/*
 * Describes a jersey image URL and whether the jersey is hidden.
 */
package com.dravirel.legacyuicomponents.widget.lineup.model

data class JerseyInfo(
    val hideJersey: Boolean = false,
    val jerseyUrl: String?
)
