/*
 * A stat line of a live comment: the stat's name and its value.
 */
package com.dravirel.legacyuicomponents.widget.livecomment.model

data class StatUiModel(
    val name: String,
    val value: String
)
