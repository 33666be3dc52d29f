/*
 * A player's action of one kind (try, conversion, card...) in a rugby match: who and when.
 */
package com.dravirel.legacyuicomponents.widget.matchhero.model

data class RugbySportAction(
    val playerName: String,
    val time: String
)
