/*
 * Hilt-injectable secondary card of a multiplex (several live events in one stream); all behaviour comes from SecondaryCardView.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.secondary

import android.content.Context
import android.util.AttributeSet
import com.dravirel.uicomponents.ui.compose.feed.secondary.models.SecondaryCardUiModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SecondaryCardMultiplexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_SecondaryCardMultiplexView<SecondaryCardUiModel.Multiplex>(context, attrs, defStyleAttr)
