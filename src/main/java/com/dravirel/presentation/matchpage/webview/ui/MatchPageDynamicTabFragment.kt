/*
 * The match page's dynamic web tab (newInstance(eventId)): the page the back end gives for the
 * match, in the embedded web view.
 */
package com.dravirel.presentation.matchpage.webview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel
import com.dravirel.presentation.databinding.FragmentMatchpageDynamicTabBinding
import com.dravirel.presentation.matchpage.webview.MatchPageDynamicTabViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MatchPageDynamicTabFragment : Hilt_MatchPageDynamicTabFragment<Unit, FragmentMatchpageDynamicTabBinding>() {

    /**
     * The view model's SavedStateHandle starts from this fragment's arguments, so the EVENT_ID put
     * there by newInstance reaches it.
     */
    override val viewModel: MatchPageDynamicTabViewModel by viewModels()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMatchpageDynamicTabBinding =
        FragmentMatchpageDynamicTabBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so a recreated view gets the last tab again and reloads
        // its page; a null tab, from a failed or skipped read, leaves the web view as it is.
        viewModel.tab.observe(viewLifecycleOwner) { tab ->
            tab ?: return@observe
            // No base URL is given, so the HTML is shown with no page address to resolve relative
            // links against.
            binding.embedWebView.loadDataWithBaseURL(null, tab.html, "text/html", "utf-8", null)
        }
    }

    companion object {
        fun newInstance(eventId: Int) = MatchPageDynamicTabFragment().apply {
            arguments = bundleOf(BaseLiveCommentViewModel.EVENT_ID to eventId)
        }
    }
}
