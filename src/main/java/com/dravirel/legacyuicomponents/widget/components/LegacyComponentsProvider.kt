/*
 * Makes and fills the view of each kind of feed card: hero and secondary cards (article or video)
 * the marketing card, an article's paragraphs and pictures, a rail's title with its "View all", a
 * live match's card and the ad slot.
 */
package com.dravirel.legacyuicomponents.widget.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dravirel.legacyuicomponents.R
import com.dravirel.legacyuicomponents.databinding.CommonsSectionTitleBinding
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.widget.AdContainer
import com.dravirel.legacyuicomponents.widget.MarketingView
import javax.inject.Inject

/**
 * createView and bindView work as a pair: a view made for one type must be bound with a component
 * of the same type, since bindView looks its ids up by type.
 */
class LegacyComponentsProvider @Inject constructor() {

    fun createView(parent: ViewGroup, type: CardComponentType): View {
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            // With no else branch this when must cover every CardComponentType, so a new type
            // needs its own branch here and a matching path in bindView.
            CardComponentType.HERO_CARD_ARTICLE, CardComponentType.HERO_CARD_VIDEO, CardComponentType.HERO_CARD_PLAYLIST ->
                inflater.inflate(R.layout.component_hero_card, parent, false)
            // These types all share the secondary layout; only the label that bindView picks tells
            // them apart.
            CardComponentType.SECONDARY_CARD_ARTICLE, CardComponentType.SECONDARY_CARD_VIDEO,
            CardComponentType.SECONDARY_CARD_PLAYLIST, CardComponentType.SECONDARY_CARD_CHANNEL, CardComponentType.MATCH_CARD,
            CardComponentType.SECONDARY_CARD_SPORT_DATA ->
                inflater.inflate(R.layout.component_secondary_card, parent, false)
            CardComponentType.MARKETING_CARD -> inflater.inflate(R.layout.component_marketing_card, parent, false)
            CardComponentType.ARTICLE_PARAGRAPH -> inflater.inflate(R.layout.component_article_paragraph, parent, false)
            CardComponentType.ARTICLE_PICTURE -> inflater.inflate(R.layout.component_article_picture, parent, false)
            CardComponentType.RAIL -> inflater.inflate(R.layout.commons_section_title, parent, false).also {
                // The stub is inflated right away so railViewAll exists when bindView looks it up;
                // each call inflates a fresh layout, so the stub is inflated only once.
                CommonsSectionTitleBinding.bind(it).railOptionStub.inflate()
            }
            // The ad slot is built in code, not inflated, so its params are set by hand: full
            // width, height of its content.
            CardComponentType.AD -> AdContainer(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // a widget's card where no placeholder provider makes its view: an empty slot
            CardComponentType.COMPETING_TODAY_WIDGET, CardComponentType.MEDALS_WIDGET -> android.widget.FrameLayout(parent.context)
        }
    }

    fun bindView(view: View, component: CardComponent) {
        // Widget slots are empty FrameLayouts with no ids to find, so they are left unbound.
        if (component.type == CardComponentType.COMPETING_TODAY_WIDGET || component.type == CardComponentType.MEDALS_WIDGET) return
        val content = component.content
        // A MarketingView binds itself from the content and skips every id lookup below.
        if (view is MarketingView) {
            view.bind(content)
            return
        }
        if (component.type == CardComponentType.RAIL) {
            view.findViewById<TextView>(R.id.titleTextView).text = content.title
            // the rail's "View all" acts as the rail's own click
            view.findViewById<View>(R.id.railViewAll).setOnClickListener { view.performClick() }
            return
        }
        view.findViewById<TextView>(R.id.card_title).text = content.title
        // Paragraph and picture layouts stop after the title; only card layouts are read for a
        // subtitle and a label.
        if (component.type == CardComponentType.ARTICLE_PARAGRAPH || component.type == CardComponentType.ARTICLE_PICTURE) return
        view.findViewById<TextView>(R.id.card_subtitle).apply {
            text = content.subtitle
            // Visibility is set both ways, so a reused view shows its subtitle again once new
            // content has one; null or empty hides it.
            visibility = if (content.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.card_label).setText(
            when (component.type) {
                CardComponentType.HERO_CARD_VIDEO, CardComponentType.SECONDARY_CARD_VIDEO -> R.string.card_label_video
                CardComponentType.HERO_CARD_PLAYLIST, CardComponentType.SECONDARY_CARD_PLAYLIST -> R.string.card_label_playlist
                CardComponentType.SECONDARY_CARD_CHANNEL -> R.string.card_label_channel
                CardComponentType.MATCH_CARD -> R.string.card_label_live
                CardComponentType.SECONDARY_CARD_SPORT_DATA -> R.string.card_label_sport_data
                else -> R.string.card_label_article
            }
        )
    }
}
