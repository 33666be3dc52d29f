/*
 * Hilt-injectable Android view for external content hero cards; @JvmOverloads emits the
 * constructors layout inflation uses, and its superclass supplies all behaviour.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.hero

import android.content.Context
import android.util.AttributeSet
import com.dravirel.uicomponents.ui.compose.feed.hero.models.HeroCardUiModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HeroExternalContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_HeroExternalContentView<HeroCardUiModel.ExternalContent>(context, attrs, defStyleAttr)
