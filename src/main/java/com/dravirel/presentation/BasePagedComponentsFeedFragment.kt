/*
 * Base of the paged card feed screens (the Watch tab's feeds): the common feed layout bound to
 * the screen's FeedViewModelDelegate, whose feed it shows and whose error model decides between
 * the list and the error view. A shown watch feed reports its page; a tapped playlist card opens
 * the playlist, a tapped video card the video, an article card the article, a sports-data card (a sport, a family, a competition...) its hub page.
 */
package com.dravirel.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.widget.LoaderLayout
import com.dravirel.presentation.article.BaseArticlesActivity
import com.dravirel.presentation.databinding.FragmentCommonFeedBinding
import com.dravirel.presentation.hubpage.HubPageActivity
import com.dravirel.presentation.video.vod.VodActivity
import com.dravirel.presentation.watch.WatchContentActivity
import com.dravirel.presentation.watch.WatchFeedTrackViewModel
import com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider
import com.dravirel.uicomponents.ui.xml.widget.ErrorView
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView
import javax.inject.Inject

abstract class BasePagedComponentsFeedFragment : BaseComponentsFeedFragment<CardComponent, FragmentCommonFeedBinding>() {

    abstract val viewModel: FeedViewModelDelegate<*>

    /** The card views' provider (set by the screen's injector). */
    @Inject
    lateinit var supportedProvider: ComposeComponentsProvider

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommonFeedBinding =
        FragmentCommonFeedBinding.inflate(inflater, container, false)

    override val componentsListView: PagedComponentsListView
        get() = binding.componentListView
    override val errorView: ErrorView
        get() = binding.root.findViewById(R.id.errorView)
    override val loaderLayout: LoaderLayout
        get() = binding.loaderLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        observeFeed(viewModel.feed, viewModel::onFeedLoadError)
        viewModel.errorModel.observe(viewLifecycleOwner, ::showError)
        componentsListView.onCardClick = ::onCardClick
    }

    override fun onResume() {
        super.onResume()
        (viewModel as? WatchFeedTrackViewModel)?.trackPage()
        (viewModel as? FeedTrackViewModel)?.trackPage()
        (viewModel as? FeedEnrichedTrackViewModel)?.trackPage()
    }

    protected open fun onCardClick(card: CardComponent) {
        if (card.type == CardComponentType.HERO_CARD_PLAYLIST || card.type == CardComponentType.SECONDARY_CARD_PLAYLIST) {
            startActivity(WatchContentActivity.newPlaylistIntent(requireContext(), card.content.id, card.content.title))
        } else if (card.type == CardComponentType.HERO_CARD_VIDEO || card.type == CardComponentType.SECONDARY_CARD_VIDEO) {
            startActivity(VodActivity.newIntent(requireContext(), card.content.id, card.content.title))
        } else if (card.type == CardComponentType.HERO_CARD_ARTICLE || card.type == CardComponentType.SECONDARY_CARD_ARTICLE) {
            startActivity(BaseArticlesActivity.newIntent(requireContext(), card.content.id, card.content.title))
        } else if (card.type == CardComponentType.SECONDARY_CARD_SPORT_DATA) {
            startActivity(HubPageActivity.newIntent(requireContext(),
                HubPageActivity.sportDataInfo(card.content.contentType, card.content.id, card.content.title)))
        }
    }
}
