/*
 * A live event's news: the recurring event's feed (by sport and recurring event), paged; a video
 * or playlist card opens its screen.
 */
package com.dravirel.presentation.liveevent.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.widget.LoaderLayout
import com.dravirel.presentation.R
import com.dravirel.presentation.databinding.FragmentCommonFeedBinding
import com.dravirel.presentation.video.vod.VodActivity
import com.dravirel.presentation.watch.recurringevent.WatchCompetitionFeedViewModel
import com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider
import com.dravirel.uicomponents.ui.xml.widget.ErrorView
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects the fields in onAttach, before the view is created.
 */
@AndroidEntryPoint
class LiveEventNewsFeedFragment : Hilt_LiveEventNewsFeedFragment<CardComponent, FragmentCommonFeedBinding>() {

    /**
     * Scoped to this fragment. Its SavedStateHandle holds the sport and recurring event ids that
     * newInstance writes under the view model's own keys.
     */
    private val viewModel: WatchCompetitionFeedViewModel by viewModels()

    /** The card views' provider (set by the screen's injector). */
    @Inject
    lateinit var supportedProvider: ComposeComponentsProvider

    /**
     * The binding is not attached to the container here; the fragment manager attaches the root
     * that is returned.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommonFeedBinding =
        FragmentCommonFeedBinding.inflate(inflater, container, false)

    override val componentsListView: PagedComponentsListView
        get() = binding.componentListView
    /**
     * Looked up by id under the binding's root each time it is read.
     */
    override val errorView: ErrorView
        get() = binding.root.findViewById(R.id.errorView)
    override val loaderLayout: LoaderLayout
        get() = binding.loaderLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout's data binding the view model, so the layout's expressions can read it.
        binding.setViewModel(viewModel)
        // Pages of the feed go to the list, and a failed load is passed back through
        // onFeedLoadError.
        observeFeed(viewModel.feed, viewModel::onFeedLoadError)
        // Observed on the view's lifecycle, so errors are shown only while the view exists.
        viewModel.errorModel.observe(viewLifecycleOwner, ::showError)
        // Only hero and secondary video cards respond. A click on any other card type does nothing
        // here.
        componentsListView.onCardClick = { card ->
            if (card.type == CardComponentType.HERO_CARD_VIDEO || card.type == CardComponentType.SECONDARY_CARD_VIDEO) {
                // The card's content id and title become the video screen's extras.
                startActivity(VodActivity.newIntent(requireContext(), card.content.id, card.content.title))
            }
        }
    }

    companion object {
        /**
         * Either id may be null. Both are stored under the keys that WatchCompetitionFeedViewModel
         * reads.
         */
        fun newInstance(sportId: String?, recurringEventId: String?) = LiveEventNewsFeedFragment().apply {
            arguments = bundleOf(
                WatchCompetitionFeedViewModel.SPORT_ID to sportId,
                WatchCompetitionFeedViewModel.RECURRING_EVENT_ID to recurringEventId
            )
        }
    }
}
