/*
 * Hilt-injectable Android view for hero cards typed to the SportEvent model; @JvmOverloads emits
 * the constructors layout inflation uses, and its superclass holds all behaviour.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.hero

import android.content.Context
import android.util.AttributeSet
import com.dravirel.uicomponents.ui.compose.feed.hero.models.HeroCardUiModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HeroSportMatchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_HeroSportMatchView<HeroCardUiModel.SportEvent>(context, attrs, defStyleAttr)
