/*
 * The global live box: the matches being played in all sports; a match's card opens its twin-card
 * sheet. The live tab's navigation graph starts here.
 */
package com.dravirel.presentation.main.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.activity
import androidx.navigation.createGraph
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.fragment
import androidx.paging.LoadState
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.presentation.R
import com.dravirel.presentation.article.BaseArticlesActivity
import com.dravirel.presentation.databinding.FragmentCommonFeedBinding
import com.dravirel.presentation.main.grouping.TwinCardBottomSheetDialogFragment
import com.dravirel.presentation.main.grouping.TwinCardViewModel
import com.dravirel.presentation.video.vod.VodActivity
import com.dravirel.uicomponents.ui.xml.widget.ErrorView
import dagger.hilt.android.AndroidEntryPoint

/**
 * This class supplies the viewModel, viewBindingFactory and refresh that its Hilt base declares.
 * navigationGraph in the companion builds the live tab around it.
 */
@AndroidEntryPoint
class GlobalLiveBoxFragment : Hilt_GlobalLiveBoxFragment<FragmentCommonFeedBinding>() {

    /**
     * viewModels() scopes this to the fragment. It holds the live matches' paged feed and its
     * error mapping.
     */
    override val viewModel: GlobalLiveBoxViewModel by viewModels()

    /**
     * The factory inflates with (inflater, parent, attach). It uses the same layout as the
     * twin-card sheet.
     */
    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCommonFeedBinding =
        FragmentCommonFeedBinding::inflate

    /**
     * The error view is looked up by id on each access rather than stored, so it always comes from
     * the current binding's root.
     */
    private val errorView: ErrorView
        get() = binding.root.findViewById(R.id.errorView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listView = binding.componentListView
        // Only match cards react to a tap, and any other card type is ignored.
        listView.onCardClick = { card -> if (card.type == CardComponentType.MATCH_CARD) openTwinCard(card) }
        // Each PagingData is submitted against the view lifecycle, so paging stops with the view.
        viewModel.feed.observe(viewLifecycleOwner) { listView.submitData(viewLifecycleOwner.lifecycle, it) }
        // Only the refresh state counts. Loading shows the loader and leaves the list or error as
        // it was, Error puts the mapped model in place of the list, and NotLoading (for example
        // after a successful retry) brings the list back.
        listView.addLoadStateListener { states ->
            val refresh = states.refresh
            binding.loaderLayout.isLoading = refresh is LoadState.Loading
            when (refresh) {
                is LoadState.Error -> showError(viewModel.errorModel(refresh.error))
                is LoadState.NotLoading -> showError(null)
                is LoadState.Loading -> Unit
            }
        }
        // The adapter redoes the load that failed.
        errorView.setOnRetryAction { listView.retry() }
    }

    /**
     * The adapter drops its loaded pages and reloads from the first page.
     */
    override fun refresh() {
        binding.componentListView.refresh()
    }

    /** Shows [errorModel] in place of the list (null: the list). */
    private fun showError(errorModel: ErrorModel?) {
        // The model is set only when present. With null, the last model stays on the hidden error
        // view.
        if (errorModel != null) errorView.setErrorModel(errorModel)
        errorView.visibility = if (errorModel != null) View.VISIBLE else View.GONE
        // Visibility is set opposite to the error view's, so the list and the error view are never
        // shown together.
        binding.componentListView.visibility = if (errorModel != null) View.GONE else View.VISIBLE
    }

    /**
     * The match id and title become the sheet's arguments, under the keys TwinCardViewModel reads
     * from its SavedStateHandle. navigate_to_twin_card is the action this destination declares in
     * navigationGraph.
     */
    private fun openTwinCard(card: CardComponent) {
        findNavController().navigate(R.id.navigate_to_twin_card,
            bundleOf(TwinCardViewModel.MATCH_ID to card.content.id, TwinCardViewModel.TITLE to card.content.title))
    }

    /**
     * The graph's ids must match those the fragments navigate with, including the sheet's
     * generated Directions.
     */
    companion object {
        /** The live tab: the live box, a match's twin-card sheet, whose items open a video or an article. */
        @Suppress("DEPRECATION")
        fun navigationGraph(navController: NavController): NavGraph =
            navController.createGraph(R.id.live_box_navigation, R.id.globalLiveBoxFragment) {
                // This is the start destination, and its one action opens the sheet.
                fragment<GlobalLiveBoxFragment>(R.id.globalLiveBoxFragment) {
                    action(R.id.navigate_to_twin_card) { destinationId = R.id.twinCardBottomSheet }
                }
                // As a dialog destination, the sheet shows over the live box instead of replacing
                // it. Its three actions match the Directions the sheet uses, and two of them lead
                // to the video screen.
                dialog<TwinCardBottomSheetDialogFragment>(R.id.twinCardBottomSheet) {
                    action(R.id.navigate_to_vod) { destinationId = R.id.vodActivity }
                    action(R.id.navigate_to_asset_and_channel) { destinationId = R.id.vodActivity }
                    action(R.id.navigate_to_article) { destinationId = R.id.articlesActivity }
                }
                // Activity destinations start their activity with the action's arguments as intent
                // extras.
                activity(R.id.vodActivity) { activityClass = VodActivity::class }
                activity(R.id.articlesActivity) { activityClass = BaseArticlesActivity::class }
            }
    }
}
