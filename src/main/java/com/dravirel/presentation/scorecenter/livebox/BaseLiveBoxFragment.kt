/*
 * Base of the live box screens: a paged feed of the matches being played, whose tapped match card
 * goes to onMatchCardClick.
 */
package com.dravirel.presentation.scorecenter.livebox

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.presentation.BaseComponentsFeedFragment

abstract class BaseLiveBoxFragment<BINDING : ViewDataBinding> : BaseComponentsFeedFragment<CardComponent, BINDING>() {

    protected abstract fun onMatchCardClick(card: CardComponent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        componentsListView.onCardClick = { card -> if (card.type == CardComponentType.MATCH_CARD) onMatchCardClick(card) }
    }
}
