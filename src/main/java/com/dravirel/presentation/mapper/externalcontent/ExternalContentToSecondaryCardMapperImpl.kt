/*
 * Turns an ExternalContent business item into a CardComponent of type
 * SECONDARY_CARD_EXTERNAL_CONTENT whose content is a SecondaryCardUiModel.ExternalContent, with
 * the time and picture handled by the injected TimeMapper and PictureMapper.
 */
package com.dravirel.presentation.mapper.externalcontent

import com.dravirel.business.model.ExternalContent
import com.dravirel.business.model.getEventOrSportType
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.presentation.mapper.PictureMapper
import com.dravirel.presentation.mapper.time.TimeMapper
import com.dravirel.uicomponents.ui.compose.feed.secondary.models.SecondaryCardUiModel
import javax.inject.Inject

open class ExternalContentToSecondaryCardMapperImpl @Inject constructor(
    private val timeMapper: TimeMapper,
    private val pictureMapper: PictureMapper
) : ExternalContentToSecondaryCardMapper {

    /**
     * The model's arguments are positional, so their order must match its constructor. A null
     * publicationTime skips timeMapper and passes null on.
     */
    override fun map(externalContent: ExternalContent) = CardComponent(
        type = CardComponentType.SECONDARY_CARD_EXTERNAL_CONTENT,
        content = SecondaryCardUiModel.ExternalContent(
            externalContent.id,
            externalContent.databaseId,
            externalContent.title,
            externalContent.context.getEventOrSportType(),
            externalContent.publicationTime?.let { timeMapper.getElapsedTime(it) },
            pictureMapper.map(externalContent.picture),
            externalContent.link
        )
    )
}
