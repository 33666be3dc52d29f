/*
 * Describes one row of a vertical head-to-head card: its participants, serving and winner flags,
 * and results.
 */
package com.dravirel.legacyuicomponents.widget.matchcard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * isServing and isWinner are nullable, so null is a third state apart from false.
 */
@Parcelize
data class VerticalHeadToHeadMatchCardParticipantResultUi(
    val id: String,
    val participants: List<MatchCardParticipantUiModel>,
    val isServing: Boolean?,
    val isWinner: Boolean?,
    val results: List<VerticalHeadToHeadMatchCardResultUi>,
) : Parcelable
