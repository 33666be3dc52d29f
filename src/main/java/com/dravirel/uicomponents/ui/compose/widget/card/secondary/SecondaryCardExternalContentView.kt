/*
 * Hilt-injectable secondary card of content outside the app (a partner's page); all behaviour comes from SecondaryCardView.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.secondary

import android.content.Context
import android.util.AttributeSet
import com.dravirel.uicomponents.ui.compose.feed.secondary.models.SecondaryCardUiModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SecondaryCardExternalContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_SecondaryCardExternalContentView<SecondaryCardUiModel.ExternalContent>(context, attrs, defStyleAttr)
