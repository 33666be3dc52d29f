/*
 * Base of the home feed screens: the home feed layout bound to a BaseHomeFeedViewModel, whose
 * feed it shows and whose error model decides between the list and the error view. A tapped video
 * card opens the video; its ad slots get their ads from the ads manager.
 */
package com.dravirel.presentation.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.widget.LoaderLayout
import com.dravirel.presentation.databinding.FragmentHomeFeedBinding
import com.dravirel.presentation.video.vod.VodActivity
import com.dravirel.uicomponents.ui.xml.widget.ErrorView
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        observeFeed(viewModel.feed, viewModel::onFeedLoadError)
        viewModel.errorModel.observe(viewLifecycleOwner, ::showError)
        componentsListView.onCardClick = ::onCardClick
        componentsListView.adsFacade = adsManager
    }

    protected open fun onCardClick(card: CardComponent) {
        if (card.type == CardComponentType.HERO_CARD_VIDEO || card.type == CardComponentType.SECONDARY_CARD_VIDEO) {
            startActivity(VodActivity.newIntent(requireContext(), card.content.id, card.content.title))
        }
    }
}
