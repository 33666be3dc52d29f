/*
 * A live comment as the feed shows it: its minute, title and text, and whether it is a highlight.
 */
package com.dravirel.legacyuicomponents.widget.livecomment.model

data class LiveCommentUiModel(
    val id: String,
    val minute: String?,
    val title: String?,
    val text: String?,
    val isHighlighted: Boolean
)
