/*
 * The sheet of a match's twin card: the items grouped on it (its videos and articles); a tapped
 * item opens through the sheet's Directions (a video on the video screen, an article on the
 * article screen).
 */
package com.dravirel.presentation.main.grouping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.navigation.fragment.findNavController
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.model.VideoType
import com.dravirel.presentation.R
import com.dravirel.presentation.databinding.FragmentCommonFeedBinding
import com.dravirel.uicomponents.ui.xml.widget.ErrorView
import dagger.hilt.android.AndroidEntryPoint

/**
 * The sheet is a dialog destination in the graph from GlobalLiveBoxFragment.navigationGraph. Its
 * arguments carry the match id and title that TwinCardViewModel reads.
 */
@AndroidEntryPoint
class TwinCardBottomSheetDialogFragment : Hilt_TwinCardBottomSheetDialogFragment() {

    /**
     * viewModels() scopes the view model to this sheet, so the view model's SavedStateHandle
     * starts from the sheet's arguments.
     */
    private val viewModel: TwinCardViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is the same layout the live box inflates. attachToParent is false because
        // onCreateView must return an unattached root.
        val binding = FragmentCommonFeedBinding.inflate(inflater, container, false)
        // The layout's LiveData bindings follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        val list = binding.componentListView
        val errorView = binding.root.findViewById<ErrorView>(R.id.errorView)
        // Each PagingData is submitted against the view lifecycle, so paging stops with the view
        // while the view model keeps its cached pages.
        viewModel.feed.observe(viewLifecycleOwner) { list.submitData(viewLifecycleOwner.lifecycle, it) }
        // Only the refresh state (the first page) drives the loader and the error view. A failed
        // later page shows neither.
        list.addLoadStateListener { states ->
            binding.loaderLayout.isLoading = states.refresh is LoadState.Loading
            // While loading or once loaded the error is null, so the model is null and the view is
            // hidden. A model set earlier stays on the hidden view.
            val errorModel = viewModel.errorModel((states.refresh as? LoadState.Error)?.error)
            if (errorModel != null) errorView.setErrorModel(errorModel)
            errorView.visibility = if (errorModel != null) View.VISIBLE else View.GONE
        }
        // The adapter redoes the load that failed, here the first page.
        errorView.setOnRetryAction { list.retry() }
        list.onCardClick = ::onCardClick
        return binding.root
    }

    private fun onCardClick(card: CardComponent) {
        val id = card.content.id
        when (card.type) {
            // A numeric id such as "42" opens the video screen with the int 42. A non-numeric id
            // such as "abc" makes toIntOrNull null and takes the asset-and-channel route with the
            // string id, VideoType.VOD and 0.
            CardComponentType.HERO_CARD_VIDEO, CardComponentType.SECONDARY_CARD_VIDEO -> findNavController().navigate(
                id.toIntOrNull()?.let { TwinCardBottomSheetDialogFragmentDirections.navigateToVod(it) }
                    ?: TwinCardBottomSheetDialogFragmentDirections.navigateToAssetAndChannel(id, null, VideoType.VOD, 0)
            )
            // The article route takes the id as a string and as an int, which is 0 when the id
            // isn't numeric. Other card types, such as rails, do nothing.
            CardComponentType.HERO_CARD_ARTICLE, CardComponentType.SECONDARY_CARD_ARTICLE -> findNavController().navigate(
                TwinCardBottomSheetDialogFragmentDirections.navigateToArticle(id, id.toIntOrNull() ?: 0)
            )
            else -> Unit
        }
    }
}
