/*
 * Makes and fills the view of each kind of feed card: hero and secondary cards (article or video)
 * the marketing card and the ad slot.
 */
package com.dravirel.legacyuicomponents.widget.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravirel.commons.ads.AdsFacade
import com.dravirel.legacyuicomponents.R
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.widget.AdContainer
import com.dravirel.legacyuicomponents.widget.MarketingView
import com.dravirel.legacyuicomponents.widget.components.factory.AdOtherFactory
import javax.inject.Inject

class LegacyComponentsProvider @Inject constructor() {

    fun createView(parent: ViewGroup, type: CardComponentType): View {
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            CardComponentType.HERO_CARD_ARTICLE, CardComponentType.HERO_CARD_VIDEO, CardComponentType.HERO_CARD_PLAYLIST ->
                inflater.inflate(R.layout.component_hero_card, parent, false)
            CardComponentType.SECONDARY_CARD_ARTICLE, CardComponentType.SECONDARY_CARD_VIDEO,
            CardComponentType.SECONDARY_CARD_PLAYLIST, CardComponentType.SECONDARY_CARD_SPORT_DATA ->
                inflater.inflate(R.layout.component_secondary_card, parent, false)
            CardComponentType.MARKETING_CARD -> inflater.inflate(R.layout.component_marketing_card, parent, false)
            CardComponentType.AD -> AdContainer(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /** Fills an ad slot with the ad [adsFacade] gives for its [position] (no facade: the slot stays hidden). */
    fun bindAdView(view: AdContainer, position: Int, adsFacade: AdsFacade?) {
        if (adsFacade != null) AdOtherFactory.refreshAds(view, position, adsFacade)
    }

    fun bindView(view: View, component: CardComponent) {
        val content = component.content
        if (view is MarketingView) {
            view.bind(content)
            return
        }
        view.findViewById<TextView>(R.id.card_title).text = content.title
        view.findViewById<TextView>(R.id.card_subtitle).apply {
            text = content.subtitle
            visibility = if (content.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.card_label).setText(
            when (component.type) {
                CardComponentType.HERO_CARD_VIDEO, CardComponentType.SECONDARY_CARD_VIDEO -> R.string.card_label_video
                CardComponentType.HERO_CARD_PLAYLIST, CardComponentType.SECONDARY_CARD_PLAYLIST -> R.string.card_label_playlist
                CardComponentType.SECONDARY_CARD_SPORT_DATA -> R.string.card_label_sport_data
                else -> R.string.card_label_article
            }
        )
    }
}
