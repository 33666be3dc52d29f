/*
 * A live-comment feed screen (fragment_live_cmt_feed): the comments of its view model, with the
 * "all" and "highlights" buttons choosing which are shown.
 */
package com.dravirel.presentation.common.livecomment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dravirel.presentation.BaseDataBindingFragment
import com.dravirel.presentation.databinding.FragmentLiveCmtFeedBinding

/**
 * Binds a live-comment view model's comments, loading flag and highlights filter to the feed
 * layout. Only the view model changes the filter; the views follow it.
 */
abstract class BaseLiveCommentFeedFragment : BaseDataBindingFragment<Unit, FragmentLiveCmtFeedBinding>() {

    val liveCommentFeedViewModel: BaseLiveCommentViewModel by viewModels()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLiveCmtFeedBinding =
        FragmentLiveCmtFeedBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = liveCommentFeedViewModel
        // Each emitted list is handed to the list view as it arrives.
        model.comments.observe(viewLifecycleOwner) { binding.liveCommentFeedListView.submit(it) }
        model.isLoading.observe(viewLifecycleOwner) {
            // The progress bar is shown only while the view model reports that it is loading.
            binding.progressBar.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        model.highlightsOnly.observe(viewLifecycleOwner) {
            // The two buttons are always set opposite to each other from highlightsOnly, so
            // exactly one of them appears checked.
            binding.showAllBtn.isChecked = !it
            binding.showHighLightsBtn.isChecked = it
        }
        // Clicks only tell the view model which filter to use. The checked state comes back
        // through the highlightsOnly observer above.
        binding.showAllBtn.setOnClickListener { model.showHighlightsOnly(false) }
        binding.showHighLightsBtn.setOnClickListener { model.showHighlightsOnly(true) }
    }
}
