/*
 * A sport's live box: newInstance(sportId).
 */
package com.dravirel.presentation.hubpage.sport.livebox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.presentation.databinding.FragmentSportLiveboxBinding
import com.dravirel.presentation.matchpage.MatchPageFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SportLiveBoxFragment : Hilt_SportLiveBoxFragment() {

    /**
     * Built with viewModels(), so the SavedStateHandle it gets carries this fragment's arguments,
     * including the sport id.
     */
    override val viewModel: SportLiveBoxViewModel by viewModels()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSportLiveboxBinding =
        FragmentSportLiveboxBinding::inflate

    /** A tapped match card opens the match page in the live box's place (back returns to the live box). */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.openMatch.observe(viewLifecycleOwner) { card ->
            card ?: return@observe
            // The event is cleared first, so the LiveData holds null when the view is recreated on
            // back, and the observer does not open the match again.
            viewModel.openMatch.value = null
            // The match page replaces whatever sits in the container that hosts this fragment's
            // view, and that container must have an id.
            parentFragmentManager.beginTransaction()
                .replace((view.parent as View).id, MatchPageFragment.newInstance(card))
                .addToBackStack(null)
                .commit()
        }
    }

    override fun refresh() {
        // No loader is forced; the current paging source is invalidated, so the feed loads again
        // from its first page.
        viewModel.refreshData(false, false)
    }

    companion object {
        fun newInstance(sportId: String) = SportLiveBoxFragment().apply {
            arguments = bundleOf(SportLiveBoxViewModel.SPORT_ID to sportId)
        }
    }
}
