/*
 * Describes a head-to-head match card holding optional home and away participants, a list of
 * vertical head-to-head match cards, and one horizontal score box result; it is typed as
 * MatchCardUiModel so it can be handled alongside other card models.
 */
package com.dravirel.legacyuicomponents.widget.matchcard.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class HorizontalHeadToHeadSuperMatchCardUi(
    override val uniqueId: String,
    override val netsportId: Int?,
    override val rscCode: String?,
    override val status: MatchCardStatusUiModel,
    override val scoreCenterClassification: ScoreCenterClassificationUiModel?,
    override val editorialClassification: EditorialClassificationUiModel?,
    val away: MatchCardParticipantUiModel?,
    val home: MatchCardParticipantUiModel?,
    val matches: List<VerticalHeadToHeadMatchCardUi>,
    val scoreBox: HorizontalHeadToHeadScoreBoxUiModel.HorizontalHeadToHeadScoreBoxResult
) : MatchCardUiModel
