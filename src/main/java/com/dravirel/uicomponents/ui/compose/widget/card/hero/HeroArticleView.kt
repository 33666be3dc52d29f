/*
 * Hilt-injectable Android view for article hero cards; @JvmOverloads emits the constructors layout
 * inflation uses, and all behaviour comes from its superclass.
 */
package com.dravirel.uicomponents.ui.compose.widget.card.hero

import android.content.Context
import android.util.AttributeSet
import com.dravirel.uicomponents.ui.compose.feed.hero.models.HeroCardUiModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HeroArticleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_HeroArticleView<HeroCardUiModel.Article>(context, attrs, defStyleAttr)
