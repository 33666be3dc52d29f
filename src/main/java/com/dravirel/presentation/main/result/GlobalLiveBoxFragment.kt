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
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.widget.LoaderLayout
import com.dravirel.presentation.R
import com.dravirel.presentation.article.BaseArticlesActivity
import com.dravirel.presentation.databinding.FragmentCommonFeedBinding
import com.dravirel.presentation.main.grouping.TwinCardBottomSheetDialogFragment
import com.dravirel.presentation.main.grouping.TwinCardViewModel
import com.dravirel.presentation.video.vod.VodActivity
import com.dravirel.uicomponents.ui.xml.widget.ErrorView
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GlobalLiveBoxFragment : Hilt_GlobalLiveBoxFragment<FragmentCommonFeedBinding>() {

    private val viewModel: GlobalLiveBoxViewModel by viewModels()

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
        observeFeed(viewModel.feed) { showError(viewModel.errorModel(it)) }
    }

    override fun onMatchCardClick(card: CardComponent) {
        findNavController().navigate(R.id.navigate_to_twin_card,
            bundleOf(TwinCardViewModel.MATCH_ID to card.content.id, TwinCardViewModel.TITLE to card.content.title))
    }

    companion object {
        /** The live tab: the live box, a match's twin-card sheet, whose items open a video or an article. */
        @Suppress("DEPRECATION")
        fun navigationGraph(navController: NavController): NavGraph =
            navController.createGraph(R.id.live_box_navigation, R.id.globalLiveBoxFragment) {
                fragment<GlobalLiveBoxFragment>(R.id.globalLiveBoxFragment) {
                    action(R.id.navigate_to_twin_card) { destinationId = R.id.twinCardBottomSheet }
                }
                dialog<TwinCardBottomSheetDialogFragment>(R.id.twinCardBottomSheet) {
                    action(R.id.navigate_to_vod) { destinationId = R.id.vodActivity }
                    action(R.id.navigate_to_asset_and_channel) { destinationId = R.id.vodActivity }
                    action(R.id.navigate_to_article) { destinationId = R.id.articlesActivity }
                }
                activity(R.id.vodActivity) { activityClass = VodActivity::class }
                activity(R.id.articlesActivity) { activityClass = BaseArticlesActivity::class }
            }
    }
}
