/*
 * Base of the home feed screens: the home feed layout bound to a BaseHomeFeedViewModel, whose
 * feed it shows and whose error model decides between the list and the error view. A tapped video
 * card opens the video, an article card the article, a rail's "View all" all of the rail's items.
 */
package com.dravirel.presentation.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.widget.LoaderLayout
import com.dravirel.presentation.article.BaseArticlesActivity
import com.dravirel.presentation.databinding.FragmentHomeFeedBinding
import com.dravirel.presentation.main.viewall.ViewAllActivity
import com.dravirel.presentation.video.vod.VodActivity
import com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider
import com.dravirel.uicomponents.ui.xml.widget.ErrorView
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView
import javax.inject.Inject

abstract class BaseHomeFeedFragment : Hilt_BaseHomeFeedFragment<CardComponent, FragmentHomeFeedBinding>() {

    abstract val viewModel: BaseHomeFeedViewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeFeedBinding =
        FragmentHomeFeedBinding.inflate(inflater, container, false)

    override val componentsListView: PagedComponentsListView
        get() = binding.homeComponentsListView
    override val errorView: ErrorView
        get() = binding.errorView
    override val loaderLayout: LoaderLayout
        get() = binding.loaderLayout

    /** The home feed's card views (hero, secondary and marketing cards). */
    @Inject
    lateinit var supportedProvider: ComposeComponentsProvider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        componentsListView.componentsProvider = supportedProvider
        binding.setViewModel(viewModel)
        observeFeed(viewModel.feed, viewModel::onFeedLoadError)
        viewModel.errorModel.observe(viewLifecycleOwner, ::showError)
        componentsListView.onCardClick = ::onCardClick
    }

    protected open fun onCardClick(card: CardComponent) {
        if (card.type == CardComponentType.HERO_CARD_VIDEO || card.type == CardComponentType.SECONDARY_CARD_VIDEO) {
            startActivity(VodActivity.newIntent(requireContext(), card.content.id, card.content.title))
        } else if (card.type == CardComponentType.HERO_CARD_ARTICLE || card.type == CardComponentType.SECONDARY_CARD_ARTICLE) {
            startActivity(BaseArticlesActivity.newIntent(requireContext(), card.content.id, card.content.title))
        } else if (card.type == CardComponentType.RAIL) {
            startActivity(ViewAllActivity.newIntent(requireContext(), card.content.id, card.content.title))
        }
    }
}
