/*
 * A country as a person's nationality shows it: its name and its flag.
 */
package com.dravirel.legacyuicomponents.model

import com.dravirel.legacyuicomponents.widget.common.model.ImageUiModel

data class CountryUi(
    val name: String?,
    val flagResource: ImageUiModel?
)
