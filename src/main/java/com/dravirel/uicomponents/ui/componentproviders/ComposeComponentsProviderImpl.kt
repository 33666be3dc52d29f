/*
 * The Compose card views of the feeds: hero cards (article, video), secondary cards (an article's
 * multimedia card, video) and the marketing card; the other kinds of card are the legacy
 * provider's views; the feeds' own widgets are the placeholder provider's.
 */
package com.dravirel.uicomponents.ui.componentproviders

import android.view.View
import android.view.ViewGroup
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.widget.components.LegacyComponentsProvider
import com.dravirel.uicomponents.ui.compose.feed.hero.models.HeroCardUiModel
import com.dravirel.uicomponents.ui.compose.feed.secondary.models.SecondaryCardUiModel
import com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroArticleView
import com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroVideoView
import com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardMultimediaView
import com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardVideoView
import com.dravirel.uicomponents.ui.compose.widget.marketing.MarketingCardView
import javax.inject.Inject

/**
 * Maps a card type to its view and fills that view with a card's content. The five Compose card
 * types are built and bound here. Every other type is offered to the placeholder provider first,
 * and goes to the legacy provider only when the placeholder provider declines it.
 */
class ComposeComponentsProviderImpl @Inject constructor(
    private val legacyComponentsProvider: LegacyComponentsProvider,
    private val composePlaceholderComponentsProvider: ComposePlaceholderComponentsProvider
) : ComposeComponentsProvider {

    /**
     * The view is chosen by type alone, so a new Compose card needs a branch here and a matching
     * branch in bindView. In the else branch, the placeholder provider returns null for any type
     * that is not a widget's, and that null hands the type to the legacy provider.
     */
    override fun createView(parent: ViewGroup, type: CardComponentType): View = when (type) {
        CardComponentType.HERO_CARD_ARTICLE -> HeroArticleView(parent.context)
        CardComponentType.HERO_CARD_VIDEO -> HeroVideoView(parent.context)
        // SECONDARY_CARD_ARTICLE maps to the multimedia view, which bindView fills with a
        // SecondaryCardUiModel.Multimedia.
        CardComponentType.SECONDARY_CARD_ARTICLE -> SecondaryCardMultimediaView(parent.context)
        CardComponentType.SECONDARY_CARD_VIDEO -> SecondaryCardVideoView(parent.context)
        CardComponentType.MARKETING_CARD -> MarketingCardView(parent.context)
        else -> composePlaceholderComponentsProvider.createView(parent, type) ?: legacyComponentsProvider.createView(parent, type)
    }.also {
        // The views built here from a context alone have no layout params until they are added to
        // a parent. This gives them full width and the height of their content. A view that
        // already carries params keeps them.
        if (it.layoutParams == null) {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Dispatches on the view's class, not on the component's type, so the view should come from
     * createView for the same component type. For example, a COMPETING_TODAY_WIDGET view reaches
     * the else branch, the placeholder provider binds it and returns true, and the legacy provider
     * is never called.
     */
    override fun bindView(view: View, component: CardComponent) {
        val content = component.content
        // The hero models carry the subtitle and the secondary models do not. The marketing view
        // takes the content unchanged.
        when (view) {
            is HeroArticleView -> view.model =
                HeroCardUiModel.Article(content.id, content.title, content.subtitle, content.sportName, content.pictureUrl)
            is HeroVideoView -> view.model =
                HeroCardUiModel.Video(content.id, content.title, content.subtitle, content.sportName, content.pictureUrl)
            is SecondaryCardMultimediaView -> view.model =
                SecondaryCardUiModel.Multimedia(content.id, content.title, content.sportName, content.pictureUrl)
            is SecondaryCardVideoView -> view.model =
                SecondaryCardUiModel.Video(content.id, content.title, content.sportName, content.pictureUrl)
            is MarketingCardView -> view.model = content
            else -> if (!composePlaceholderComponentsProvider.bindView(view, component)) legacyComponentsProvider.bindView(view, component)
        }
    }
}
