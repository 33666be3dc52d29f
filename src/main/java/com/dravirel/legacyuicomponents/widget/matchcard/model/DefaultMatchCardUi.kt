/*
 * Carries one match card's display data: the identity, status and classification fields shared
 * through MatchCardUiModel, plus a category, optional image and context line, a title and ordered
 * result rows.
 */
package com.dravirel.legacyuicomponents.widget.matchcard.model

import com.dravirel.legacyuicomponents.widget.common.model.ImageUiModel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so each property type
 * must itself be parcelable.
 */
@Parcelize
data class DefaultMatchCardUi(
    override val uniqueId: String,
    override val netsportId: Int?,
    override val rscCode: String?,
    override val status: MatchCardStatusUiModel,
    override val scoreCenterClassification: ScoreCenterClassificationUiModel?,
    override val editorialClassification: EditorialClassificationUiModel?,
    val category: String,
    val image: ImageUiModel?,
    val eventContextInfo: String?,
    val title: String,
    val results: List<DefaultMatchCardResultUi>,
) : MatchCardUiModel
