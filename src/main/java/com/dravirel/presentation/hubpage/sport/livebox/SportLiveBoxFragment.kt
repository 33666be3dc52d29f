/*
 * A sport's live box: newInstance(sportId).
 */
package com.dravirel.presentation.hubpage.sport.livebox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.presentation.databinding.FragmentSportLiveboxBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SportLiveBoxFragment : Hilt_SportLiveBoxFragment() {

    override val viewModel: SportLiveBoxViewModel by viewModels()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSportLiveboxBinding =
        FragmentSportLiveboxBinding::inflate

    override fun refresh() {
        viewModel.refreshData(false, false)
    }

    companion object {
        fun newInstance(sportId: String) = SportLiveBoxFragment().apply {
            arguments = bundleOf(SportLiveBoxViewModel.SPORT_ID to sportId)
        }
    }
}
