/*
 * A competition's EngageCraft bracket in its web view. Going back from it asks first
 * (BracketCloseDialogFragment); leaving goes back.
 */
package com.dravirel.presentation.hubpage.competition.bracket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel
import com.dravirel.presentation.databinding.FragmentCompetitionBracketBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CompetitionBracketFragment : Hilt_CompetitionBracketFragment<Unit, FragmentCompetitionBracketBinding>() {

    override val viewModel: CompetitionBracketViewModel by viewModels()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCompetitionBracketBinding =
        FragmentCompetitionBracketBinding::inflate

    /**
     * Created disabled, so nothing is intercepted until onResume enables it; while it is enabled,
     * a back press opens the close dialog in the child fragment manager instead of leaving.
     */
    private val closeCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            BracketCloseDialogFragment().show(childFragmentManager, BracketCloseDialogFragment.TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed; among enabled callbacks, the dispatcher asks the most recently
        // added one first.
        requireActivity().onBackPressedDispatcher.addCallback(this, closeCallback)
        // The dialog is shown in the child manager, so its leave result is listened for there.
        childFragmentManager.setFragmentResultListener(BracketCloseDialogFragment.RESULT_LEAVE, this) { _, _ ->
            closeCallback.isEnabled = false
            // The callback is disabled just before this re-dispatch; otherwise it would catch the
            // same press and reopen the dialog.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each URL the view model posts is loaded, and only while the view exists.
        viewModel.sourceUrl.observe(viewLifecycleOwner, binding.engageCraftWebView::loadUrl)
    }

    /** Only the shown bracket asks before going back. */
    override fun onResume() {
        super.onResume()
        closeCallback.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        // The callback is on only between resume and pause; after a leave result it stays off
        // until the next onResume.
        closeCallback.isEnabled = false
    }

    companion object {
        fun newInstance(competitionInfo: CompetitionInfoUiModel): CompetitionBracketFragment =
            CompetitionBracketFragment().apply {
                // Keyed by the view model's COMPETITION_INFO, which the view model reads from its
                // saved state.
                arguments = bundleOf(CompetitionBracketViewModel.COMPETITION_INFO to competitionInfo)
            }
    }
}
