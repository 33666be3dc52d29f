/*
 * Where a match list is shown (the sport whose page holds it), handed on with a tapped competition.
 */
package com.dravirel.legacyuicomponents.widget.sportevent.model

data class SportContextualInfoUi(
    val sportId: String?
)
