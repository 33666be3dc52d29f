/*
 * A sport of the sports data.
 */
package com.dravirel.legacyuicomponents.model.sportdata

import kotlinx.parcelize.Parcelize

@Parcelize
data class SportInfoUiModel(
    override val taxonomyId: String,
    override val name: String
) : SportStandardDataInfo
